/*
 * Posts one request through ApiRequest and turns the reply either into the list of ChargeInfo
 * products or into a failure.
 */
package com.welretix.pptczd.aiapi;

import android.content.Context;

import com.google.gson.Gson;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.manager.bean.ChargeInfo;
import com.welretix.pptczd.network.bean.Data;

import java.util.List;

/**
 * The VIP products on sale (user:1041 queryProductInfo). A reply without products counts as a
 * failure, so the caller falls back to its bundled list.
 */
public class ProductLoader {

    public interface ProductListener {
        void onProductsLoaded(List<ChargeInfo> chargeInfos);

        void onFailed(String errorMsg);
    }

    private final Context context;

    public ProductLoader(Context context) {
        this.context = context;
    }

    public void loadProducts(ProductListener listener) {
        ApiRequest.postRequest(context, "1041", "", new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                Data data = new Gson().fromJson(result, Data.class);
                // A null parse, a missing list and an empty list all end the same way, in onFailed
                // with an empty message, so the caller takes the same path as for a failed
                // request.
                if (data == null || data.product == null || data.product.isEmpty()) {
                    listener.onFailed("");
                    return;
                }
                listener.onProductsLoaded(data.product);
            }

            @Override
            public void onFailed(String message) {
                listener.onFailed(message);
            }
        });
    }
}
