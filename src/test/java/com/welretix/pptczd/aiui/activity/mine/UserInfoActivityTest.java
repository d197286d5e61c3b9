/*
 * Tests the profile screen against the shared test server: changing the bound phone through
 * BindMobileActivity, saving a new name, and logging out from the title bar. Each test logs in
 * anew, then checks the screen's fields together with the request bodies the server recorded under
 * each code.
 */
package com.welretix.pptczd.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welretix.JobTests;
import com.welretix.pptczd.chargecache.UserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * From the profile: binding a new phone with its code (1057, then 1005) shows it in the profile, a
 * wrong code is refused, a new name is saved (1005); logging out (1158) ends the server's session.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest {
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

    @Test
    public void bindingANewPhoneWithItsCodeShowsItInTheProfile() throws Exception {
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals(phone, profile.getBinding().phoneEt.getText().toString());
        profile.getBinding().phoneEt.performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, next).setup().get();

        // Keeps the length and the last digits of the logged-in phone but replaces its first three
        // digits.
        String newPhone = "139" + phone.substring(3);
        // Drops any earlier 1005 body, so the assertNull below proves that the wrong code sent
        // nothing.
        server.state.received.remove("1005");
        bind.getBinding().phoneEdit.setText(newPhone);
        bind.getBinding().codeText.performClick();
        // The code request is answered asynchronously, so the test polls until serverCode is
        // filled.
        assertTrue(JobTests.await(() -> bind.serverCode != null));
        // The x prefix makes a code that can never equal the server's, so the bind must be refused
        // without a request.
        bind.getBinding().codeEdit.setText("x" + bind.serverCode);
        bind.getBinding().bindButton.performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(server.state.received.get("1005"));

        // The server's own record of the code sent to that phone is the right one to enter.
        bind.getBinding().codeEdit.setText(server.state.smsCode(newPhone));
        bind.getBinding().bindButton.performClick();
        assertTrue(JobTests.await(bind::isFinishing));
        // The bind goes out as request 1005, whose telephone field must be the new phone.
        assertEquals(newPhone, server.state.received.get("1005").getAsJsonObject("param").get("telephone").getAsString());
        // A freshly built profile shows the new phone, which proves the change outlived the bind
        // screen.
        UserInfoActivity reopened = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals(newPhone, reopened.getBinding().phoneEt.getText().toString());

        reopened.getBinding().nameEt.setText("小明");
        reopened.getBinding().titleBar.saveTv.performClick();
        assertTrue(JobTests.await(reopened::isFinishing));
        // Saving the name also uses 1005 and overwrites the recorded body, so the name is read
        // from the latest request.
        assertEquals("小明", server.state.received.get("1005").getAsJsonObject("param").get("name").getAsString());
    }

    @Test
    public void loggingOutEndsTheServersSession() throws Exception {
        // Session ids are read before logout clears them.
        String userid = UserManager.userId;
        String sid = UserManager.sessionId;
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.getBinding().titleBar.rightTv.performClick();
        // Logout from the title bar closes the profile and clears the local login at once; the
        // server's session ends later and is polled.
        assertTrue(profile.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(JobTests.await(() -> !JobTests.sessionLive(server, userid, sid)));
    }
}
