/*
 * Checks that each login route on LoginActivity and AbroadLoginActivity ends without a user here
 * and closes its waiting dialog. Every test clears the user first, and the two server-backed
 * routes drop the request code they watch (1092 or 1090) from the recorded requests, so a null
 * afterwards shows that no such request was sent. tapAndAgree clicks a control and then accepts
 * the consent dialog it opens, which the LoginActivity flows need before they start.
 */
package com.welretix.pptczd.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.app.aiui.dialog.LoadingDialog;
import com.welretix.pptczd.chargecache.UserManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The login screen. One-click login (the carrier SDK stand-in refuses the token) and WeChat (the Umeng
 * stand-in cancels) both end without a user and close their "logging in" dialogs. The overseas screen asks
 * Play for a Google sign-in, which no account answers here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void prepareDevice() {
        JobTests.prepareDevice();
        // Cleared after the device is prepared, so isLoggedIn starts false in every test.
        UserManager.getInstance().clear();
    }

    /** Taps the control, then agrees in the consent dialog it opens. */
    private static void tapAndAgree(LoginActivity login, int id) {
        login.findViewById(id).performClick();
        // The consent dialog is the latest dialog after the tap; tv_ok accepts it so the login
        // flow continues.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void oneClickLoginEndsInItsFailurePathAndClosesItsDialog() {
        // Dropping any earlier 1092 record lets the null check below show that this run sent none.
        server.state.received.remove("1092");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapAndAgree(login, R.id.m_one_login_ll);
        Dialog waiting = ShadowDialog.getLatestDialog();
        // Right after agreeing, a ProgressDialog must be showing.
        assertTrue(waiting instanceof ProgressDialog && waiting.isShowing());
        // Running the queued main-looper tasks lets the failure path run and close the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(waiting.isShowing());
        assertNull(server.state.received.get("1092"));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void cancelledWeChatLoginClosesTheUserCentresDialog() {
        // The user centre is set up before the login screen, and its dialog is the one checked
        // below.
        JobTests.userCenter();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapAndAgree(login, R.id.wx);
        // The tab shows its dialog and hides it again a second after each event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // At 1100 ms, just past the one-second hide, the latest dialog must be the LoadingDialog
        // and no longer showing.
        Dialog loggingIn = ShadowDialog.getLatestDialog();
        assertTrue(loggingIn instanceof LoadingDialog);
        assertFalse(loggingIn.isShowing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void googleLoginAsksPlayAndACancelledSignInLeavesNoUser() {
        // Dropping any earlier 1090 record lets the null check below show that this run sent none.
        server.state.received.remove("1090");
        AbroadLoginActivity abroad = Robolectric.buildActivity(AbroadLoginActivity.class).setup().get();
        abroad.getBinding().googleLoginTv.performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(abroad).getNextStartedActivityForResult();
        // The sign-in must be started with the screen's own request code so its result comes back
        // to the screen.
        assertEquals(abroad.requestCode, signIn.requestCode);
        // A cancelled result with no data is delivered, as when no account is picked.
        shadowOf(abroad).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        // Queued tasks run before the checks, so any request the result would trigger has had its
        // chance to be sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.state.received.get("1090"));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
