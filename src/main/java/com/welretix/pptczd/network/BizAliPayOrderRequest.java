/*
 * Creates a backend order for a VIP purchase and hands the returned order string back to the
 * caller. payVip builds a parameter map on a new thread, serialises it with Gson and sends it as
 * request code "1144". From the reply it passes the data field to the listener, then records
 * out_trade_no through PayHelper. The reply's status field is never checked; success depends only
 * on whether data can be read.
 */
package com.welretix.pptczd.network;

import android.content.Context;

import com.google.gson.Gson;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.R;
import com.welretix.pptczd.account.PayHelper;
import com.welretix.pptczd.network.interfaces.BizCallBackListener;
import com.welretix.pptczd.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizAliPayOrderRequest {
    Context mContext;

    public BizAliPayOrderRequest(Context context) {
        this.mContext = context;
    }

    // 支付宝接口
    public interface BizAliPayOrderListener {
        /**
         * orderInfo is the reply's data string, passed through unchanged.
         */
        void onSuccess(String orderInfo);
        void onFailed(String errorMsg);
    }

    public void payVip(BizAliPayOrderListener listener, double fee, double originPrice, String type, String productName) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    HashMap<String, String> paramsMap = new HashMap<String, String>();
                    paramsMap.put("type", type);
                    paramsMap.put("productName", productName);
                    // fee + "" gives Java's text for the double, for example 19.9 becomes "19.9",
                    // and that text is then formatted with the "#.##" pattern; originPrice goes
                    // through the same steps.
                    paramsMap.put("fee", Utils.setFormat("#.##", fee + ""));
                    paramsMap.put("originPrice", Utils.setFormat("#.##", originPrice + ""));
                    paramsMap.put("neednotifyadd", "1");
                    paramsMap.put("subject", productName);

                    String params = new Gson().toJson(paramsMap);

                    NetRequestUtil.httpRequest(mContext, "1144", params,
                            new BizCallBackListener() {

                                @Override
                                public void onFailed(String errorMsg) {
                                    listener.onFailed(errorMsg);
                                }

                                @Override
                                public void onSuccess(String data) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        String neworderinfo = jsonObject.getString("data");
                                        // The caller is notified before the order is recorded. If
                                        // the reply has no out_trade_no, orderInfo has still been
                                        // delivered, and the JSONException only skips the
                                        // recording and is printed.
                                        listener.onSuccess(neworderinfo);

                                        String out_trade_nodata = jsonObject.getString("out_trade_no");
                                        // Records the unformatted fee text together with the
                                        // server's trade number and the product name, using the
                                        // application singleton instead of mContext.
                                        PayHelper.getInstance().recordOrder(BaseApplication.getInstance(), fee + "", out_trade_nodata, productName);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } catch (Exception e) {
                    // Only exceptions thrown while building the parameters or starting the request
                    // reach this point; errors while parsing the reply are caught inside the
                    // callback.
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();

    }

}
