/*
 * Sends app events (payment, registration, sessions and custom events) to three reporting back
 * ends: the ConvertReportHelper conversion reporter, AccountSdk and GravityEngineHelper. The
 * singleton is created lazily and keeps no state, so each method passes its event straight
 * through. Only trackPayment works out values of its own, a price and an order number, before it
 * reports.
 */
package com.welretix.pptczd.chargecache;

import android.content.Context;

import com.fenvero.common.TrackerManager;
import com.fenvero.common.stats.AccountSdk;
import com.welretix.pptczd.utils.GravityEngineHelper;
import com.welretix.pptczd.utils.StringUtil;

public class AnalyticsTracker {
    private static AnalyticsTracker instance;
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }
    public void trackPayment(Context context, String trade_no) {

        try {
            // The price comes from trade_no when it is non-empty, and otherwise from the
            // configured fee. The float is truncated to an int, so "29.9" becomes 29. A
            // non-numeric value throws, and the catch below then skips every report that had not
            // yet been sent.
            int price = (int) (StringUtil.isNotEmpty(trade_no) ? Float.parseFloat(trade_no) : Float.parseFloat(TrackerManager.getInstance().getConfig().getFee()));
            com.bytedance.ads.convert.event.ConvertReportHelper.onEventPurchase("active_pay", "active_pay", "active_pay", 1, "", "¥", true, price);
            AccountSdk.getInstance().recordPay(context, null);

            String outTradeNo1 =TrackerManager.getInstance().getConfig().getOut_trade_no();
            // When the config has no out_trade_no, the current epoch millis in string form is used
            // as the order number.
            if (StringUtil.isEmpty(outTradeNo1)) {
                outTradeNo1 = "" + System.currentTimeMillis();
            }

            // The amount sent is price times 100, so a price of 29 is sent as 2900, together with
            // "CNY" and two fixed literal labels.
            GravityEngineHelper.getInstance().trackPayEvent(price*10*10, "CNY", outTradeNo1, "月卡","支付宝");
        } catch (Exception e) {
            // The failure is only printed, and any report already sent before the exception stays
            // sent.
            e.printStackTrace();
        }
    }

    public void reportSession(Context context) {
        AccountSdk.getInstance().recordSession(context, null);
    }

    public void trackRegister(Context context) {
        com.bytedance.ads.convert.event.ConvertReportHelper.onEventRegister("andpptczd", true);

        AccountSdk.getInstance().recordRegister(context, null);

        GravityEngineHelper.getInstance().trackRegisterEvent();
    }

    public void startSession(Context context) {
        AccountSdk.getInstance().startSession(context, null);
    }

    public void reportEvent(Context context, String category, String action, String label) {
        AccountSdk.getInstance().recordEvent(context, category, action, label, null);
    }

}
