/*
 * Runs two server checks, one under request code "1104" and one under "1113", both sent with an
 * empty body through ApiRequest.postRequest. Each reads the JSON reply the same way: status "0"
 * passes the raw response on, status "100027" becomes a fixed message asking to check permission
 * or upgrade, and any other status forwards descinfo. Transport failures pass through unchanged,
 * while parse errors and exceptions thrown by postRequest become the network_error string
 * resource.
 */
package com.welretix.pptczd.aiapi;

import android.content.Context;

import com.welretix.app.BaseApplication;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.app.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionChecker2 {
    /**
     * Read from BaseApplication when the checker is constructed, so an instance must not be
     * created before the application instance exists.
     */
    Context context = BaseApplication.getInstance();

    public void checkPermission(ApiCallback callback){
        try {
            // An exception thrown while starting the request is caught by the outer try and
            // reported as network_error.
            ApiRequest.postRequest(context, "1104", "",
                    new ApiCallback() {
                        @Override
                        public void onFailed(String desinfo) {
                            callback.onFailed(desinfo);
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")){
                                    callback.onSuccess(response);
                                } else if (status.equals("100027")){
                                    callback.onFailed("请检查权限或升级版本");
                                } else {
                                    // A reply without descinfo throws JSONException, so the caller
                                    // gets network_error instead of a server message.
                                    callback.onFailed(jsonObject.getString("descinfo"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailed(context.getString(R.string.network_error));
                            }
                        }
                    });
        } catch (Exception e) {
            callback.onFailed(context.getString(R.string.network_error));
        }
    }

    /**
     * Handles the reply exactly as checkPermission does; only the request code differs.
     */
    public void checkUpgrade(ApiCallback callback){

        try {
            ApiRequest.postRequest(context, "1113", "",
                    new ApiCallback() {
                        @Override
                        public void onFailed(String desinfo) {
                            callback.onFailed(desinfo);
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")){
                                    callback.onSuccess(response);
                                } else if (status.equals("100027")){
                                    callback.onFailed("请检查权限或升级版本");
                                } else {
                                    callback.onFailed(jsonObject.getString("descinfo"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailed(context.getString(R.string.network_error));
                            }
                        }
                    });
        } catch (Exception e) {
            callback.onFailed(context.getString(R.string.network_error));
        }
    }


}
