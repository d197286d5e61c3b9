package com.welretix.pptczd.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.ppt.aiui.fragment.UserCenterFragment;
import com.welretix.pptczd.aiui.activity.SplashActivity;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.utils.SPUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Jobs 33 to 35 from the settings screen: log out (1158), delete the account (1037), the language (stored, then
 * applied by the restart through the splash) and withdrawing the privacy consent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetActivityTest {
    private static StubServer server;
    private String phone;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        JobTests.prepareDevice();
        phone = JobTests.logIn(server);
    }

    private static void tapRightButton() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
    }

    @Test
    public void loggingOutShowsPleaseLogInAndEndsTheServersSession() throws Exception {
        String userid = UserManager.userId;
        String sid = UserManager.sessionId;
        UserCenterFragment tab = JobTests.userCenter();
        assertEquals("用户" + phone.substring(7), tab.getBinding().userNameTv.getText().toString());
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.getBinding().logoutTv.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("请登录", tab.getBinding().userNameTv.getText().toString());
        assertTrue(JobTests.await(() -> !JobTests.sessionLive(server, userid, sid)));
    }

    @Test
    public void deletingTheAccountReachesTheServerAndClearsTheUser() throws Exception {
        String userid = UserManager.userId;
        String sid = UserManager.sessionId;
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.getBinding().unregisterLl.performClick();
        Intent next = shadowOf(set).getNextStartedActivity();
        UnregisterActivity unregister = Robolectric.buildActivity(UnregisterActivity.class, next).setup().get();
        unregister.getBinding().confirmButton.performClick();
        tapRightButton();
        assertTrue(JobTests.await(() -> !UserManager.getInstance().isLoggedIn()));
        JsonObject sent = server.state.received.get("1037").getAsJsonObject("param");
        assertEquals(phone, sent.get("authname").getAsString());
        assertTrue(unregister.isFinishing());
        assertFalse(JobTests.sessionLive(server, userid, sid));
    }

    @Test
    public void theChosenLanguageIsStoredAndTheRestartAppliesIt() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.getBinding().languageLl.performClick();
        SetLanguageActivity languages = Robolectric.buildActivity(SetLanguageActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        languages.getBinding().languageList.performItemClick(null, 2, 2);
        assertEquals("en", SPUtils.get("language", ""));
        Intent restart = shadowOf(languages).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        assertEquals("en", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(set.getString(R.string.英语), set.getBinding().languageValue.getText().toString());
    }

    @Test
    public void withdrawingConsentLogsOutAndTheNextStartShowsTheStatement() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.getBinding().withdrawPrivacyLl.performClick();
        tapRightButton();
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(UserManager.getInstance().isLoggedIn());

        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog statement = ShadowDialog.getLatestDialog();
        assertTrue(statement.isShowing());
        assertNotNull(statement.findViewById(R.id.m_sure_tv));
    }
}
