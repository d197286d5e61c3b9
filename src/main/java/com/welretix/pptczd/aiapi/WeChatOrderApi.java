/*
 * Builds a WeChat Pay order request from the price and product fields and posts it through
 * ApiRequest as request "1039". It then turns the JSON reply into the seven values of
 * OrderCallback. Malformed replies and failures from ApiRequest both end in the caller's onFailed.
 */
package com.welretix.pptczd.aiapi;

import android.content.Context;

import com.google.gson.Gson;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Creates a WeChat Pay order on the server (user:1039 WXSubscribeOrder) and hands back the
 * fields of the WeChat PayReq: data.partnerid, prepayid, noncestr, timestamp, package and sign,
 * with the order number (out_trade_no) as the extra value.
 */
public class WeChatOrderApi {

    public interface OrderCallback {
        /**
         * The argument order differs from the reply layout: the order number comes sixth, as
         * extraValue, and sign comes last.
         */
        void onSuccess(String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String extraValue, String sign);

        void onFailed(String errorMessage);
    }

    private final Context context;

    public WeChatOrderApi(Context context) {
        this.context = context;
    }

    public void requestOrder(OrderCallback callback, double fee, double originPrice, String type, String productName) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("productName", productName);
        // Each amount becomes text through Double.toString before Utils.setFormat gets it with
        // "#.##", so fee 9.9 is passed as "9.9". Every value in the map is a String.
        paramsMap.put("fee", Utils.setFormat("#.##", fee + ""));
        paramsMap.put("originPrice", Utils.setFormat("#.##", originPrice + ""));
        paramsMap.put("neednotifyadd", "1");
        paramsMap.put("subject", productName);
        ApiRequest.postRequest(context, "1039", new Gson().toJson(paramsMap), new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Every field except out_trade_no must be present inside "data", or a
                    // JSONException is thrown. out_trade_no is read from the top level with
                    // optString, so it becomes an empty string when absent.
                    callback.onSuccess(data.getString("partnerid"), data.getString("prepayid"), data.getString("noncestr"),
                            data.getString("timestamp"), data.getString("package"), jsonObject.optString("out_trade_no"), data.getString("sign"));
                } catch (JSONException e) {
                    // A missing or malformed field reports this fixed message instead of any text
                    // from the server.
                    callback.onFailed("获取订单失败");
                }
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
    }
}
