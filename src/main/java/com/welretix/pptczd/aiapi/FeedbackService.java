/*
 * Submits user feedback to API command 1112 in two shapes. submitFeedbackAsync sends a title,
 * type, advice, contact and voice url on a new thread, while submitFeedback sends app, bill, fee
 * and contact details on the caller's thread. Both serialise a HashMap with Gson, post it through
 * ApiRequest and read the JSON reply the same way. Status 0 passes descinfo to onSuccess, 100027
 * yields a fixed message, and other statuses pass descinfo to onFailed. Parse failures and
 * exceptions while posting are reported as the localized network_error string.
 */
package com.welretix.pptczd.aiapi;

import android.content.Context;

import com.google.gson.Gson;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.app.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈相关 API 服务
 */
public class FeedbackService {

    Context context;

    public FeedbackService(Context context) {
        this.context = context;
    }

    /**
     * 1112 – 反馈（异步，带 url 字段等）
     */
    public void submitFeedbackAsync(final String title, final String type, final String advice, final String contact, final String voiceUrl, final ApiCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("title", title);
                params.put("type", type);
                params.put("advice", advice);
                params.put("contact", contact);
                params.put("url", voiceUrl);

                // Exceptions raised while posting are caught here and reported on the worker
                // thread with the localized network_error text.
                try {
                    ApiRequest.postRequest(context, "1112", new Gson().toJson(params), new ApiCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                String status = object.getString("status");
                                if (status.equals("0")) {
                                    callback.onSuccess(object.getString("descinfo"));
                                } else if (status.equals("100027")) {
                                    callback.onFailed("请检查权限或升级版本");
                                } else {
                                    callback.onFailed(object.getString("descinfo"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailed(context.getString(R.string.network_error));
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            callback.onFailed(error);
                        }
                    });
                } catch (Exception e) {
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        });
        thread.start();
    }

    /**
     * 1112 – 反馈（含应用名、账单、费用等字段）
     */
    public void submitFeedback(String appname, String bills, String code, String email, String fee, String phone, String title, String type, final ApiCallback callback) {
        try {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("appname", appname);
            params.put("bills", bills);
            params.put("code", code);
            params.put("email", email);
            params.put("fee", fee);
            params.put("phone", phone);
            params.put("title", title);
            params.put("type", type);
            ApiRequest.postRequest(context, "1112", new Gson().toJson(params), new ApiCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String status = object.getString("status");
                        if (status.equals("0")) {
                            callback.onSuccess(object.getString("descinfo"));
                        } else if (status.equals("100027")) {
                            callback.onFailed("请检查权限或升级版本");
                        } else {
                            callback.onFailed(object.getString("descinfo"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailed(context.getString(R.string.network_error));
                    }
                }

                @Override
                public void onFailed(String error) {
                    callback.onFailed(error);
                }
            });
        } catch (Exception e) {
            callback.onFailed(context.getString(R.string.network_error));
        }
    }

}
