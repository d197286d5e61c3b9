/*
 * Sends command 1076 with an empty param through ApiRequest.postRequest and maps the reply's
 * status field to the caller's callback. A status of "0" succeeds, "100027" fails with a fixed
 * message, and any other value fails with descinfo. Parse errors and exceptions report the
 * localized network_error string.
 */
package com.welretix.pptczd.aiapi;

import android.content.Context;

import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限检查器
 */
public class PermissionChecker {
    Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public void checkPermission(final ApiCallback callback) {
        // This thread only starts the request. postRequest observes on the main thread, so the
        // callbacks below run there, not on this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiRequest.postRequest(context, "1076", "", new ApiCallback() {
                        @Override
                        public void onFailed(String msg) {
                            // Failure messages from postRequest, including ones from its own
                            // status check, are passed on unchanged.
                            callback.onFailed(msg);
                        }

                        @Override
                        public void onSuccess(String s) {
                            JSONObject jsonObject = null;
                            try {
                                // The reply is parsed again here to read status, which must be
                                // present or getString throws into the catch below.
                                jsonObject = new JSONObject(s);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    callback.onSuccess(s);
                                } else if (status.equals("100027")) {
                                    callback.onFailed("请检查权限或升级版本");
                                } else {
                                    callback.onFailed(jsonObject.getString("descinfo"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Unparseable replies report the localized network_error string
                                // rather than an empty message.
                                callback.onFailed(context.getString(R.string.network_error));
                            }
                        }
                    });
                } catch (Exception e) {
                    // Catches anything thrown while starting the request and reports the same
                    // network_error message.
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

}
