/*
 * Tests the outline screen against the stub server, each test as a fresh VIP user whose device has
 * fetched settings. One test walks the whole path from the home tab through the topic screen, the
 * outline, the template choice and the preview to the Works tab. The other tests open the outline
 * screen directly with the extras the topic screen sends. They check a failed answer, chapter and
 * section edits sent as markdown under 1060, and regeneration. The helpers poll the screen's views
 * rather than sleeping, because the outline arrives by stream and is typed out over time.
 */
package com.welretix.pptczd.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.ppt.aiui.fragment.HomeFragment;
import com.welretix.pptczd.aiui.activity.main.ThemeCreationActivity;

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

/**
 * Against the stand-in server: a topic from the home tab, with the model chosen on its screen, streams
 * an outline (1055) shown as rows and, with a template chosen, becomes a work named after it in the Works tab;
 * a chapter edited through its pencil menu and title goes back with 1060; a regenerated outline keeps its first line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PPTOutlineStreamActivityTest {
    /**
     * Set once for the class and read to check the parameters of 1055, 1053 and 1060.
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

    /** A new VIP user, on a device that has the server's settings (as the start screen fetches them). */
    public static void vipWithSettings(StubServer server) throws Exception {
        // The device is reset first, so the fetched settings and the new login land on a clean
        // device.
        JobTests.prepareDevice();
        JobTests.fetchConfig();
        JobTests.logIn(server);
        JobTests.makeVip(server);
    }

    /** The screen's outline once streamed and typed out, as rows. */
    public static PPTOutlineStreamActivity streamed(PPTOutlineStreamActivity outline) throws InterruptedException {
        // A visible result layout is the signal that streaming and typing are done; the same
        // screen is returned so calls can be chained.
        assertTrue(JobTests.awaitTimed(() -> outline.getBinding().resultLayout.getVisibility() == View.VISIBLE));
        return outline;
    }

    /** The outline's row at position, scrolled into view as a user would. */
    public static View row(PPTOutlineStreamActivity outline, int position) throws InterruptedException {
        RecyclerView list = outline.getBinding().recyclerView;
        // Scrolling must come first because a RecyclerView binds holders only for rows in view; a
        // row off screen would have no holder and the wait would time out.
        list.scrollToPosition(position);
        assertTrue(JobTests.awaitTimed(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String title(PPTOutlineStreamActivity outline, int position) throws InterruptedException {
        // Goes through row, so the row is scrolled into view before its tv_title text is read.
        return ((TextView) row(outline, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** The home tab's view of this id on the main screen. */
    public static <V extends View> V onHome(MainActivity main, int id) {
        // Looks through the main screen's fragments for the home tab; if none is attached it
        // returns null, and a caller that clicks the result would throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.requireView().findViewById(id);
            }
        }
        return null;
    }

    /** The main screen after a tap on the home tab's view of this id. */
    public static MainActivity tapOnHome(int id) {
        // setup runs the main screen through its start-up, so its fragments exist before onHome
        // searches them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        onHome(main, id).performClick();
        return main;
    }

    @Test
    public void aTopicFromTheHomeTabBecomesAWorkInTheWorksTab() throws Exception {
        MainActivity main = tapOnHome(R.id.ll_theme);
        ThemeCreationActivity theme = JobTests.next(main, ThemeCreationActivity.class);
        // Create is pressed first with an empty topic to check the prompt toast.
        theme.getBinding().createButton.performClick();
        assertEquals("请输入PPT主题", ShadowToast.getTextOfLatestToast());
        // In the more-options dialog, tv_dp then tv_confirm picks the model; it is sent below as
        // modelCode 10002 in both 1055 and 1053.
        theme.getBinding().moreLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        theme.getBinding().inputEdit.setText("人工智能的发展与未来");
        theme.getBinding().createButton.performClick();

        PPTOutlineStreamActivity outline = streamed(JobTests.next(theme, PPTOutlineStreamActivity.class));
        // Parameters of the outline request: the typed topic and the chosen model.
        JsonObject sent = server.state.received.get("1055").getAsJsonObject("param");
        assertEquals("人工智能的发展与未来", sent.get("mainIdea").getAsString());
        assertEquals("10002", sent.get("modelCode").getAsString());
        // Row 0 holds the topic, and rows 1 and 3 hold chapters streamed for it.
        assertEquals("人工智能的发展与未来", title(outline, 0));
        assertEquals("人工智能", title(outline, 1));
        assertEquals("未来", title(outline, 3));

        outline.getBinding().nextText.performClick();
        SelectTemplateActivity select = JobTests.next(outline, SelectTemplateActivity.class);
        ReplaceTemplateActivityTest.chooseTemplate(select, 0);
        select.getBinding().submitTv.performClick();
        PPTPreviewActivity preview = JobTests.next(select, PPTPreviewActivity.class);
        // The reply to the preview page's request for id 2 describes the made work, whose name
        // must be the topic.
        JsonObject made = ReplaceTemplateActivityTest.page(server, preview.previewFragment, "2");
        assertEquals("人工智能的发展与未来", made.getAsJsonObject("data").get("name").getAsString());
        assertEquals("10002", server.state.received.get("1053").getAsJsonObject("param").get("modelCode").getAsString());
        // The main screen built at the start must list the work in its Works tab and have moved to
        // page 2.
        assertTrue(JobTests.await(() -> ReplaceTemplateActivityTest.works(main).contains("人工智能的发展与未来")));
        assertEquals(2, main.getBinding().viewPager.getCurrentItem());
    }

    /** The outline screen as the topic screen opens it. */
    private static PPTOutlineStreamActivity forTopic(String topic) {
        // The extras match what the topic screen sends, namely topic, language and length, with no
        // model chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPTOutlineStreamActivity.class)
                .putExtra("MainIdea", topic).putExtra("Language", "zh_hans").putExtra("Sheet", "lengthy");
        return Robolectric.buildActivity(PPTOutlineStreamActivity.class, intent).setup().get();
    }

    @Test
    public void aSensitiveWordAnswerEndsTheOutlineAndNextGoesNowhere() throws Exception {
        PPTOutlineStreamActivity outline = forTopic("违禁词的危害");
        String failed = outline.getString(R.string.生成失败);
        // The wait needs both the failure text and the end of typing, so the field is checked only
        // after it has stopped changing.
        assertTrue(JobTests.awaitTimed(() -> failed.equals(outline.getBinding().toastText.getText().toString())
                && !outline.getBinding().resultEditText.isTyping()));
        // The partial answer that was typed stays in the result field.
        assertEquals("违禁词", outline.getBinding().resultEditText.getText().toString());
        outline.getBinding().nextText.performClick();
        assertEquals(outline.getString(R.string.生成失败_请稍后重试), ShadowToast.getTextOfLatestToast());
        // The tap on next only shows a toast and starts no template choice screen.
        assertEquals(null, JobTests.nextIntent(outline, SelectTemplateActivity.class));
    }

    @Test
    public void anEditedChapterGoesWith1060AndARegeneratedOutlineKeepsItsFirstLine() throws Exception {
        PPTOutlineStreamActivity outline = streamed(forTopic("城市交通与绿色出行"));
        // The first streamed line is taken before any edit, because regeneration must keep it.
        String first = outline.getBinding().resultEditText.getText().toString().split("\n")[0];
        assertEquals("城市交通", first);

        // The pencil on chapter row 1 opens the menu, and tv_add adds a chapter, taking the list
        // from 3 rows to 4.
        row(outline, 1).findViewById(R.id.iv_edit).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(R.id.tv_add).performClick();
        assertEquals(4, outline.getBinding().recyclerView.getAdapter().getItemCount());
        // The new chapter sits at row 2 and is renamed through the dialog its title opens.
        row(outline, 2).findViewById(R.id.tv_title).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.input_cet)).setText("公共交通");
        rename.findViewById(R.id.submit_tv).performClick();
        // Next sends the edited outline as 1060 before opening template choice: the topic as #,
        // then each chapter as ##, with the new one between the old two.
        outline.getBinding().nextText.performClick();
        assertNotNull(JobTests.next(outline, SelectTemplateActivity.class));
        String markdown = server.state.received.get("1060").getAsJsonObject("param").get("markDownStr").getAsString();
        assertEquals("# 城市交通与绿色出行\n## 城市交通\n## 公共交通\n## 绿色出行\n", markdown);

        // Regenerate asks for confirmation first; dialog_common_tv_rigth confirms, and streamed
        // waits for the new outline.
        outline.getBinding().regenerateButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        streamed(outline);
        assertEquals(first, outline.getBinding().resultEditText.getText().toString().split("\n")[0]);
    }

    /** The first section row under the outline's row at position, once laid out. */
    private static View firstSection(PPTOutlineStreamActivity outline, int position) throws InterruptedException {
        // A one-element array carries the view out of the lambda, which may not assign to a
        // captured local variable.
        View[] found = new View[1];
        assertTrue(JobTests.awaitTimed(() -> {
            // Each poll looks up the row, then the nested list inside it and that list's first
            // holder; either can be null while layout is pending.
            RecyclerView.ViewHolder row = outline.getBinding().recyclerView.findViewHolderForAdapterPosition(position);
            RecyclerView.ViewHolder section = row == null ? null
                    : ((RecyclerView) row.itemView.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0);
            return (found[0] = section == null ? null : section.itemView) != null;
        }));
        return found[0];
    }

    @Test
    public void aSectionDeletedAfterChoosingTemplatesGoesBackWith1060() throws Exception {
        PPTOutlineStreamActivity outline = streamed(forTopic("城市交通与绿色出行"));
        row(outline, 1).findViewById(R.id.iv_edit).performClick();
        // tv_add_item adds a section under chapter 1, and the nested list shows it at position 0;
        // its content is renamed next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_item).performClick();
        firstSection(outline, 1).findViewById(R.id.tv_content).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.input_cet)).setText("换乘");
        rename.findViewById(R.id.submit_tv).performClick();
        outline.getBinding().nextText.performClick();
        assertNotNull(JobTests.next(outline, SelectTemplateActivity.class));
        // remove rather than get takes this 1060 request out of the map, so the later get can only
        // pass on a request sent after the delete.
        assertEquals("# 城市交通与绿色出行\n## 城市交通\n### 换乘\n## 绿色出行\n",
                server.state.received.remove("1060").getAsJsonObject("param").get("markDownStr").getAsString());

        // The section's own menu opens from iv_edit_2; tv_delete removes the section, leaving the
        // chapters as they were before it was added.
        firstSection(outline, 1).findViewById(R.id.iv_edit_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        outline.getBinding().nextText.performClick();
        assertNotNull(JobTests.next(outline, SelectTemplateActivity.class));
        assertEquals("# 城市交通与绿色出行\n## 城市交通\n## 绿色出行\n",
                server.state.received.get("1060").getAsJsonObject("param").get("markDownStr").getAsString());
    }
}
