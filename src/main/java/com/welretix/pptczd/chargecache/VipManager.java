/*
 * Refreshes the user's VIP status and coin balance through CreditReporter, stores the result in
 * CommonSetting, and posts "refresh" events on RxBus for the user info, VIP and export pages.
 * consumeCoins takes one of four paths: a logged-out user has the VIP data cleared, no network or
 * too many retries reports an error, and otherwise a consume request runs. For "payVip", an
 * unchanged VIP end time triggers another request, counted in CommonSetting.
 */
package com.welretix.pptczd.chargecache;

import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.welretix.pptczd.aiapi.CreditReporter;
import com.welretix.ppt.callback.ToastDelegate;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.ConsumeInfo;
import com.welretix.pptczd.utils.CommonSetting;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

public class VipManager implements ToastDelegate {

    public interface ConfirmCallback {
        void onCancel();
        void onConfirm();
    }

    public interface ErrorCallback {
        default void onSuccess() {}
        default void onError(int code, String msg) {}
    }

    public interface ConsumeCallback {
        void onSuccess();
        void onFailed(String reason);
    }

    private static VipManager instance;

    /**
     * Set only in the constructor, so it holds the context from the first getInstance call.
     */
    private static Context appContext;

    public static synchronized VipManager getInstance(Context context) {
        if (null == instance) {
            instance = new VipManager(context);
        }
        return instance;
    }

    private VipManager(Context context) {
        appContext = context;
    }

    /**
     * Refreshes user info and stores the end time and status, storing an empty status as "-1". It
     * then posts three events and resets "charge_num" to 0 when the status is "1". The callback
     * runs last, after the settings are stored.
     */
    private void applyVipResult(ErrorCallback callback, String vipEndTime, String vipStatus) {
        UserManager.getInstance().refreshUserInfo();

        if(StringUtil.isEmpty(vipStatus)) {
            vipStatus = "-1";
        }
        CommonSetting.instance().setVipEndTime(vipEndTime);
        CommonSetting.instance().setVipStatus(vipStatus);

        RxBus.get().post("refresh", new PageState("userinfo"));
        RxBus.get().post("refresh", new PageState("vip"));
        RxBus.get().post("refresh", new PageState("export"));
        if(vipStatus.equals("1")) {
            SPUtils.put("charge_num", 0);
        }
        if(null != callback) {
            callback.onSuccess();
        }
    }

    public void consumeCoins(String type, ErrorCallback callback) {
        // A logged-out user gets cleared VIP data and refresh events, but no request is made and
        // the callback is not called.
        if(!UserManager.getInstance().isLogin()) {
            CommonSetting.instance().setVipEndTime("");
            CommonSetting.instance().setVipStatus("-1");
            RxBus.get().post("refresh", new PageState("vip"));
            RxBus.get().post("refresh", new PageState("userinfo"));
        } else if(!Utils.isHasNet(appContext)) {
            if(null != callback) {
                callback.onError(400, "请检查网络");
            }
        } else if(CommonSetting.instance().getConsumeNums() > 20) {
            CommonSetting.instance().setConsumeNums(0);
            if(null != callback) {
                callback.onError(400, "请求失败");
            }
        } else {
            new CreditReporter(appContext).consume(new CreditReporter.ReportCallback() {
                @Override
                public void onSuccess(ConsumeInfo info) {

                    // Coins are applied from every successful response, before the type check.
                    CreditManager.getInstance().setCreditsFromString(info.coins);

                    if(type.equals("payVip")) {
                        // An equal end time means the purchase is not yet reflected, so the
                        // request is repeated.
                        if(CommonSetting.instance().getVipEndTime().equals(info.vipendtime)) {
                            int consumeNums = CommonSetting.instance().getConsumeNums();
                            CommonSetting.instance().setConsumeNums(consumeNums += 1);
                            consumeCoins("payVip", callback);
                        } else {
                            applyVipResult(callback, info.vipendtime, info.vipStatus);
                        }
                    }else {
                        applyVipResult(callback, info.vipendtime, info.vipStatus);
                    }

                    // The token is refreshed after each successful response, including responses
                    // that lead to a retry.
                    TokenManager.getInstance().refreshToken(true);
                }

                @Override
                public void onFailed(String reason) {
                    if(null != callback) {
                        callback.onError(400, "请求失败");
                    }
                }
            });
        }
    }

    /**
     * Passing "" as the type means the payVip retry never applies. A null callback stays null, and
     * an error's msg is passed on as the reason.
     */
    public void refreshVip(ConsumeCallback callback) {
        consumeCoins("", null == callback ? null : new ErrorCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                callback.onFailed(msg);
            }
        });
    }
}
