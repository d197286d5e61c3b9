/*
 * Starts SMS or credential logins by posting a Message to one of two Handlers, whose handleMessage
 * calls AccountService.login with the message payload. On success, each path posts a "login"
 * refresh on RxBus, adds one to a per-method counter in SPUtils and calls VipManager.consumeCoins.
 * The result then goes to the single callback field. The singleton keeps the context from the
 * first getInstance call and the callback from the most recent login call, so overlapping logins
 * all report to the newest callback.
 */
package com.welretix.pptczd.chargecache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hwangjr.rxbus.RxBus;
import com.welretix.pptczd.aiapi.AccountService;
import com.welretix.pptczd.aiui.activity.personal.PersonalInfoStore;
import com.welretix.ppt.callback.ToastDelegate;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.ParamsInfos;
import com.welretix.pptczd.utils.SPUtils;

public class LoginManager implements ToastDelegate {
    private static LoginManager instance;
    private Context context;
    /**
     * Private, so only getInstance creates it. The first ctx is kept and later contexts are
     * ignored.
     */
    private LoginManager(Context context) {
        this.context = context;
    }
    public static synchronized LoginManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new LoginManager(ctx);
        }
        return instance;
    }
    @SuppressLint("HandlerLeak")
    Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 处理消息
            String phone = (String) msg.obj;
            new AccountService(context).login(new AccountService.LoginCallback(){

                @Override
                public void onSuccess(String response) {
                    // Here the callback fires before the counter update and refresh; the password
                    // path calls it last.
                    callback.onSuccess();
                    //记录统计使用情况
                    int userCount = (int)SPUtils.get(PersonalInfoStore.phoneUserInfoKey, 0);
                    SPUtils.put(PersonalInfoStore.phoneUserInfoKey, userCount+1);;
                    RxBus.get().post("refresh", new PageState("login"));
                    VipManager.getInstance(context).consumeCoins("", null);
                }

                @Override
                public void onFailed(String message) {
                    callback.onFailed(message);
                }
            }, "SMS",phone,phone+"andpptczd",phone, "", "", phone, "", "", "", phone);
        }
    };
    @SuppressLint("HandlerLeak")
    Handler passwordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 处理消息
            ParamsInfos paramsInfos = (ParamsInfos) msg.obj;
            new AccountService(context).login(new AccountService.LoginCallback(){

                @Override
                public void onSuccess(String response) {
                    RxBus.get().post("refresh", new PageState("login"));
                    //记录统计使用情况
                    int userCount = (int)SPUtils.get(PersonalInfoStore.thirdUserInfoKey, 0);
                    SPUtils.put(PersonalInfoStore.thirdUserInfoKey, userCount+1);
                    VipManager.getInstance(context).consumeCoins("", null);
                    callback.onSuccess();
                }

                @Override
                public void onFailed(String message) {
                    callback.onFailed(message);
                    // Only the password path posts a hide_logining refresh on failure.
                    RxBus.get().post("refresh", new PageState("hide_logining"));
                }
            }, paramsInfos.authtype,paramsInfos.authname,paramsInfos.authpassword,paramsInfos.name,paramsInfos.sex,"","", "", "", paramsInfos.photo,paramsInfos.authunionid);
        }
    };

    /**
     * Shared by both handlers and overwritten by every login call.
     */
    private LoginCallback callback;

    public interface LoginCallback {
        public void onFailed(String message);

        public void onSuccess();
    }
    public void loginWithPassword(ParamsInfos paramsInfos, LoginCallback callback) {
        // Stored before sending, because the handler reads callback only when the message is
        // handled.
        this.callback = callback;
        Message msg = new Message();
        // Neither handler reads what; each one accepts only its own payload type.
        msg.what = 0;
        msg.obj = paramsInfos;
        // 发送消息
        passwordHandler.sendMessage(msg);
    }
    public void loginWithSms(String phone, LoginCallback callback) {
        this.callback = callback;
        Message msg = new Message();
        msg.what = 0;
        msg.obj = phone;
        // 发送消息
        smsHandler.sendMessage(msg);
    }
}
