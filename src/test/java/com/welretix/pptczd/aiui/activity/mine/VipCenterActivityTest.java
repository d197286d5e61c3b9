/*
 * Exercises the VIP purchase screen against the shared test server: the product list, orders
 * through the Alipay, WeChat and Google pay rows, the coupon offered on leaving, and VIP status
 * following only a paid order. Tests open the screen through open, which waits for the price list
 * to fill. They pay through payBy, which walks the pay button, the chosen row and the confirm tip
 * in order. Outcomes are read from the recorded request bodies, from toasts and payment SDK logs,
 * and from the VIP state after JobTests.refreshVip.
 */
package com.welretix.pptczd.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.CommonSetting;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

/**
 * Buying VIP against the stand-in server: a user logged in by phone code sees the server's products,
 * and paying through Alipay, WeChat or Google makes no VIP; only an order the test marks paid does. Coupons:
 * the coupon offered on leaving comes off the order's fee; a cancelled payment leaves it for the next order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipCenterActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        JobTests.prepareDevice();
        JobTests.logIn(server);
    }

    /**
     * Builds the screen and waits until the price list has an adapter with at least one product;
     * the result of the await is not checked, so a list that never fills shows up in the caller's
     * later assertions.
     */
    private static VipCenterActivity open() throws InterruptedException {
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        JobTests.await(() -> vip.getBinding().memberPriceList.getAdapter() != null
                && vip.getBinding().memberPriceList.getAdapter().getItemCount() > 0);
        return vip;
    }

    /** Pay button, the pay dialog's row, then the confirming tip. */
    private static void payBy(VipCenterActivity vip, int row) {
        vip.getBinding().payButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        // Idling the main looper lets the row click show the confirm tip before the latest dialog
        // is read again.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
    }

    @Test
    public void payingByAlipayMakesAnOrderButNoVip() throws Exception {
        // The config reply (as the splash asks for it) sets the product cache up: the list is kept in its file,
        // in the folder the main screen makes
        CommonConfig.getConfPath();
        // The cache file is deleted first, so that its existence afterwards proves the config
        // fetch wrote it.
        File cache = new File(CommonConfig.getChargeFilePath());
        cache.delete();
        // The fetch writes the product list to the cache file asynchronously, hence the poll on
        // cache.exists.
        RemoteConfig.getInstance().fetchConfig(null);
        assertTrue(JobTests.await(cache::exists));
        VipCenterActivity vip = open();
        // The screen itself asks the server for products under 1041, and the adapter and
        // ChargeCache both hold the same two items.
        assertTrue(server.state.received.containsKey("1041"));
        assertEquals(2, vip.getBinding().memberPriceList.getAdapter().getItemCount());
        assertEquals(2, ChargeCache.getInstance().getChargeList().size());

        vip.getBinding().agreeIcon.performClick();
        payBy(vip, R.id.m_alipay_ll);
        // The await's result is ignored here because the next line asserts the toast directly.
        JobTests.await(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // Without a coupon the order's fee is 198; the coupon test below expects 188 for the same
        // product.
        JsonObject order = server.state.received.get("1144").getAsJsonObject("param");
        assertEquals("vip_year", order.get("productName").getAsString());
        assertEquals("198", order.get("fee").getAsString());
        assertFalse(ChargeCache.getInstance().isVipStatusOn());
        assertFalse(ChargeCache.getInstance().isVip());
        // Even after a refresh the stored status stays 0, because the cancelled order was never
        // paid.
        JobTests.refreshVip();
        assertEquals("0", CommonSetting.instance().getVipStatus());
    }

    /**
     * True when any log line under tag contains text; ShadowLog holds the lines logged during the
     * test.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void wechatAndGooglePayLeaveTheUserUnpaid() throws Exception {
        VipCenterActivity vip = open();
        vip.getBinding().agreeIcon.performClick();
        payBy(vip, R.id.m_wx_ll);
        // The order's PayReq goes to the WeChat SDK, which finds no WeChat app
        assertTrue(JobTests.await(() -> logged("MicroMsg.SDK.WXApiImplV10", "sendReq failed")));
        assertEquals("vip_year", server.state.received.get("1039").getAsJsonObject("param").get("productName").getAsString());
        // Made loggable before the Google row is tapped, so that logged can find the billing
        // client's message.
        ShadowLog.setLoggable("BillingClient", Log.VERBOSE);
        payBy(vip, R.id.m_google_ll);
        assertTrue(JobTests.await(() -> logged("BillingClient", "Billing service unavailable")));
        JobTests.refreshVip();
        assertEquals("0", CommonSetting.instance().getVipStatus());
        // None of these attempts sends request 1149.
        assertFalse(server.state.received.containsKey("1149"));
    }

    @Test
    public void theCouponOfferedOnLeavingIsTakenOffTheOrderAndACancelledPaymentLeavesItFree() throws Exception {
        VipCenterActivity vip = open();
        // Waits for the coupon before leaving so that the offer dialog has its amounts: 10 off 198
        // gives 188.
        assertTrue(JobTests.await(() -> vip.coupon != null));
        vip.onBackPressed();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("10", ((TextView) offer.findViewById(R.id.m_price_tv)).getText().toString());
        assertEquals("188", ((TextView) offer.findViewById(R.id.m_discount_price_tv)).getText().toString());
        // Buy in the offer, then the sure button of the dialog it opens, then the confirm tip once
        // the looper idles: the same steps as payBy, started from the offer.
        offer.findViewById(R.id.m_buy_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_sure_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        assertTrue(JobTests.await(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject order = server.state.received.get("1144").getAsJsonObject("param");
        // fee carries the discounted 188, and originPrice keeps the full 198.
        assertEquals("188", order.get("fee").getAsString());
        assertEquals("198", order.get("originPrice").getAsString());

        // the cancelled order left the coupon free: the next order at the pay button carries it
        ShadowToast.reset();
        vip.getBinding().agreeIcon.performClick();
        payBy(vip, R.id.m_alipay_ll);
        assertTrue(JobTests.await(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("188", server.state.received.get("1144").getAsJsonObject("param").get("fee").getAsString());
    }

    @Test
    public void onlyAPaidOrderMakesTheRefreshReportVip() throws Exception {
        // A one-slot array lets the callback hand its reply back to the test; null means no reply
        // yet, and a failure stores an empty string.
        String[] reply = new String[1];
        ApiRequest.postRequest(RuntimeEnvironment.getApplication(), "1144",
                "{\"productName\":\"vip_month\",\"fee\":\"30\",\"subject\":\"vip_month\"}", new ApiCallback() {
                    @Override
                    public void onSuccess(String result) {
                        reply[0] = result;
                    }

                    @Override
                    public void onFailed(String message) {
                        reply[0] = "";
                    }
                });
        JobTests.await(() -> reply[0] != null);
        // The order id under out_trade_no is what the server's markPaid takes later.
        String orderId = new JSONObject(reply[0]).getString("out_trade_no");

        // Before the order is marked paid, a refresh reports 0 and VIP stays off.
        JobTests.refreshVip();
        assertEquals("0", CommonSetting.instance().getVipStatus());
        assertFalse(ChargeCache.getInstance().isVipStatusOn());

        // Marking the order paid is the only change before the second refresh, so the switch to 1
        // comes from it.
        server.state.markPaid(orderId);
        JobTests.refreshVip();
        assertEquals("1", CommonSetting.instance().getVipStatus());
        assertTrue(ChargeCache.getInstance().isVipStatusOn());
    }
}
