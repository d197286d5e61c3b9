/*
 * Checks with Robolectric that the shared UserManager counts as logged in only once both a user id
 * and a session id have been saved. It also checks that the session id is stored in SPUtils under
 * USER_SID, and that clear resets both login flags and the stored USER_ID.
 */
package com.welretix.pptczd.chargecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvero.common.TrackerManager;
import com.welretix.pptczd.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserManagerTest {

    @Test
    public void loggedInOnlyWithTheServersUserAndSessionUntilCleared() {
        // Registers the Robolectric application with TrackerManager before any user state is read
        // or saved.
        TrackerManager.getInstance().setApplication(RuntimeEnvironment.getApplication());
        UserManager user = UserManager.getInstance();
        assertFalse(user.isLogin());

        // userId and sessionId are reached through the class name, so they are static; with only
        // the user id saved, isLoggedIn must still be false.
        UserManager.userId = "10086";
        user.save();
        assertFalse(user.isLoggedIn());

        UserManager.sessionId = "sid-1";
        user.save();
        assertTrue(user.isLoggedIn());
        assertEquals("sid-1", SPUtils.get("USER_SID", ""));

        // After clear, a fresh getInstance must report neither login flag, and USER_ID must read
        // back as the empty default.
        user.clear();
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(UserManager.getInstance().loggedIn);
        assertEquals("", SPUtils.get("USER_ID", ""));
    }
}
