/*
 * Checks WorkListFragment and PptListFragment against a StubServer that this class starts itself,
 * with each test starting logged out. The first test logs in through SmsSender and LoginManager,
 * submits a work with 1078, and checks the list's name and time. It then renames and deletes
 * through the row menu and confirms each change with its own 1046 query. The other tests cover a
 * logout from SetActivity emptying the list, PptListFragment's empty picture, and its loading
 * dialog during a delete. A local await polls while advancing the main looper's clock.
 */
package com.welretix.ppt.aiui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.welretix.JobTests;
import com.welretix.StartApp;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiapi.SmsSender;
import com.welretix.pptczd.aiui.activity.mine.SetActivity;
import com.welretix.pptczd.chargecache.LoginManager;
import com.welretix.pptczd.chargecache.UserManager;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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
 * The works list shows the server's works (1046) with their times; rename and delete from its menu
 * (1048) change them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkListFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Static, so the server and its state carry over between this class's tests.
        server = StubServer.start();
    }

    @Before
    public void prepareDevice() {
        StartApp.prepareDevice();
        // Runs after prepareDevice, so the requests and logins in the tests find the SDKs
        // initialised.
        BaseApplication.getInstance().initSdks();
        // The login state is static and the sandbox shared: the wait for the login below needs a logged-out start.
        UserManager.getInstance().clear();
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each moving the main looper's clock 50 ms and sleeping 50 ms for
        // network threads, which gives about 10 s of both clock and real time before giving up.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Evaluated again, so a condition met in the last round still returns true and an
        // exhausted loop returns false.
        return done.getAsBoolean();
    }

    /** Asks the server, through the app's client, for the names of the user's works. */
    private static JsonArray serverWorks(FragmentActivity activity) throws InterruptedException {
        AtomicReference<String> reply = new AtomicReference<>();
        // Asks only for the first page of 20, which holds the single work these tests make.
        ApiRequest.sendRequest(activity, "1046", "{\"pageNo\":1,\"pageSize\":20}", 0, (ApiCallbacks.ApiCallback) reply::set);
        assertTrue(await(() -> reply.get() != null));
        // Unwraps data.record; a reply without those members throws here rather than failing an
        // assertion.
        return JsonParser.parseString(reply.get()).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("record");
    }

    @Test
    public void listShowsTheServersWorksAndItsMenuRenamesAndDeletes() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String phone = "13900001111";
        // The code callback is left empty; the wait below checks the server's record of the sent
        // code instead.
        new SmsSender(host).sendCode((ApiCallbacks.ApiCallback) code -> { }, phone);
        assertTrue(await(() -> server.state.smsCode(phone) != null));
        // Both callbacks are empty; success is observed by polling isLoggedIn below.
        LoginManager.getInstance(host).loginWithSms(phone, new LoginManager.LoginCallback() {
            @Override
            public void onFailed(String message) {
            }

            @Override
            public void onSuccess() {
            }
        });
        assertTrue(await(() -> UserManager.getInstance().isLoggedIn()));
        AtomicReference<String> submitted = new AtomicReference<>();
        // Creates the work on the server from markdown, and the list later shows its first
        // heading, 年度总结, as the work's name.
        ApiRequest.sendRequest(host, "1078", "{\"content\":\"# 年度总结\\n## 第一章\",\"templateId\":\"101\"}", 0,
                (ApiCallbacks.ApiCallback) submitted::set);
        assertTrue(await(() -> submitted.get() != null));

        WorkListFragment works = WorkListFragment.newInstance(-1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, works).commitNow();
        // The list fills from the server after the fragment is added, so the count is polled.
        assertTrue(await(() -> works.adapter.getData().size() == 1));
        assertEquals("年度总结", works.adapter.getItem(0).getPptName());

        RecyclerView list = works.requireView().findViewById(R.id.recycler_view);
        TextView time = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time_tv);
        // The time must be four digits, two, two, then two-digit hours, minutes and seconds, as
        // yyyy-MM-dd HH:mm:ss produces.
        assertTrue(time.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // more_iv opens the row's menu dialog; its rename item then opens a second dialog, which
        // becomes the latest one.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rename_tv).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.input_cet)).setText("年终汇报");
        rename.findViewById(R.id.submit_tv).performClick();
        // The row updates first; the server query then confirms that the new name was stored, not
        // only shown.
        assertTrue(await(() -> "年终汇报".equals(works.adapter.getItem(0).getPptName())));
        assertEquals("年终汇报", serverWorks(host).get(0).getAsJsonObject().get("pptName").getAsString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv).performClick();
        assertTrue(await(() -> works.adapter.getData().isEmpty()));
        // Zero records on the server confirms that the delete reached it, not only the adapter.
        assertEquals(0, serverWorks(host).size());
    }

    @Test
    public void loggingOutInTheSettingsEmptiesTheList() throws Exception {
        JobTests.logIn(server);
        JobTests.makeWork("# 年度总结\n## 第一章");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkListFragment works = WorkListFragment.newInstance(-1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, works).commitNow();
        assertTrue(await(() -> works.adapter.getData().size() == 1));

        // SetActivity is a separate activity that holds no reference to the list, so the list has
        // to react to the logout without the test calling it.
        Robolectric.buildActivity(SetActivity.class).setup().get().getBinding().logoutTv.performClick();
        assertTrue(await(() -> works.adapter.getData().isEmpty()));
    }

    @Test
    public void myWorksHidesItsEmptyPictureOnceAWorkArrives() throws Exception {
        JobTests.logIn(server);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PptListFragment works = PptListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, works).commitNow();
        View empty = works.getBinding().includeEmpty.emptyLayout;
        // With no works yet, the empty layout must become visible.
        assertTrue(await(() -> empty.getVisibility() == View.VISIBLE));

        JobTests.makeWork("# 年度总结\n## 第一章");
        // autoRefresh reloads from the server and picks up the work made after the first load.
        works.getBinding().smartRefreshLayout.autoRefresh();
        assertTrue(await(() -> works.adapter.getData().size() == 1));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void deletingFromMyWorksShowsTheLoadingUntilTheServerAnswers() throws Exception {
        JobTests.logIn(server);
        JobTests.makeWork("# 年度总结\n## 第一章");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PptListFragment works = PptListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, works).commitNow();
        assertTrue(await(() -> works.adapter.getData().size() == 1));

        RecyclerView list = works.requireView().findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv).performClick();
        // The latest dialog after the delete click is the loading dialog, not the menu, and it
        // must be showing before the reply arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(await(() -> works.adapter.getData().isEmpty()));
        // It must be hidden once the server has answered and the row is gone.
        assertFalse(loading.isShowing());
    }
}
