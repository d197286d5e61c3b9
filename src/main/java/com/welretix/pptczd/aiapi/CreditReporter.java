package com.welretix.pptczd.aiapi;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.network.bean.ConsumeInfo;
import com.welretix.pptczd.utils.GsonUtils;

import java.util.HashMap;

/**
 * Credits and VIP state through ConsumeCoins (user:1043). consume asks for the current state
 * without spending; report spends count credits on the server.
 */
public class CreditReporter {

    public interface ReportCallback {
        void onSuccess(ConsumeInfo info);

        void onFailed(String reason);
    }

    private final Context context;

    public CreditReporter(Context context) {
        this.context = context;
    }

    public void consume(ReportCallback callback) {
        send(0, callback);
    }

    /**
     * With toast set, the credits left are shown once the server has answered.
     */
    public void report(int count, boolean toast) {
        send(count, new ReportCallback() {
            @Override
            public void onSuccess(ConsumeInfo info) {
                if (toast) {
                    Toaster.show("剩余次数：" + info.coins);
                }
            }

            @Override
            public void onFailed(String reason) {
            }
        });
    }

    private void send(int count, ReportCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("coins", count);
        ApiRequest.postRequest(context, "1043", GsonUtils.beanToJson(params), new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(GsonUtils.jsonToBean(result, ConsumeInfo.class));
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
    }
}
