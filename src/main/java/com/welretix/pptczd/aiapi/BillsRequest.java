/*
 * Wraps one ApiRequest post, so callers receive a parsed Bills object instead of raw JSON, and
 * failures are passed on unchanged.
 */
package com.welretix.pptczd.aiapi;

import android.content.Context;

import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.network.bean.Bills;
import com.welretix.pptczd.utils.GsonUtils;

/**
 * The signed-in user's orders (user:1030 GetBills) as Bills.
 */
public class BillsRequest {

    public interface BillsCallback {
        void onSuccess(Bills bills);

        void onFailed(String error);
    }

    private final Context context;

    public BillsRequest(Context context) {
        this.context = context;
    }

    public void fetchBills(BillsCallback callback) {
        // No parameters are sent: the parameter string is empty.
        ApiRequest.postRequest(context, "1030", "", new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(GsonUtils.jsonToBean(result, Bills.class));
            }

            @Override
            public void onFailed(String message) {
                // Failures reach the caller with ApiRequest's message unchanged.
                callback.onFailed(message);
            }
        });
    }
}
