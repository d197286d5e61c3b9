/*
 * Opens UserCenterFragment, either in a bare host or through JobTests.userCenter(), and checks it
 * against StubServer after a fresh login before each test. The tests cover the free-use label and
 * the VIP end date after a refresh, and redemption through CouponExchangeDialog. They also cover
 * the scan-to-log-in round trip through MyCaptureActivity's result, the orders row's title opening
 * BillsActivity, and logging in again after MyWorkActivity was closed. Several helpers poll while
 * advancing the main looper's clock, because some updates are posted with a delay.
 */
package com.welretix.ppt.aiui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.app.aiui.dialog.CouponExchangeDialog;
import com.welretix.pptczd.aiui.activity.MyCaptureActivity;
import com.welretix.pptczd.aiui.activity.MyWorkActivity;
import com.welretix.pptczd.aiui.activity.mine.BillsActivity;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.utils.CommonSetting;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.StubState;

/**
 * The user-centre tab against the stand-in server: it shows the server's count of free uses, and
 * after a paid order and "刷新会员" the VIP end date; the redemption dialog (menu id 3) grants VIP only for a
 * code the server issued. Its scan button opens the scanner; the QR code of the PC site's login page,
 * scanned, logs the PC in as the user (1159), and a code the server never issued is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterFragmentTest {
    /**
     * Static and set once in startServer, so all tests here talk to the same server and its state.
     */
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

    /** The tab as the main screen's pager holds it. */
    private static View openTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserCenterFragment tab = new UserCenterFragment();
        // commitNow makes the view exist on return, so requireView below does not wait on a
        // pending transaction.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.requireView();
    }

    /** JobTests.await with the clock moving: the tab updates a second after a refresh. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        return JobTests.await(() -> {
            // Each poll moves the main looper's clock 200 ms, so a redraw posted a second after a
            // refresh runs by about the fifth poll even when little real time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabShowsTheServersFreeUsesThenAPaidOrdersEndDate() throws Exception {
        View tab = openTab();
        RecyclerView menu = tab.findViewById(R.id.my_service_list);
        // Built from StubState.FREE_USES, so the expected label follows whatever count the server
        // gives a new user.
        String uses = "剩余次数" + StubState.FREE_USES + "次";
        // The wait's result is not asserted; the assertEquals below then reports the actual text
        // if it never matched.
        await(() -> uses.equals(text(menu.getChildAt(0), R.id.num_tv)));
        assertEquals(uses, text(menu.getChildAt(0), R.id.num_tv));

        JobTests.makeVip(server);
        // The refresh asks the server again, so the order made by makeVip shows up in the end-date
        // label.
        tab.findViewById(R.id.refresh_vip_tv).performClick();
        // The expected end is 31 days after the current time, formatted yyyy-MM-dd with Locale.US
        // so the digits come out the same whatever the default locale.
        String end = "会员到期时间" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis() + Duration.ofDays(31).toMillis());
        await(() -> end.equals(text(tab, R.id.m_viptime_tv)));
        assertEquals(end, text(tab, R.id.m_viptime_tv));
    }

    @Test
    public void onlyACodeTheServerIssuedRedeems() throws Exception {
        View tab = openTab();
        // A code the server never issued must be refused with the invalid-code toast.
        redeem(tab, "FOREIGN1");
        assertTrue(JobTests.await(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast())));
        // refreshVip reads the status back from the server, so the "0" below shows that the
        // refused code granted nothing there either.
        JobTests.refreshVip();
        assertEquals("0", CommonSetting.instance().getVipStatus());

        // issueCode registers a fresh vip_month code on the server and returns it, which makes
        // this the accepted case.
        redeem(tab, server.state.issueCode("vip_month"));
        assertTrue(JobTests.await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(JobTests.await(() -> "1".equals(CommonSetting.instance().getVipStatus())));
    }

    /** The dialog as the menu's id 3 opens it, with the code typed in. */
    private static void redeem(View tab, String code) {
        new CouponExchangeDialog(tab.getContext()).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.m_coupon_et)).setText(code);
        // m_pay_tv submits the typed code; the answer arrives later as a toast, so callers wait on
        // it.
        dialog.findViewById(R.id.m_pay_tv).performClick();
    }

    @Test
    public void scanningThePcPagesCodeLogsThePcInAndAForeignCodeIsRefused() throws Exception {
        // The camera permission is granted before the click, so the scan button's permission check
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserCenterFragment tab = JobTests.userCenter();
        tab.getBinding().scanIv.performClick();
        ShadowActivity main = shadowOf(tab.requireActivity());
        // The scanner is started for a result, so the test answers later through receiveResult
        // with this same intent.
        ShadowActivity.IntentForResult scan = main.getNextStartedActivityForResult();
        assertEquals(MyCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Set up only to show that the scanner starts from that intent; its result is supplied by
        // hand below.
        Robolectric.buildActivity(MyCaptureActivity.class, scan.intent).setup();

        String page = new String(new URL(server.url + "/page/pc").openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Keeps the text between id="qrcode"> and the next <. The (?s) flag lets the outer .* span
        // line breaks, so for ...id="qrcode">abc</div>... the scene is abc.
        String scene = page.replaceAll("(?s).*id=\"qrcode\">([^<]*)<.*", "$1");
        // Delivers an OK result carrying the scene under Intents.Scan.RESULT, the extra a scanner
        // result is read from.
        main.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, scene));
        assertTrue(JobTests.await(() -> "扫码登录成功".equals(ShadowToast.getTextOfLatestToast())));
        // The server's scenes map now ties that scene to the logged-in user's id.
        assertEquals(UserManager.userId, server.state.scenes.get(scene));

        // A scene the server never handed out: it must be refused, and the map must not gain that
        // key.
        main.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "S0123"));
        assertTrue(JobTests.await(() -> "二维码已失效".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(server.state.scenes.containsKey("S0123"));
    }

    @Test
    public void aFingerOnARowsWordOpensTheRow() {
        UserCenterFragment tab = JobTests.userCenter();
        RecyclerView menu = tab.getBinding().menuRv;
        View word = null;
        // Keeps the last row whose title matches; if no row matches, word stays null.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView title = menu.getChildAt(i).findViewById(R.id.tv);
            if ("订单记录".equals(title.getText().toString())) {
                word = title;
            }
        }
        // Taps the title view itself rather than the row, so the click has to reach the row's
        // handler.
        JobTests.tap(word);
        assertTrue(JobTests.nextIntent(tab.requireActivity(), BillsActivity.class) != null);
    }

    @Test
    public void loggingInAfterMyWorksWasLeftEndsNothing() throws Exception {
        List<Throwable> crashes = new ArrayList<>(); // what reaches the thread's handler ends the app on a device
        // Saved so that the finally block puts the thread's own handler back for whatever runs on
        // this thread next.
        Thread.UncaughtExceptionHandler process = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            UserCenterFragment tab = JobTests.userCenter();
            // Position 1 of the tools list opens MyWorkActivity, which the nextIntent lookup below
            // expects.
            tab.getBinding().toolsRv.findViewHolderForAdapterPosition(1).itemView.performClick();
            ActivityController<MyWorkActivity> works = Robolectric.buildActivity(MyWorkActivity.class,
                    JobTests.nextIntent(tab.requireActivity(), MyWorkActivity.class)).setup();
            // Back, then the full pause, stop and destroy, so the works screen is gone before the
            // login happens.
            works.get().onBackPressed();
            works.pause().stop().destroy();
            // Logging in again after the screen is destroyed; idle() then runs whatever the login
            // posted to the main looper, so any error there reaches the collecting handler.
            JobTests.logIn(server);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(), crashes);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(process);
        }
    }
}
