/*
 * Drives one user path end to end under Robolectric against the StubServer: a home-tab template
 * tap opens PPTPreviewActivity, a topic typed into its dialog goes through
 * PPTOutlineStreamActivity to a generated deck, and the switch button goes through
 * ReplaceTemplateActivity to a second deck. The static helpers page, chooseTemplate and works play
 * the parts of the web page, the template picker and the Works tab, and other test classes reuse
 * them. The server is shared across the class through JobTests.server(), and each test starts from
 * vipWithSettings(server).
 */
package com.welretix.pptczd.aiui.activity;

import static com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivityTest.onHome;
import static com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivityTest.streamed;
import static com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivityTest.vipWithSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.ppt.aiui.fragment.PptWebFragment;
import com.welretix.ppt.aiui.fragment.WorkListFragment;
import com.welretix.ppt.aiui.fragment.WorksFragment;
import com.welretix.pptczd.aiui.adapter.recyclerview.WorkItemAdapter;
import com.welretix.pptczd.network.bean.WorkItemBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Against the stand-in server: a template previewed from the home tab (1059 through the page)
 * starts a new topic whose outline (1055) leads straight to the deck made in that template (1053); changing
 * the template makes the deck again in the new one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReplaceTemplateActivityTest {
    /**
     * Shared by every test in the class; set once in startServer and read by page and by the
     * checks on server.state.received.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        vipWithSettings(server);
    }

    /**
     * Plays the preview page's part (stubs/stubserver/preview.html) as its script does: it tells the app it has
     * loaded (loadJosn), sends the call the app loads into it to the server (JobTests.pageRequest), and answers
     * through the bridge: endFlow for a generation, loadSuccess or error for a preview. Returns the server's reply.
     */
    public static JsonObject page(StubServer server, PptWebFragment web, String type) throws Exception {
        WebView view = web.getWebView();
        // The object the fragment registered under the name trans_obj; calling its methods
        // directly does what the page's script would do.
        PptWebFragment.JsBridge bridge = (PptWebFragment.JsBridge) shadowOf(view).getJavascriptInterface("trans_obj");
        bridge.loadJosn(type);
        // loadJosn makes the fragment load a javascript: URL into the view; waiting for that
        // prefix ensures the URL read next is the call the app produced, not the page's own
        // address.
        assertTrue(JobTests.await(() -> shadowOf(view).getLastLoadedUrl().startsWith("javascript:")));
        String call = shadowOf(view).getLastLoadedUrl();
        JsonObject reply = JobTests.pageRequest(server, call);
        // A reply without data is taken as a failure with code 400 and the reply's message, so a
        // server error takes the error branch below; with data, the code and data.name come from
        // the reply.
        int code = reply.has("data") ? reply.get("code").getAsInt() : 400;
        String message = reply.has("data") ? reply.getAsJsonObject("data").get("name").getAsString() : reply.get("message").getAsString();
        // A sendUserInfo call is a generation and always ends through endFlow whatever the code;
        // any other call is a preview and is routed by code, 200 to loadSuccess and anything else
        // to error.
        if (call.startsWith("javascript:sendUserInfo")) {
            bridge.endFlow(code, message);
        } else if (code == 200) {
            bridge.loadSuccess(code, message);
        } else {
            bridge.error(code, message);
        }
        // Runs the main-looper tasks the bridge calls posted, so the screen shows the result
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /** Taps the template at position on the template screen's current tab, once its tabs are in. */
    public static void chooseTemplate(FragmentActivity screen, int position) throws InterruptedException {
        ViewPager tabs = screen.findViewById(R.id.viewpager);
        // The pager's adapter is only set once the tabs are loaded, so reading the current tab
        // before then would fail on a null adapter.
        assertTrue(JobTests.await(() -> tabs.getAdapter() != null));
        Fragment tab = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tabs.getCurrentItem());
        RecyclerView list = tab.requireView().findViewById(R.id.recycler_view);
        // A row that is not yet bound has no view holder, and the click on the next line would
        // throw on null.
        assertTrue(JobTests.awaitTimed(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the choice reaches the screen through the bus
    }

    /** The names in the main screen's Works tab. */
    public static List<String> works(MainActivity main) {
        List<String> names = new ArrayList<>();
        // Walks the main screen's fragments, then the child fragments of any WorksFragment, then
        // the adapter of any WorkListFragment's list; a non-matching type yields an empty list, so
        // the loops skip it instead of casting.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment list : tab instanceof WorksFragment ? tab.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                RecyclerView.Adapter<?> adapter = list instanceof WorkListFragment
                        ? ((RecyclerView) list.requireView().findViewById(R.id.recycler_view)).getAdapter() : null;
                for (WorkItemBean work : adapter instanceof WorkItemAdapter ? ((WorkItemAdapter) adapter).getData() : new ArrayList<WorkItemBean>()) {
                    names.add(work.getPptName());
                }
            }
        }
        // Names come in adapter order and may repeat; the main test relies on one name appearing
        // twice.
        return names;
    }

    @Test
    public void aTemplateStartsANewTopicAndChangingItMakesTheDeckAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = onHome(main, R.id.template_rv);
        // Waits for the home grid to bind its first template before tapping it.
        assertTrue(JobTests.awaitTimed(() -> grid.findViewHolderForAdapterPosition(0) != null));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        PPTPreviewActivity template = JobTests.next(main, PPTPreviewActivity.class);
        // Type "0" makes the page send a preview call; the reply's name is that of the tapped
        // template.
        assertEquals("年度工作总结", page(server, template.previewFragment, "0").getAsJsonObject("data").get("name").getAsString());
        assertEquals(View.VISIBLE, template.getBinding().bottomLayout2.getVisibility());

        template.getBinding().submitText.performClick();
        // The submit tap opens a dialog; getLatestDialog picks it up so the topic can be typed
        // into its field.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_cet)).setText("季度销售复盘");
        input.findViewById(R.id.submit_tv).performClick();
        PPTOutlineStreamActivity outline = streamed(JobTests.next(template, PPTOutlineStreamActivity.class));
        assertEquals(template.getString(R.string.下一步_生成PPT), outline.getBinding().nextText.getText().toString());
        outline.getBinding().nextText.performClick();
        PPTPreviewActivity deck = JobTests.next(outline, PPTPreviewActivity.class);
        assertEquals("季度销售复盘", page(server, deck.previewFragment, "2").getAsJsonObject("data").get("name").getAsString());
        // The first home template is expected to carry id 101; received.get returns the body of
        // the latest 1053 call, so the same lookup after the switch shows the new template's id.
        assertEquals("101", server.state.received.get("1053").getAsJsonObject("param").get("templateId").getAsString());

        deck.getBinding().switchText.performClick();
        ReplaceTemplateActivity replace = JobTests.next(deck, ReplaceTemplateActivity.class);
        // Position 1 of the current tab is the second template, expected to carry id 102.
        chooseTemplate(replace, 1);
        replace.getBinding().okTv.performClick();
        PPTPreviewActivity again = JobTests.next(replace, PPTPreviewActivity.class);
        assertEquals("季度销售复盘", page(server, again.previewFragment, "2").getAsJsonObject("data").get("name").getAsString());
        assertEquals("102", server.state.received.get("1053").getAsJsonObject("param").get("templateId").getAsString());
        // Both generations make a work with the same name, so the Works tab lists it twice; the
        // await covers the list loading after the later deck.
        assertTrue(JobTests.await(() -> works(main).equals(List.of("季度销售复盘", "季度销售复盘"))));
    }
}
