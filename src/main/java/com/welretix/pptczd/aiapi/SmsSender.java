package com.welretix.pptczd.aiapi;

import android.content.Context;

import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.utils.GsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends a login / binding code to a phone (user:1057 SendAuthCode). The callback gets the code the
 * server sent, which the screens compare with what the user typed.
 */
public class SmsSender {
    private final Context context;

    public SmsSender(Context context) {
        this.context = context;
    }

    public void sendCode(ApiCallback callback, String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("telephone", phone);
        ApiRequest.postRequest(context, "1057", GsonUtils.beanToJson(params), new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    callback.onSuccess(new JSONObject(result).getString("code"));
                } catch (Exception e) {
                    callback.onFailed("");
                }
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
    }
}
