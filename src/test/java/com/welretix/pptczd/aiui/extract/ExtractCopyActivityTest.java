/*
 * Tests the link tab of ExtractCopyActivity, reached through the tools screen by open(), which
 * AddMediaActivityTest reuses for the audio tab. Each test logs in, allows storage and fetches
 * config, and then sets VIP or credits itself. The credit test ties three counts together: the
 * local half-credit count, the coins field of the server's recorded 1043 request, and the credits
 * read back by refreshVip. extract fills the link edit, taps extract and waits for the result
 * text.
 */
package com.welretix.pptczd.aiui.extract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.app.aiui.dialog.LoadingDialog2;
import com.welretix.pptczd.aiapi.CreditReporter;
import com.welretix.pptczd.aiui.activity.tools.AllToolsActivity;
import com.welretix.pptczd.chargecache.CreditManager;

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
import stubserver.StubState;

/**
 * Extracting copy from a share link from the tools screen: a video link gives the words shared with it, a
 * note link gives pictures that are saved; without VIP each extraction spends one use of the credits (two a use), and
 * the extraction gate follows the credits the server counts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtractCopyActivityTest {
    /**
     * Created once for the class and shared by all three tests.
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
        JobTests.allowStorage();
        JobTests.fetchConfig();
    }

    @Test
    public void aShareLinkGivesItsTextAndItsPicturesAreSaved() throws Exception {
        JobTests.makeVip(server);
        LinkExtractFragment link = openLinkTab();
        // The share text mixes words and a link; the result is the shared words ending in a full
        // stop, without the link.
        assertEquals("春天的花海，美景。", extract(link, "春天的花海，美景 https://v.example.com/share/abc123"));

        // A note link takes the picture path, so the picture layout appears instead of a text
        // result.
        link.getBinding().linkEdit.setText("https://www.example.com/note/flowers");
        link.getBinding().extractText.performClick();
        assertTrue(JobTests.await(() -> link.getBinding().picLayout.getVisibility() == View.VISIBLE));
        link.getBinding().selectLayout.performClick(); // all of them
        link.getBinding().createText.performClick();
        assertTrue(JobTests.await(() -> "文件已添加到相册！".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void anExtractionSpendsOneUseAndTheGateFollowsTheServersCount() throws Exception {
        // refreshVip without makeVip leaves an account without VIP, whose half-credit count starts
        // at StubState.FREE_USES.
        JobTests.refreshVip();
        assertEquals(StubState.FREE_USES, CreditManager.getInstance().getHalfCredits());
        LinkExtractFragment link = openLinkTab();
        assertEquals("会议纪要。", extract(link, "会议纪要 https://v.example.com/share/credit1"));
        // The credits after one extraction are kept so they can be compared after the server
        // refresh below.
        int credits = CreditManager.getInstance().getCredits();
        // One extraction spends one use, so the half-credit count drops by exactly one.
        assertEquals(StubState.FREE_USES - 1, CreditManager.getInstance().getHalfCredits());
        // The use is reported to the server, and the recorded 1043 request must carry 1 coin for
        // it.
        assertTrue(JobTests.await(() -> server.state.received.get("1043").getAsJsonObject("param").get("coins").getAsInt() == 1));
        JobTests.refreshVip();
        // After a refresh the credits equal the value kept above, so the app's local count agrees
        // with the server's.
        assertEquals(credits, CreditManager.getInstance().getCredits()); // as the server counts them

        // Reporting FREE_USES - 1 more uses spends the rest, so after the next refresh the
        // half-credit count reads 0.
        new CreditReporter(RuntimeEnvironment.getApplication()).report(StubState.FREE_USES - 1, false); // other tools' uses
        // A coin count above 1 shows that this larger report, not the earlier one, was the last to
        // reach the server.
        assertTrue(JobTests.await(() -> server.state.received.get("1043").getAsJsonObject("param").get("coins").getAsInt() > 1));
        JobTests.refreshVip();
        assertEquals(0, CreditManager.getInstance().getHalfCredits());
        // With no uses left and no VIP, the tap opens the VIP prompt dialog instead of sending a
        // request.
        link.getBinding().linkEdit.setText("会议 https://v.example.com/share/credit2");
        Thread.sleep(500); // the tap comes after the 500 ms debounce, which the last request restarted
        link.getBinding().extractText.performClick();
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_content);
        assertEquals("使用此功能需要开通VIP会员!", tip.getText().toString());
    }

    @Test
    public void withoutANetworkTheLoadingEndsAndSaysSo() throws Exception {
        LinkExtractFragment link = openLinkTab();
        // Clearing the active network info makes the app see no connection.
        shadowOf((ConnectivityManager) link.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        link.getBinding().linkEdit.setText("会议 https://v.example.com/share/offline");
        link.getBinding().extractText.performClick();
        // The toast reports no network, and the loading dialog, the latest one shown, is already
        // closed, so loading does not hang.
        assertTrue(JobTests.await(() -> "没有网络,请联网".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // The extraction screen as the tools screen opens it: its link tab
    static LinkExtractFragment openLinkTab() {
        return (LinkExtractFragment) open().fragments.get(0);
    }

    static ExtractCopyActivity open() {
        // Row 0 of the tools screen's extract list starts the extraction screen; its fragments are
        // indexed by tab, with 0 the link tab and 1 the local audio tab.
        AllToolsActivity tools = Robolectric.buildActivity(AllToolsActivity.class).setup().get();
        tools.getBinding().extractRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        return Robolectric.buildActivity(ExtractCopyActivity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
    }

    // The text extracted from a share text
    private static String extract(LinkExtractFragment link, String text) throws InterruptedException {
        link.getBinding().linkEdit.setText(text);
        link.getBinding().extractText.performClick();
        // The wait ends as soon as the result edit holds any text, and that text is returned.
        assertTrue(JobTests.await(() -> link.getBinding().resultEdit.getText().length() > 0));
        return link.getBinding().resultEdit.getText().toString();
    }
}
