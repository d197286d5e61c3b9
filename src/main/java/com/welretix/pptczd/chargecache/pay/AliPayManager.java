/*
 * Runs one Alipay payment in three hops. pay asks the server for a signed order string while a
 * progress dialog shows. A worker thread then hands that string to the Alipay SDK, which blocks
 * until the user finishes. The handler brings the result back to the main thread for
 * handlePayResult. The shared instance uses the latest context given to pay for the dialog, the
 * SDK call and the toasts, so that context must be an Activity.
 */
package com.welretix.pptczd.chargecache.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.chargecache.AnalyticsTracker;
import com.welretix.pptczd.chargecache.VipManager;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.utils.CommonSetting;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay: the server makes the order (user:1144 ALiSubscribeOrder, order string in data), the
 * Alipay SDK pays it. Only resultStatus "9000" counts as paid; the VIP state is then refreshed
 * from the server.
 */
public class AliPayManager {

    private static AliPayManager instance;
    private Context context;
    /**
     * Bound to the main looper, so the SDK result is handled on the UI thread, where the toasts
     * and the bus post are made.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AliPayManager(Context context) {
        this.context = context;
    }

    /**
     * The context stored here is replaced on every pay call.
     */
    public static synchronized AliPayManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliPayManager(context);
        }
        return instance;
    }

    public void pay(final String subject, final String orderNo, double amount, double totalFee, int payType, Context context) {
        this.context = context;
        final ProgressDialog progressDialog = ProgressDialog.show(context, null, "获取订单中...");
        UmengUtil.useEventPay("", "开始支付宝支付");
        Map<String, String> paramsMap = new HashMap<>();
        // The order number goes to the server under the key type.
        paramsMap.put("type", orderNo);
        paramsMap.put("productName", subject);
        paramsMap.put("fee", Utils.setFormat("#.##", amount + ""));
        paramsMap.put("originPrice", Utils.setFormat("#.##", totalFee + ""));
        paramsMap.put("neednotifyadd", "1");
        paramsMap.put("subject", subject);
        ApiRequest.postRequest(context, "1144", new Gson().toJson(paramsMap), new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String orderInfo = jsonObject.getString("data");
                    // optString gives an empty trade number when the reply has none, so the report
                    // still goes out.
                    AnalyticsTracker.getInstance().reportEvent(context, amount + "", jsonObject.optString("out_trade_no"), subject);
                    // payV2 blocks until the Alipay screen closes, so it runs off the main thread;
                    // the true flag lets the SDK show its loading view.
                    new Thread(() -> {
                        Map<String, String> payResult = new PayTask((Activity) context).payV2(orderInfo, true);
                        handler.post(() -> handlePayResult(payResult.get("resultStatus")));
                    }).start();
                } catch (JSONException e) {
                    // A reply without a data string is handled like a failed request and shown as
                    // a toast.
                    onFailed("获取订单失败");
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                progressDialog.dismiss();
                UmengUtil.useEventPay("", "支付宝支付失败:" + errorMessage);
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void handlePayResult(String resultStatus) {
        // A missing resultStatus is null and falls to the failure branch.
        if ("9000".equals(resultStatus)) {
            UmengUtil.useEventPay("", "支付宝支付成功");
            // After payment the use count is reset and the VIP state is fetched again;
            // consumeCoins gets no callback, so its outcome is not awaited.
            CommonSetting.instance().setConsumeNums(0);
            RxBus.get().post("refresh", new PageState("pay_vip_success"));
            VipManager.getInstance(context).consumeCoins("payVip", null);
            AnalyticsTracker.getInstance().trackPayment(context, null);
        } else if ("6001".equals(resultStatus)) {
            UmengUtil.useEventPay("", "支付宝支付取消");
            Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show();
        } else {
            UmengUtil.useEventPay("", "支付宝支付失败:" + resultStatus);
            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
