/*
 * Drives the settings screen under Robolectric against a shared test server. Each test logs in
 * afresh, clicks through SetActivity and the screens it starts, then checks the UI together with
 * what the server recorded or still holds as a live session. The server starts once per class in
 * startServer and stays in a static field. logIn runs before every test and records the phone
 * number used. Each later activity is built from the intent its predecessor queued, so every step
 * depends on the click before it having started that intent.
 */
package com.welretix.pptczd.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.ppt.aiui.fragment.UserCenterFragment;
import com.welretix.pptczd.aiui.activity.SplashActivity;
import com.welretix.pptczd.aiui.extract.AudioTextExtractFragment;
import com.welretix.pptczd.aiui.extract.ExtractCopyActivity;
import com.welretix.pptczd.chargecache.ChargeCache;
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
 * From the settings screen: log out (1158; a VIP user is VIP no more), delete the account (1037), the
 * language (stored, then applied by the restart through the splash: the screens read in English) and withdrawing the
 * privacy consent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetActivityTest {
    /**
     * Created once for the class; tests read the requests it recorded through
     * server.state.received.
     */
    private static StubServer server;
    /**
     * Phone number returned by JobTests.logIn for the current test; the profile name check uses
     * its tail.
     */
    private String phone;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        // Device state is reset before logging in, so each test starts from a freshly logged-in
        // user rather than one left behind by an earlier test.
        JobTests.prepareDevice();
        phone = JobTests.logIn(server);
    }

    /**
     * Clicks the confirming button of whichever dialog opened last, so callers must have just made
     * a confirm dialog show.
     */
    private static void tapRightButton() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
    }

    @Test
    public void loggingOutShowsPleaseLogInAndEndsTheServersSession() throws Exception {
        // The ids are captured before logout because logout clears them, and the server check
        // afterwards needs the old session.
        String userid = UserManager.userId;
        String sid = UserManager.sessionId;
        UserCenterFragment tab = JobTests.userCenter();
        // The tab names the user by the phone's tail: for a phone 13800001234, substring(7) gives
        // 1234 and the label reads 用户1234.
        assertEquals("用户" + phone.substring(7), tab.getBinding().userNameTv.getText().toString());
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.getBinding().logoutTv.performClick();
        // Advances the main looper's clock by 1.1 seconds so that work posted by the logout runs
        // before the tab's label is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("请登录", tab.getBinding().userNameTv.getText().toString());
        // The server ends the session asynchronously, so the check polls through JobTests.await
        // instead of asserting once.
        assertTrue(JobTests.await(() -> !JobTests.sessionLive(server, userid, sid)));
    }

    @Test
    public void aVipUserLoggedOutIsNoVipAndTheLocalTranscriptsCopySendsThemToTheVipCentre() throws Exception {
        JobTests.makeVip(server);
        JobTests.userCenter(); // shows the VIP
        // VIP must be on first, so that the later assertFalse proves logout turned it off.
        assertTrue(ChargeCache.getInstance().isVipStatusOn());
        Robolectric.buildActivity(SetActivity.class).setup().get().getBinding().logoutTv.performClick();
        assertFalse(ChargeCache.getInstance().isVipStatusOn());
        ExtractCopyActivity extract = Robolectric.buildActivity(ExtractCopyActivity.class).setup().get();
        // Finds the transcript fragment among the copy screen's fragments and taps its confirm
        // button; for a user who is no longer VIP, that tap must start the VIP centre.
        for (Fragment f : extract.getSupportFragmentManager().getFragments()) {
            if (f instanceof AudioTextExtractFragment) {
                ((AudioTextExtractFragment) f).getBinding().sureButton.performClick();
            }
        }
        assertNotNull(JobTests.nextIntent(extract, VipCenterActivity.class));
        // A second login replaces the user, and the complaint entry in the user centre must then
        // open the plain feedback screen.
        JobTests.logIn(server); // the next user, who never paid, gets the plain feedback form
        assertEquals(FeedBackActivity.class.getName(), FeedBackActivityTest.openFromUserCenter("投诉举报").getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountReachesTheServerAndClearsTheUser() throws Exception {
        String userid = UserManager.userId;
        String sid = UserManager.sessionId;
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The delete entry only queues UnregisterActivity; the test builds that activity from the
        // queued intent.
        set.getBinding().unregisterLl.performClick();
        Intent next = shadowOf(set).getNextStartedActivity();
        UnregisterActivity unregister = Robolectric.buildActivity(UnregisterActivity.class, next).setup().get();
        unregister.getBinding().confirmButton.performClick();
        // Confirms the dialog opened by the confirm button; the delete request reaches the server
        // only after this tap.
        tapRightButton();
        assertTrue(JobTests.await(() -> !UserManager.getInstance().isLoggedIn()));
        // The server keeps a body per request code; the param object of 1037 carries the account
        // name, which must equal the logged-in phone.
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
        // Picks row 2 of the language list; the adapter check further down shows that row is
        // English.
        languages.getBinding().languageList.performItemClick(null, 2, 2);
        assertEquals("en", SPUtils.get("language", ""));
        Intent restart = shadowOf(languages).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Running the splash with the restart intent applies the stored language, and SetActivity
        // is rebuilt afterwards so that its texts load in English.
        Robolectric.buildActivity(SplashActivity.class, restart).setup();
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("Settings", set.getBinding().titleBar.titleText.getText().toString());
        assertEquals("English", set.getBinding().languageValue.getText().toString());
        set.getBinding().languageLl.performClick();
        languages = Robolectric.buildActivity(SetLanguageActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        ListAdapter list = languages.getBinding().languageList.getAdapter();
        // Items 0 to 2 are joined with spaces, so one assertion checks both the order and the
        // English labels.
        assertEquals("Follow system Chinese English", list.getItem(0) + " " + list.getItem(1) + " " + list.getItem(2));
        // the VIP centre's notice marks its English words (the words it highlights stand in its text)
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        assertTrue(vip.getBinding().tipText.getText().toString().contains("cannot be refunded"));
    }

    @Test
    public void withdrawingConsentLogsOutAndTheNextStartShowsTheStatement() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Withdrawing consent first opens a confirm dialog; the login screen starts only after its
        // right button is tapped.
        set.getBinding().withdrawPrivacyLl.performClick();
        tapRightButton();
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to false here, so true proves the screen set it.
        assertTrue(next.getBooleanExtra("key", false));
        // Gives the posted logout work 0.6 seconds of looper time before the logged-in state is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(UserManager.getInstance().isLoggedIn());

        // A fresh splash after consent was withdrawn must show the statement dialog again; its
        // m_sure_tv view identifies that dialog.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog statement = ShadowDialog.getLatestDialog();
        assertTrue(statement.isShowing());
        assertNotNull(statement.findViewById(R.id.m_sure_tv));
    }
}
