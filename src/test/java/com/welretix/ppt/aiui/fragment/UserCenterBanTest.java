/*
 * Bans the logged-in user on StubServer and sends 1046 requests until BanManager's refusal count
 * reaches RemoteConfig's ban number. It then checks the ban dialog and the user centre's ban tip.
 * After that it lifts the ban on the server and uses the centre's refresh button to clear both.
 * The config is fetched before login in setUp, so getBanNum() is already known when the loop reads
 * it.
 */
package com.welretix.ppt.aiui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welretix.JobTests;
import com.welretix.StartApp;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.chargecache.BanManager;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.UserManager;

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
 * A user the server bans (code 406) is banned in the app after the configured number of refusals and the
 * user centre shows the notice; once the server lifts the ban, the user centre's refresh (1113) lifts it too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterBanTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        JobTests.prepareDevice();
        JobTests.fetchConfig();
        JobTests.logIn(server);
    }

    @Test
    public void aBannedUserSeesTheNoticeUntilTheServerLiftsTheBan() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserCenterFragment center = new UserCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, center).commitNow();
        View tip = center.requireView().findViewById(R.id.m_ban_iv);
        String userId = UserManager.userId;
        server.state.ban(userId);
        // One refusal per request: with a ban number of 3, pages 1, 2 and 3 leave the record's
        // number at "1", "2" and "3" in turn, and the loop waits for each before the next request.
        for (int page = 1; page <= RemoteConfig.getInstance().getBanNum(); page++) {
            ApiRequest.sendRequest(host, "1046", "{\"pageNo\":" + page + "}", 0, (ApiCallback) reply -> { });
            // A copy the lambda can capture, since page changes every turn and so is not
            // effectively final.
            int refusals = page;
            assertTrue(JobTests.await(() -> BanManager.getInstance().getBan(userId) != null
                    && BanManager.getInstance().getBan(userId).number.equals(String.valueOf(refusals))));
        }
        // Once the count has reached the configured number, the latest dialog must be on screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        StartApp.runLooper(); // the user centre redraws the user a second after the refresh event
        assertEquals(View.VISIBLE, tip.getVisibility());

        server.state.unban(userId);
        // The first refresh only has to make BanManager drop this user's record, which the wait
        // confirms. The second refresh then redraws the centre with no record present, and
        // runLooper lets that delayed redraw run before the tip is checked.
        center.requireView().findViewById(R.id.refresh_vip_tv).performClick();
        assertTrue(JobTests.await(() -> BanManager.getInstance().getBan(userId) == null));
        center.requireView().findViewById(R.id.refresh_vip_tv).performClick();
        StartApp.runLooper();
        assertEquals(View.GONE, tip.getVisibility());
    }
}
