/*
 * Drives the office material screens inside a bare FragmentActivity against the shared StubServer,
 * with the user logged in as a VIP before each test. The single test follows one material from
 * OfficeTypeFragment's pager to the first category's list, then into MaterialTemplateInfoActivity,
 * and through the download. It then opens the saved file with Apache POI to check the text of its
 * first slide.
 */
package com.welretix.ppt.aiui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welretix.JobTests;
import com.welretix.pptczd.aiui.activity.MaterialTemplateInfoActivity;
import com.welretix.pptczd.utils.CommonConfig;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import stubserver.StubServer;

/**
 * Office materials (nothing in the app opens the office tabs, so the test hosts them): the server's
 * categories become tabs, a category lists its materials, and a material opened from the list downloads for a VIP.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialTemplateFragmentTest {
    /**
     * Static, so every test in the class shares the one server that JobTests.server() supplies in
     * startServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logInAsVip() throws Exception {
        // The steps run in this order before each test: device preparation, login, VIP, storage
        // permission, then the remote config. Later steps act on the state the earlier ones leave.
        JobTests.prepareDevice();
        JobTests.logIn(server);
        JobTests.makeVip(server);
        JobTests.allowStorage();
        JobTests.fetchConfig();
    }

    @Test
    public void aMaterialFromTheListDownloads() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OfficeTypeFragment office = new OfficeTypeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, office).commitNow();
        // The pager's adapter appears only once the categories come back from the server, so the
        // test polls for it instead of asserting at once.
        assertTrue(JobTests.await(() -> office.getBinding().viewPager.getAdapter() != null));
        assertEquals(1, office.getBinding().viewPager.getAdapter().getCount()); // the PPT categories of 1118

        // The first child fragment is the list for the first tab, and it exists only after the
        // adapter above has been set.
        MaterialTemplateFragment materials = (MaterialTemplateFragment) office.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = materials.getBinding().recyclerView;
        // Waits for both the adapter's two items and two laid-out children, because
        // findViewHolderForAdapterPosition below needs row 0 attached to return a holder.
        assertTrue(JobTests.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click only records an intent on the host; building the info activity from that
        // intent is what actually runs the screen.
        MaterialTemplateInfoActivity info = Robolectric.buildActivity(MaterialTemplateInfoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("月度工作汇报", info.getBinding().nameText.getText().toString());
        assertEquals(3, info.getBinding().previewList.getAdapter().getItemCount());

        info.getBinding().submitButton.performClick();
        // String.valueOf turns a missing toast (null) into text, so the startsWith check fails
        // instead of throwing.
        assertTrue(JobTests.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("文件下载成功")));
        // The file is named after the material and written under CommonConfig.getWorksPath();
        // try-with-resources closes the slide show.
        try (XMLSlideShow pptx = new XMLSlideShow(new FileInputStream(new File(CommonConfig.getWorksPath(), "月度工作汇报.pptx")))) {
            assertEquals("月度工作汇报", ((XSLFTextShape) pptx.getSlides().get(0).getShapes().get(0)).getText());
        }
    }
}
