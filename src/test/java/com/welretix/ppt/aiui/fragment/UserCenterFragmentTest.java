package com.welretix.ppt.aiui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.Intents;
import com.welretix.JobTests;
import com.welretix.pptczd.aiui.activity.MyCaptureActivity;
import com.welretix.pptczd.chargecache.UserManager;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Job 31: the user-centre tab's scan button opens the scanner; the QR code of the PC site's login page, scanned,
 * logs the PC in as the user (1159), and a code the server never issued is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterFragmentTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        JobTests.prepareDevice();
        JobTests.logIn(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void scanningThePcPagesCodeLogsThePcInAndAForeignCodeIsRefused() throws Exception {
        UserCenterFragment tab = JobTests.userCenter();
        tab.getBinding().scanIv.performClick();
        ShadowActivity main = shadowOf(tab.requireActivity());
        ShadowActivity.IntentForResult scan = main.getNextStartedActivityForResult();
        assertEquals(MyCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        Robolectric.buildActivity(MyCaptureActivity.class, scan.intent).setup();

        String page = new String(new URL(server.url + "/page/pc").openStream().readAllBytes(), StandardCharsets.UTF_8);
        String scene = page.replaceAll("(?s).*id=\"qrcode\">([^<]*)<.*", "$1");
        main.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, scene));
        assertTrue(JobTests.await(() -> "扫码登录成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(UserManager.userId, server.state.scenes.get(scene));

        main.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "S0123"));
        assertTrue(JobTests.await(() -> "二维码已失效".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(server.state.scenes.containsKey("S0123"));
    }
}
