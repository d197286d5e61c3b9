/*
 * Drives the long-text, outline and document screens end to end under Robolectric against one
 * StubServer shared by the whole class. Each test starts from a home tile via tapOnHome and
 * follows every started screen with JobTests.next, with vipWithSettings run before each test.
 * Outline results are read from the stream screen's adapter, and deck results from the page the
 * preview's web fragment loads. The levels and slides helpers flatten those trees into
 * newline-separated strings, so a whole outline or deck is checked with one assertion.
 * pickFirstDocument is public and static so other tests can drive the same picker.
 */
package com.welretix.pptczd.aiui.activity.tools;

import static com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivityTest.streamed;
import static com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivityTest.tapOnHome;
import static com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivityTest.title;
import static com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivityTest.vipWithSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welretix.JobTests;
import com.welretix.ppt.aiui.fragment.OutlineInputFragment;
import com.welretix.ppt.aiui.fragment.PptTextInputFragment;
import com.welretix.ppt.aiui.fragment.PptWebFragment;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivity;
import com.welretix.pptczd.aiui.activity.PPTPreviewActivity;
import com.welretix.pptczd.aiui.activity.ReplaceTemplateActivityTest;
import com.welretix.pptczd.aiui.activity.SelectTemplateActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.PptOutlineAdapter;
import com.welretix.pptczd.aiui.extract.TextWordActivity;
import com.welretix.pptczd.network.bean.PptOutlineItemBean;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.StubServer;

/**
 * Against the stand-in server: a long text from the home tab gives an outline of its sentences
 * (1070; taken whole, 1085, it is named after its first); a user outline, in Markdown or numbered form, gives
 * chapters at the levels it marks (1071, titles only; with body text, 1085, a chapter without points gets points of
 * its own words, which its deck shows); a picked document, uploaded, gives an outline of its
 * own sentences (1056).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextToPPTActivityTest {
    /**
     * Created once for the class and shared by every test; its state.received map holds request
     * bodies keyed by code, which tests read, check and clear.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        // vipWithSettings comes from the outline stream test, so each test here starts from the
        // same session that class uses.
        vipWithSettings(server);
    }

    @Test
    public void longTextGivesAnOutlineOfItsSentences() throws Exception {
        // tapOnHome taps the home tile with that id, and JobTests.next takes the screen that tap
        // started as the given class.
        TextToPPTActivity text = JobTests.next(tapOnHome(R.id.ll_longtext), TextToPPTActivity.class);
        // With the edit still empty, the click is refused with a toast, so this first click checks
        // the empty-input guard.
        text.getBinding().generateButton.performClick();
        assertEquals("请输入文本!", ShadowToast.getTextOfLatestToast());
        // Three sentences, ended by a full stop, an exclamation mark and nothing at all, so the
        // split must also keep a trailing fragment without a closing mark.
        text.getBinding().pptEdit.setText("新能源汽车销量增长。电池成本持续下降！充电网络逐步完善");
        text.getBinding().generateButton.performClick();

        PPTOutlineStreamActivity outline = streamed(JobTests.next(text, PPTOutlineStreamActivity.class));
        // Four rows for three sentences: the first sentence sits at position 1 and the last at 3,
        // with its missing mark causing no loss.
        assertEquals(4, outline.getBinding().recyclerView.getAdapter().getItemCount());
        assertEquals("新能源汽车销量增长", title(outline, 1));
        assertEquals("充电网络逐步完善", title(outline, 3));
        text.getBinding().text2.performClick(); // the whole text (1085): named after its first sentence
        // The same text screen is reused and its edit still holds the text, so only the mode
        // differs between the two generations.
        text.getBinding().generateButton.performClick();
        assertEquals("新能源汽车销量增长", title(streamed(JobTests.next(text, PPTOutlineStreamActivity.class)), 0));
    }

    /**
     * In the document picker that host started (TextWordActivity): Next with nothing chosen shows the error and
     * stays; then the first listed document is chosen and handed back to host.
     */
    public static void pickFirstDocument(Activity host) throws InterruptedException {
        // The exact intent the host started is kept so that receiveResult below can match it to
        // the host's pending request.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        TextWordActivity picker = Robolectric.buildActivity(TextWordActivity.class, pick).setup().get();
        picker.getBinding().nextButton.performClick();
        // Next with nothing selected must show a dialog and leave the picker open; the later Next
        // works only because a row is selected first.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(picker.isFinishing());
        RecyclerView files = picker.getBinding().recyclerView;
        // The list fills asynchronously, so the click waits until the row at position 0 is bound.
        assertTrue(JobTests.awaitTimed(() -> files.findViewHolderForAdapterPosition(0) != null));
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.getBinding().nextButton.performClick();
        // The picker's result intent is handed to the host by hand, because Robolectric does not
        // deliver it on its own.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void aDocumentGivesAnOutlineOfItsOwnWords() throws Exception {
        // Storage access is granted first, because the file below is written under external
        // storage, where the picker must then list it.
        JobTests.allowStorageAccess();
        // The file name is what the upload label must show after picking.
        File file = new File(Environment.getExternalStorageDirectory(), "Documents/季度报告.docx");
        file.getParentFile().mkdirs();
        // Two paragraphs of one sentence each, written with Apache POI so the file is a real
        // .docx.
        try (XWPFDocument word = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            word.createParagraph().createRun().setText("第一季度，销售额增长。");
            word.createParagraph().createRun().setText("第二季度开拓新市场。");
            word.write(out);
        }
        DocumentToPPTActivity document = JobTests.next(tapOnHome(R.id.ll_doc), DocumentToPPTActivity.class);
        View button = document.findViewById(R.id.doc_ppt_btn);
        // With no document yet, the first click starts the picker; the second click, once the name
        // shows, starts generation.
        button.performClick();
        pickFirstDocument(document);
        assertEquals("季度报告.docx", ((TextView) document.findViewById(R.id.show_upload_name)).getText().toString());
        button.performClick();

        PPTOutlineStreamActivity outline = streamed(JobTests.next(document, PPTOutlineStreamActivity.class));
        // The content param of the recorded 1056 request must include /timelimit/, so the document
        // reaches the server through its upload rather than from the screen.
        assertTrue(server.state.received.get("1056").getAsJsonObject("param").get("content").getAsString().contains("/timelimit/"));
        // The first paragraph's title drops its closing full stop but keeps the inner comma;
        // positions 0 and 2 map to the two paragraphs.
        assertEquals("第一季度，销售额增长", title(outline, 0));
        assertEquals("第二季度开拓新市场", title(outline, 2));
    }

    /** The outline's level-1 title, then each node below it as level and title, depth first. */
    private static String levels(PPTOutlineStreamActivity outline) {
        StringBuilder out = new StringBuilder();
        // getData holds the top-level items, and the recursive overload walks their children depth
        // first.
        levels(((PptOutlineAdapter) outline.getBinding().recyclerView.getAdapter()).getData(), out);
        return out.toString();
    }

    private static void levels(List<PptOutlineItemBean> items, StringBuilder out) {
        // A null child list counts as empty, which ends the recursion at leaves; for example, a
        // level-1 title with one level-2 child gives "1Title\n2Child\n".
        for (PptOutlineItemBean item : items == null ? List.<PptOutlineItemBean>of() : items) {
            // The level and title are written with no separator, so each chapter line begins
            // "\n2", which the outline test splits on.
            out.append(item.getLevel()).append(item.getTitle()).append('\n');
            levels(item.getChildren(), out);
        }
    }

    @Test
    public void aUserOutlineKeepsTheLevelsItMarks() throws Exception {
        OutlineToPPTActivity input = JobTests.next(tapOnHome(R.id.ll_outline), OutlineToPPTActivity.class);
        // One slot per input tab, filled in fragment-manager order; i counts only the two input
        // fragments.
        String[] found = new String[2];
        int i = 0;
        for (Fragment tab : input.getSupportFragmentManager().getFragments()) {
            if (tab instanceof PptTextInputFragment || tab instanceof OutlineInputFragment) {
                // Each tab's example button fills its edit with a sample outline, which is then
                // generated at once.
                tab.requireView().findViewById(R.id.btn_example).performClick();
                tab.requireView().findViewById(R.id.btn_generate_ppt).performClick();
                // Each tab's outline is read before the next tab starts its own, because
                // JobTests.next takes the latest screen that input started.
                found[i++] = levels(streamed(JobTests.next(input, PPTOutlineStreamActivity.class)));
            }
        }
        // Splitting on "\n2" cuts before each level-2 line, so 5 pieces mean the title part plus 4
        // chapters.
        assertEquals(5, found[0].split("\n2").length);
        assertTrue(found[0].startsWith("1大学生心理健康与压力管理\n2心理健康的重要性\n3心理健康与成长发展\n4对学业成就的影响\n"));
        assertTrue(found[0].contains("\n2压力的来源与影响\n3大学生压力的来源\n4学业压力\n"));
        // Both tabs must produce the very same string, levels and titles alike.
        assertEquals(found[0], found[1]);
    }

    @Test
    public void withBodyTextEachChapterWithoutPointsGetsPointsOfItsWords() throws Exception {
        OutlineToPPTActivity input = JobTests.next(tapOnHome(R.id.ll_outline), OutlineToPPTActivity.class);
        // Only the Markdown tab is used, while the mode switches are looked up on the activity
        // itself.
        View tab = input.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OutlineInputFragment).findFirst().get().requireView();
        // Earlier records are cleared so that the final containsKey proves each mode sent its own
        // request within this test.
        server.state.received.remove("1071");
        server.state.received.remove("1085");
        String[] decks = new String[2];
        for (int i = 0; i < 2; i++) { // 仅标题 (1071), then 含正文 (1085)
            // i == 0 picks titles only and i == 1 picks body text; the edit is refilled each pass
            // with a three-level outline in which one chapter has a sub-point and the other has
            // none.
            input.findViewById(i == 0 ? R.id.m_nobody_tv : R.id.m_body_tv).performClick();
            ((EditText) tab.findViewById(R.id.outline_ppt_edit)).setText("# 城市社区花园\n## 社区花园的意义\n### 邻里交往\n## 花园的建设与管理");
            tab.findViewById(R.id.btn_generate_ppt).performClick();
            PPTOutlineStreamActivity outline = streamed(JobTests.next(input, PPTOutlineStreamActivity.class));
            // From the outline, Next opens template choice, where the first template is chosen and
            // submitted to reach the preview.
            outline.getBinding().nextText.performClick();
            SelectTemplateActivity select = JobTests.next(outline, SelectTemplateActivity.class);
            ReplaceTemplateActivityTest.chooseTemplate(select, 0);
            select.getBinding().submitTv.performClick();
            PPTPreviewActivity preview = JobTests.next(select, PPTPreviewActivity.class);
            PptWebFragment web = (PptWebFragment) preview.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            // page reads the deck from the preview's web fragment with the argument "2", and
            // slides turns it into one line per slide.
            decks[i] = slides(ReplaceTemplateActivityTest.page(server, web, "2"));
        }
        assertTrue(server.state.received.containsKey("1071") && server.state.received.containsKey("1085"));
        // Titles only: the chapter with a sub-point shows it as a point, and the chapter without
        // one shows none.
        assertEquals("城市社区花园\n社区花园的意义 - 邻里交往\n花园的建设与管理\n", decks[0]);
        // With body text the only change is that the bare chapter gains points made of its own
        // words, 花园, 建设 and 管理.
        assertEquals(decks[0].replace("花园的建设与管理\n", "花园的建设与管理 - 花园 - 建设 - 管理\n"), decks[1]);
    }

    /** The generated deck as the page shows it: a line a slide, its title and its points. */
    private static String slides(JsonObject page) {
        StringBuilder out = new StringBuilder();
        // Every slide must carry a children array, even an empty one; a slide titled A with points
        // b and c becomes "A - b - c\n".
        for (JsonElement slide : page.getAsJsonObject("data").getAsJsonArray("slides")) {
            out.append(slide.getAsJsonObject().get("title").getAsString());
            for (JsonElement point : slide.getAsJsonObject().getAsJsonArray("children")) {
                out.append(" - ").append(point.getAsJsonObject().get("title").getAsString());
            }
            out.append('\n');
        }
        return out.toString();
    }
}
