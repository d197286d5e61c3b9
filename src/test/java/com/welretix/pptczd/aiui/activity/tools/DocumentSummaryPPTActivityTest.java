/*
 * Tests the document summary tool for a logged-in VIP user with all-files access. A text file
 * written to external storage is picked in TextWordActivity, and its result is handed back to
 * DocumentSummaryPPTActivity. Submitting then starts ResultShowActivity with the summary. Other
 * tests check that the picker refuses next with no file chosen, that submit without a file only
 * shows a toast, and that the document screen's back arrow finishes it. openPicker returns the
 * picker and passes the summary screen out through a one-slot array, because the caller needs
 * both.
 */
package com.welretix.pptczd.aiui.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.ResultShowActivity;
import com.welretix.pptczd.aiui.extract.TextWordActivity;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * "文档总结" from the toolbox: a text file picked in TextWordActivity is uploaded (OSS), summarised by 1066
 * ("ChatFile") and shown; the picker's own check stops "next" while no file is chosen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentSummaryPPTActivityTest {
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
        JobTests.fetchConfig(); // as the splash screen does (file size limit)
        // the user allowed all-files access
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** Opens the summary screen from the toolbox, taps "upload" and opens the picker it asks for. */
    private static TextWordActivity openPicker(DocumentSummaryPPTActivity[] summary) {
        // summary[0] is filled before the picker is built, so the caller can later deliver the
        // picker's result to it.
        summary[0] = Robolectric.buildActivity(DocumentSummaryPPTActivity.class, JobTests.openTool(6)).setup().get();
        summary[0].getBinding().updateTv.performClick();
        Intent pick = shadowOf(summary[0]).getNextStartedActivity();
        return Robolectric.buildActivity(TextWordActivity.class, pick).setup().get();
    }

    @Test
    public void summaryOfAPickedTextFileIsMadeOfItsWords() throws Exception {
        // The file goes into the external storage root, where the picker must list it as its only
        // item.
        File doc = new File(Environment.getExternalStorageDirectory(), "会议纪要.txt");
        Files.write(doc.toPath(), "季度销售增长明显。新产品 市场反馈良好。下季度 扩大渠道。".getBytes(StandardCharsets.UTF_8));
        DocumentSummaryPPTActivity[] summary = new DocumentSummaryPPTActivity[1];
        TextWordActivity picker = openPicker(summary);
        RecyclerView list = picker.getBinding().recyclerView;
        // Waits for exactly one row; any other file left in that folder would change the count.
        assertTrue(JobTests.await(() -> list.getAdapter().getItemCount() == 1));
        // Measuring and laying out the RecyclerView creates its view holders; without a layout,
        // findViewHolderForAdapterPosition finds none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.getBinding().nextButton.performClick();
        // The picker's result is delivered to the summary screen by hand, with the picker's launch
        // intent as the request, since the shadow does not pass it back by itself.
        shadowOf(summary[0]).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("会议纪要.txt", summary[0].getBinding().fileTv.getText().toString());

        summary[0].getBinding().submitTv.performClick();
        // Submitting uploads and summarises asynchronously, so the next started activity is peeked
        // until it appears and only then taken.
        assertTrue(JobTests.await(() -> shadowOf(summary[0]).peekNextStartedActivity() != null));
        Intent next = shadowOf(summary[0]).getNextStartedActivity();
        assertEquals(ResultShowActivity.class.getName(), next.getComponent().getClassName());
        TextView text = Robolectric.buildActivity(ResultShowActivity.class, next).setup().get().getBinding().resultText;
        // The whole text is compared, punctuation included.
        assertEquals("季度销售增长明显，新产品，市场反馈良好，下季度，扩大渠道。", text.getText().toString());
    }

    @Test
    public void nextWithNoFileChosenShowsThePickersError() throws Exception {
        DocumentSummaryPPTActivity[] summary = new DocumentSummaryPPTActivity[1];
        TextWordActivity picker = openPicker(summary);
        // No row was clicked, so next has no file to return.
        picker.getBinding().nextButton.performClick();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("请先选择音频，然后才可以进入下一步！", ((TextView) error.findViewById(R.id.message)).getText().toString());
        // No result intent is set, so the summary screen gets nothing back.
        assertNull(shadowOf(picker).getResultIntent());
    }

    @Test
    public void submitBeforeAnyFileIsChosenAsksForOne() throws Exception {
        DocumentSummaryPPTActivity summary = Robolectric.buildActivity(DocumentSummaryPPTActivity.class, JobTests.openTool(6)).setup().get();
        summary.getBinding().submitTv.performClick();
        // The toast is polled because it may come after the click returns; the screen must stay
        // open.
        assertTrue(JobTests.await(() -> "请先选择文件".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(summary.isFinishing());
    }

    /** The back arrow of the document screen (文档生成, the home screen's entry) leaves it. */
    @Test
    public void backArrowOfTheDocumentScreenLeavesIt() {
        DocumentToPPTActivity document = Robolectric.buildActivity(DocumentToPPTActivity.class).setup().get();
        JobTests.tap(document.findViewById(R.id.back));
        assertTrue(document.isFinishing());
    }
}
