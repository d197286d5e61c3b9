/*
 * Reaches YearEndSpecialTopicActivity from the second page of the home banner under Robolectric
 * and follows its three options against StubServer. An uploaded PDF built with PDFBox, and the
 * written report from CreaterActivity shown in ResultShowActivity, each go through
 * SelectTemplateActivity and end as a named work, read back with
 * ReplaceTemplateActivityTest.works. The third option streams an outline into
 * PPTOutlineStreamActivity. fromBanner and sendForm are the shared steps, and each test starts
 * from vipWithSettings with the class-wide server.
 */
package com.welretix.pptczd.aiui.activity;

import static com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivityTest.onHome;
import static com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivityTest.streamed;
import static com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivityTest.title;
import static com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivityTest.vipWithSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.tools.TextToPPTActivityTest;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;

/**
 * Against the stand-in server: the server's banner opens the year-end report; a PDF report uploaded
 * there, or the report text written from its form (1038, 1083), with a template chosen, becomes a work named after
 * its text's first sentence, its deck the text's sentences (1078), shown in the main screen's Works tab; the form
 * can also stream a year-end outline (1082).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YearEndSpecialTopicActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        vipWithSettings(server);
    }

    /** The year-end report, opened by a tap on the home banner's second page (the server names its class). */
    private static YearEndSpecialTopicActivity fromBanner(MainActivity main) throws InterruptedException {
        ViewGroup banner = onHome(main, R.id.banner);
        RecyclerView[] pages = new RecyclerView[1];
        // Takes the banner's RecyclerView child; if there were several, the last one would be
        // used.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof RecyclerView) {
                pages[0] = (RecyclerView) banner.getChildAt(i);
            }
        }
        // Three pages are expected from the server's banner list before scrolling, so that
        // position 1 exists.
        assertTrue(JobTests.awaitTimed(() -> pages[0].getAdapter() != null && pages[0].getAdapter().getItemCount() == 3));
        // Scrolling first makes the list bind position 1; the wait then covers that binding before
        // the tap.
        pages[0].scrollToPosition(1);
        assertTrue(JobTests.awaitTimed(() -> pages[0].findViewHolderForAdapterPosition(1) != null));
        pages[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        return JobTests.next(main, YearEndSpecialTopicActivity.class);
    }

    @Test
    public void anUploadedReportBecomesAWorkShownInTheWorksTab() throws Exception {
        // Storage access is granted first so the document picker can read the PDF written to
        // external storage.
        JobTests.allowStorageAccess();
        File file = new File(Environment.getExternalStorageDirectory(), "report.pdf");
        // Builds a one-page PDF with two lines of Helvetica text, 20 points apart, the first
        // starting 72 points from the left and 700 up; the first line is later expected as the
        // work's name and the second in the deck.
        try (PDDocument pdf = new PDDocument()) {
            PDPage page = new PDPage();
            pdf.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(pdf, page)) {
                text.beginText();
                text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                text.newLineAtOffset(72, 700);
                text.showText("Annual sales report");
                text.newLineAtOffset(0, -20);
                text.showText("Revenue grew by a fifth.");
                text.endText();
            }
            pdf.save(file);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        YearEndSpecialTopicActivity yearEnd = fromBanner(main);
        yearEnd.findViewById(R.id.m_special_ll_2).performClick();
        TextToPPTActivityTest.pickFirstDocument(yearEnd);

        SelectTemplateActivity select = JobTests.next(yearEnd, SelectTemplateActivity.class);
        ReplaceTemplateActivityTest.chooseTemplate(select, 0);
        select.getBinding().submitTv.performClick();
        Intent[] back = new Intent[1];
        // The one-element array keeps the intent once found; later polls stop at back[0] != null,
        // so nextIntent is not called again after it matched.
        assertTrue(JobTests.await(() -> back[0] != null || (back[0] = JobTests.nextIntent(select, MainActivity.class)) != null));
        // The main screen must be single-task for the intent to reach the running instance, which
        // controller.newIntent then plays out.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager()
                .getActivityInfo(new ComponentName(main, MainActivity.class), 0).launchMode);
        controller.newIntent(back[0]);
        // Page 2 of the main pager is the Works tab.
        assertEquals(2, main.getBinding().viewPager.getCurrentItem());
        assertTrue(JobTests.await(() -> ReplaceTemplateActivityTest.works(main).contains("Annual sales report")));
        // The PDF's second line, matched in the latest deck without its period.
        assertTrue(JobTests.latestDeck(server).contains("Revenue grew by a fifth"));
    }

    /** The report's form (option 1 or 3 of the year-end screen) filled with a post and its results, and sent. */
    private static CreaterActivity sendForm(YearEndSpecialTopicActivity yearEnd, int option) throws InterruptedException {
        // option is the view id of the year-end choice to tap.
        yearEnd.findViewById(option).performClick();
        CreaterActivity form = JobTests.next(yearEnd, CreaterActivity.class);
        // The form's first row takes the post and the second the results; the row order inside
        // R.id.layout decides which field gets which value.
        ViewGroup fields = form.findViewById(R.id.layout);
        ((EditText) fields.getChildAt(0).findViewById(R.id.m_input_et)).setText("销售经理");
        ((EditText) fields.getChildAt(1).findViewById(R.id.m_input_et)).setText("完成全年销售目标");
        form.findViewById(R.id.m_create_tv).performClick();
        return form;
    }

    @Test
    public void theReportsWrittenTextBecomesAWorkNamedFromIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ResultShowActivity result = JobTests.next(sendForm(fromBanner(main), R.id.m_special_ll_1), ResultShowActivity.class);
        // Waits until text is present and the typing effect has stopped, so the first line read
        // below is complete.
        assertTrue(JobTests.awaitTimed(() -> result.getBinding().resultText.length() > 0 && !result.getBinding().resultText.isTyping()));
        String firstLine = result.getBinding().resultText.getText().toString().trim().split("\n")[0];
        assertTrue(firstLine.contains("完成全年销售目标"));
        result.getBinding().createPptLayout.performClick();
        SelectTemplateActivity select = JobTests.next(result, SelectTemplateActivity.class);
        ReplaceTemplateActivityTest.chooseTemplate(select, 0);
        select.getBinding().submitTv.performClick();
        // The work is named after the first line cut at its first "。": a line "A。B" gives the name
        // "A".
        assertTrue(JobTests.await(() -> ReplaceTemplateActivityTest.works(main).contains(firstLine.split("。")[0])));
    }

    @Test
    public void theReportFormStreamsAYearEndOutline() throws Exception {
        CreaterActivity form = sendForm(fromBanner(Robolectric.buildActivity(MainActivity.class).setup().get()), R.id.m_special_ll_3);

        PPTOutlineStreamActivity outline = streamed(JobTests.next(form, PPTOutlineStreamActivity.class));
        // The post typed into the form's first row is sent as the job field of 1082.
        assertEquals("销售经理", server.state.received.get("1082").getAsJsonObject("param").get("job").getAsString());
        // The outline's first title is the post followed by "年终总结", and the second is the results
        // typed into the form.
        assertEquals("销售经理年终总结", title(outline, 0));
        assertEquals("完成全年销售目标", title(outline, 1));
    }
}
