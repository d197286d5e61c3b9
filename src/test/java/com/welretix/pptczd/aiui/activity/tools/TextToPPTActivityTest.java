package com.welretix.pptczd.aiui.activity.tools;

import static com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivityTest.streamed;
import static com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivityTest.tapOnHome;
import static com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.welretix.JobTests;
import com.welretix.ppt.aiui.fragment.OutlineInputFragment;
import com.welretix.ppt.aiui.fragment.PptTextInputFragment;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.PptOutlineAdapter;
import com.welretix.pptczd.network.bean.PptOutlineItemBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/**
 * Jobs 5 and 6 against the stand-in server: a long text from the home tab gives an outline of its sentences
 * (1070); a user outline, in Markdown or numbered form, gives chapters at the levels it marks (1071).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextToPPTActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        JobTests.prepareDevice();
        JobTests.logIn(server);
        JobTests.makeVip(server);
    }

    @Test
    public void longTextGivesAnOutlineOfItsSentences() throws Exception {
        TextToPPTActivity text = JobTests.next(tapOnHome(R.id.ll_longtext), TextToPPTActivity.class);
        text.getBinding().generateButton.performClick();
        assertEquals("请输入文本!", ShadowToast.getTextOfLatestToast());
        text.getBinding().pptEdit.setText("新能源汽车销量增长。电池成本持续下降！充电网络逐步完善");
        text.getBinding().generateButton.performClick();

        PPTOutlineStreamActivity outline = streamed(JobTests.next(text, PPTOutlineStreamActivity.class));
        assertEquals(4, outline.getBinding().recyclerView.getAdapter().getItemCount());
        assertEquals("新能源汽车销量增长", title(outline, 1));
        assertEquals("充电网络逐步完善", title(outline, 3));
    }

    /** The outline's level-1 title, then each node below it as level and title, depth first. */
    private static String levels(PPTOutlineStreamActivity outline) {
        StringBuilder out = new StringBuilder();
        levels(((PptOutlineAdapter) outline.getBinding().recyclerView.getAdapter()).getData(), out);
        return out.toString();
    }

    private static void levels(List<PptOutlineItemBean> items, StringBuilder out) {
        for (PptOutlineItemBean item : items == null ? List.<PptOutlineItemBean>of() : items) {
            out.append(item.getLevel()).append(item.getTitle()).append('\n');
            levels(item.getChildren(), out);
        }
    }

    @Test
    public void aUserOutlineKeepsTheLevelsItMarks() throws Exception {
        OutlineToPPTActivity input = JobTests.next(tapOnHome(R.id.ll_outline), OutlineToPPTActivity.class);
        String[] found = new String[2];
        int i = 0;
        for (Fragment tab : input.getSupportFragmentManager().getFragments()) {
            if (tab instanceof PptTextInputFragment || tab instanceof OutlineInputFragment) {
                tab.requireView().findViewById(R.id.btn_example).performClick();
                tab.requireView().findViewById(R.id.btn_generate_ppt).performClick();
                found[i++] = levels(streamed(JobTests.next(input, PPTOutlineStreamActivity.class)));
            }
        }
        assertEquals(5, found[0].split("\n2").length);
        assertTrue(found[0].startsWith("1大学生心理健康与压力管理\n2心理健康的重要性\n3心理健康与成长发展\n4对学业成就的影响\n"));
        assertTrue(found[0].contains("\n2压力的来源与影响\n3大学生压力的来源\n4学业压力\n"));
        assertEquals(found[0], found[1]);
    }
}
