/*
 * Runs a one-time Google Play in-app purchase from start to server report. startPurchase stores
 * the price and product id, connects the billing client, looks up the product and opens the
 * purchase screen. Play then calls onPurchasesUpdated, which consumes each completed purchase;
 * once a consume succeeds, reportPayment posts the order to the server. The singleton keeps price,
 * productId and context between these steps, so each report uses whatever the most recent
 * startPurchase call stored.
 */
package com.welretix.pptczd.TttzPccd.pay;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.chargecache.VipManager;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.utils.CommonSetting;
import com.welretix.pptczd.utils.Utils;
import logging.core.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GooglePayManager implements PurchasesUpdatedListener {
    private static GooglePayManager instance;
    private BillingClient billingClient;
    private Context context;
    private String orderInfo;
    private double price;
    private String productId;

    /**
     * The context from the first call is the one the billing client is built with, because later
     * calls return the existing instance.
     */
    public static synchronized GooglePayManager getInstance(Context context) {
        if (instance == null) {
            instance = new GooglePayManager(context);
        }
        return instance;
    }

    private GooglePayManager(Context context) {
        this.context = context;
        // With pending purchases enabled, a purchase can arrive in the PENDING state, and
        // onPurchasesUpdated skips those.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    public void startPurchase(final String productId, double price, final Context context) {
        // This context must be an Activity, because the billing flow at the end of the product
        // query casts it to one.
        this.context = context;
        this.price = price;
        this.productId = productId;
        // A connection is started on every purchase, and the product query runs only after setup
        // reports response code 0 (OK); any other code ends the attempt with no message to the
        // user.
        billingClient.startConnection(new BillingClientStateListener() {
            public void onBillingServiceDisconnected() {
                LogUtil.logDebug("onBillingServiceDisconnected");
            }

            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                String str = "onBillingSetupFinished :: ";
                LogUtil.logDebug(str + productId);
                if (billingResult.getResponseCode() == 0) {
                    // The "inapp" type asks for a one-time product, not a subscription.
                    QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("inapp").build();
                    List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                    products.add(product);
                    QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(products).build();
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                            // An error code, a null list or an empty list shows a failure toast
                            // and stops before any billing screen opens.
                            if (billingResult.getResponseCode() != 0 || productDetailsList == null || productDetailsList.size() <= 0) {
                                ToastUtils.showToast(context, "支付失败!");
                                return;
                            }
                            List<BillingFlowParams.ProductDetailsParams> productDetails = new ArrayList<>();
                            // Only the first returned product is used, which is the one requested
                            // by productId.
                            productDetails.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsList.get(0)).build());
                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetails).build();
                            billingClient.launchBillingFlow((Activity) GooglePayManager.this.context, billingFlowParams);
                        }
                    });
                }
            }
        });
    }

    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        LogUtil.logDebug("onPurchasesUpdated");
        // Cancelled or failed purchases and a null list end here without a toast or a report.
        if (billingResult.getResponseCode() != 0 || list == null) {
            billingResult.getResponseCode();
            return;
        }
        for (Purchase purchase : list) {
            // Only fully purchased items are consumed, so a pending purchase is left until Play
            // reports it again as purchased.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                consumePurchase(purchase);
            }
        }
    }

    private void consumePurchase(final Purchase purchase) {
        // Consuming uses up the purchase so the same product can be bought again; a failed consume
        // sends no report.
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new ConsumeResponseListener() {
            public void onConsumeResponse(BillingResult billingResult, String s) {
                if (billingResult.getResponseCode() == 0) {
                    reportPayment(purchase.getOrderId());
                }
            }
        });
    }

    // Sends the consumed order to the server, then refreshes the VIP state
    private void reportPayment(String orderId) {
        Map<String, String> map = new HashMap<>();
        // The price is first turned into a string, so 6.0 becomes "6.0" before it is formatted
        // with the "#.##" pattern.
        map.put("fee", Utils.setFormat("#.##", price + ""));
        map.put("productName", productId);
        map.put("descinfo", "谷歌充值");
        map.put("receipt", orderId);
        // The request body is the map serialised as a JSON object with the keys fee, productName,
        // descinfo and receipt.
        ApiRequest.postRequest(context, "1149", new Gson().toJson(map), new ApiCallback() {
            public void onSuccess(String response) {
                try {
                    // On success the consume count is reset to 0, a refresh event tells listeners
                    // the VIP payment succeeded, and the VIP data is reloaded.
                    CommonSetting.instance().setConsumeNums(0);
                    RxBus.get().post("refresh", new PageState("pay_vip_success"));
                    VipManager.getInstance(context).consumeCoins("payVip", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed report is ignored, and the purchase has already been consumed at this
            // point.
            public void onFailed(String response) {
            }
        });
    }
}
