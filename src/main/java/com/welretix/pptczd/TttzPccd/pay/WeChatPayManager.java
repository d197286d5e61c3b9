/*
 * Starts a WeChat Pay payment and handles what happens after it succeeds. pay stores the amounts,
 * order number and payType, shows a progress dialog, and asks WeChatOrderApi for an order. It then
 * builds a PayReq from the returned fields and sends it to WeChat. handlePaySuccess reads the
 * payType stored by the latest pay call to choose which refresh event to post and whether to
 * reload coin or VIP data. Both methods work on one shared singleton.
 */
package com.welretix.pptczd.TttzPccd.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.welretix.app.AppConstants;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.aiapi.WeChatOrderApi;
import com.welretix.pptczd.chargecache.AnalyticsTracker;
import com.welretix.pptczd.chargecache.VipManager;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.utils.CommonSetting;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPayManager {

    private Context context;
    private static WeChatPayManager instance;
    private IWXAPI wxApi;
    PayReq payReq;
    private double amount, totalFee;
    String orderNo, subject;
    /**
     * The default is 0, so calling handlePaySuccess before any pay call takes the coin branch.
     */
    private int payType = 0;

    private WeChatPayManager(Context context) {
        this.context = context;
        wxApi = WXAPIFactory.createWXAPI(context, AppConstants.getWechatAppId());
    }

    public static synchronized WeChatPayManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatPayManager(context);
        }
        return instance;
    }

    // payType: 0 coins, 3 real person, 4 export, 5 character, anything else VIP
    public void handlePaySuccess() {
        if (payType == 0) {
            CommonSetting.instance().setConsumeNums(0);
            RxBus.get().post("refresh", new PageState("pay_vip_success"));
            VipManager.getInstance(context).consumeCoins("payCoin", null);
        } else if (payType == 3) {
            RxBus.get().post("refresh", new PageState("pay_real_success"));
        } else if (payType == 4) {
            RxBus.get().post("refresh", new PageState("pay_export_success"));
        } else if (payType == 5) {
            RxBus.get().post("refresh", new PageState("pay_char_success"));
            VipManager.getInstance(context).consumeCoins("", null);
        } else {
            RxBus.get().post("refresh", new PageState("pay_vip_success"));
            // Every payType other than 0, 3, 4 and 5 posts the VIP event at once. The count reset
            // and VIP reload run 2000 ms later. new Handler() binds to the calling thread's
            // Looper, so this needs a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonSetting.instance().setConsumeNums(0);
                    VipManager.getInstance(context).consumeCoins("payVip", null);
                }
            }, 2000);
        }
        // The cached path is filled with the app channel when it is empty, before the payment is
        // tracked.
        if (StringUtil.isEmpty(AppConstants.sCachedFilePath)) {
            AppConstants.sCachedFilePath = Utils.getAppChannel();
        }
        AnalyticsTracker.getInstance().trackPayment(BaseApplication.getInstance(), null);
    }

    /**
     * This handler is created with the singleton on that thread's Looper. onFailed can therefore
     * post its error text here and the toast still shows on that thread.
     */
    private Handler toastHandler = new Handler() {
        public void handleMessage(Message msg) {
            Toast.makeText(context, (String) msg.obj,
                    Toast.LENGTH_LONG).show();
        }
    };

    public void pay(final String subject, final String orderNo, double amount, double totalFee, int payType, Context context) {
        this.context = context;
        this.payType = payType;
        this.amount = amount;
        this.orderNo = orderNo;
        this.totalFee = totalFee;
        // Both order callbacks dismiss this dialog, whether the order request succeeds or fails.
        final ProgressDialog progressDialog = ProgressDialog.show(context, null, "获取订单中...");
        UmengUtil.useEventPay("", "开始微信支付");
        WeChatOrderApi weChatOrderApi = new WeChatOrderApi(this.context);
        weChatOrderApi.requestOrder(new WeChatOrderApi.OrderCallback() {
            @Override
            public void onSuccess(String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String extraValue, String sign) {
                payReq = new PayReq();
                payReq.appId = AppConstants.getWechatAppId();
                payReq.partnerId = partnerId;
                payReq.prepayId = prepayId;
                payReq.nonceStr = nonceStr;
                payReq.timeStamp = timeStamp;
                payReq.packageValue = packageValue;
                payReq.sign = sign;
                payReq.extData = "app data";
                Log.d("PAY_GET", "PayReq end");
                // The app id is registered with WeChat before the request is sent, using the same
                // id that was set on payReq.
                wxApi.registerApp(AppConstants.getWechatAppId());
                wxApi.sendReq(payReq);
                progressDialog.dismiss();
            }
            @Override
            public void onFailed(String errorMessage) {
                progressDialog.dismiss();
                UmengUtil.useEventPay("", "微信支付失败:" + errorMessage);
                Message message = new Message();
                message.obj = errorMessage;
                // The error message travels in msg.obj, which the toast handler casts back to a
                // String.
                toastHandler.sendMessage(message);
            }
        }, amount, totalFee, orderNo, subject);
    }
}
