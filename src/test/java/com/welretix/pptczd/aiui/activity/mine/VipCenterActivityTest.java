package com.welretix.pptczd.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.chargecache.ChargeCache;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Buying VIP (job 36) against the stand-in server: a user logged in by phone code sees the server's products,
 * and paying through Alipay makes an order but no VIP; only an order the test marks paid does.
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

    @Test
    public void payingByAlipayMakesAnOrderButNoVip() throws Exception {
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        JobTests.await(() -> vip.getBinding().memberPriceList.getAdapter() != null
                && vip.getBinding().memberPriceList.getAdapter().getItemCount() > 0);
        assertTrue(server.state.received.containsKey("1041"));
        assertEquals(2, vip.getBinding().memberPriceList.getAdapter().getItemCount());

        vip.getBinding().agreeIcon.performClick();
        vip.getBinding().payButton.performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.m_alipay_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        JobTests.await(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.state.received.get("1144").getAsJsonObject("param");
        assertEquals("vip_year", order.get("productName").getAsString());
        assertEquals("198", order.get("fee").getAsString());
        assertFalse(ChargeCache.getInstance().isVipStatusOn());
        assertFalse(ChargeCache.getInstance().isVip());
        JobTests.refreshVip();
        assertEquals("0", CommonSetting.instance().getVipStatus());
    }

    @Test
    public void onlyAPaidOrderMakesTheRefreshReportVip() throws Exception {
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
        String orderId = new JSONObject(reply[0]).getString("out_trade_no");

        JobTests.refreshVip();
        assertEquals("0", CommonSetting.instance().getVipStatus());
        assertFalse(ChargeCache.getInstance().isVipStatusOn());

        server.state.markPaid(orderId);
        JobTests.refreshVip();
        assertEquals("1", CommonSetting.instance().getVipStatus());
        assertTrue(ChargeCache.getInstance().isVipStatusOn());
    }
}
