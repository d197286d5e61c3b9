/*
 * Makes a work on StubServer, opens WorksFragment, taps the first row of its inner
 * WorkListFragment, and follows the started intent into PPTPreviewActivity. It then calls the
 * page's JavaScript bridge. Finally it checks that the script the WebView loads carries,
 * encrypted, the same taskId that makeWork returned.
 */
package com.welretix.ppt.aiui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.PPTPreviewActivity;
import com.welretix.pptczd.utils.Base64DES;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * A work tapped in the Works tab opens its preview, whose page is asked for that work (previewWorkID, 1061).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorksFragmentTest {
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

    @Test
    public void aWorkOpensThePreviewOfThatWork() throws Exception {
        String taskId = JobTests.makeWork("# 市场分析\n## 现状");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WorksFragment.newInstance()).commitNow();
        // WorksFragment is the host's first fragment, and the list is the first of its child
        // fragments.
        WorkListFragment works = (WorkListFragment) host.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        assertTrue(JobTests.await(() -> works.adapter.getData().size() == 1));
        RecyclerView list = works.requireView().findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The tap only records the intent; building the preview activity from it runs the preview.
        Intent opened = shadowOf(host).getNextStartedActivity();
        PPTPreviewActivity preview = Robolectric.buildActivity(PPTPreviewActivity.class, opened).setup().get();
        PptWebFragment page = (PptWebFragment) preview.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        WebView web = page.getWebView();
        ((PptWebFragment.JsBridge) shadowOf(web).getJavascriptInterface("trans_obj")).loadJosn("2");
        assertTrue(JobTests.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:previewWorkID")));
        // Keeps what lies between the quotes of the trailing ('...') call, so
        // javascript:previewWorkID('abc') gives abc.
        String asked = shadowOf(web).getLastLoadedUrl().replaceAll("^.*\\('(.*)'\\)$", "$1");
        // decrypt2 with "1061" turns the argument back into the request JSON, whose param.taskId
        // must be the made work's id.
        assertEquals(taskId, JsonParser.parseString(Base64DES.decrypt2(asked, "1061")).getAsJsonObject()
                .getAsJsonObject("param").get("taskId").getAsString());
    }
}
