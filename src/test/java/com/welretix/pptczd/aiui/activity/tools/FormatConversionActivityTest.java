/*
 * Tests file conversion from the tools screen as a logged-in VIP with storage allowed. pick opens
 * the named conversion from AllToolsActivity and delivers a file or content uri as the picker's
 * result. convert then starts the conversion, opens the result screen from the queued intent and
 * saves the output to the works folder. The round-trip tests build real PDF and Word files with
 * PDFBox and POI and read the saved output back. Other tests cover a failed conversion's progress
 * and a nameless provider document.
 */
package com.welretix.pptczd.aiui.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.welretix.JobTests;
import com.welretix.pptczd.chargecache.DataManager;
import com.welretix.pptczd.utils.CommonConfig;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * Converting a file from the tools screen, as a logged-in VIP: the picked file is uploaded, the stand-in
 * conversion host converts it, and the result screen saves a file holding the source's words; a failed conversion
 * ends the progress.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormatConversionActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logInAsVip() throws Exception {
        JobTests.prepareDevice();
        JobTests.logIn(server);
        JobTests.makeVip(server);
        JobTests.allowStorage();
        // The config is fetched in setup, before any screen of these tests is built.
        JobTests.fetchConfig();
    }

    @Test
    public void pdfToWordSavesADocxHoldingThePdfsWords() throws Exception {
        // Source files go into the app's own files folder, so writing them needs no storage
        // permission.
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sales.pdf");
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                text.beginText();
                // Helvetica from the standard 14 fonts needs no embedded font file; the size is
                // 14, and the line starts 60 points from the left and 700 points up.
                text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
                text.newLineAtOffset(60, 700);
                text.showText("Quarterly sales grew");
                text.endText();
            }
            doc.save(pdf);
        }
        // convert returns the saved file, which is opened as a docx and must contain the PDF's
        // line.
        try (XWPFDocument word = new XWPFDocument(new FileInputStream(convert("PDF转Word", pdf, ".docx")))) {
            assertTrue(new XWPFWordExtractor(word).getText().contains("Quarterly sales grew"));
        }
    }

    @Test
    public void wordToPdfSavesAPdfHoldingTheWords() throws Exception {
        File docx = new File(RuntimeEnvironment.getApplication().getFilesDir(), "budget.docx");
        try (XWPFDocument word = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            word.createParagraph().createRun().setText("Annual budget plan");
            word.write(out);
        }
        // The saved PDF is loaded back, and its extracted text must contain the Word paragraph.
        try (PDDocument pdf = Loader.loadPDF(convert("Word转PDF", docx, ".pdf"))) {
            assertTrue(new PDFTextStripper().getText(pdf).contains("Annual budget plan"));
        }
    }

    @Test
    public void aFailedConversionEndsTheProgress() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.pdf");
        // Plain text under a .pdf name, so that the conversion fails.
        Files.write(broken.toPath(), "no pdf here".getBytes());
        FormatConversionActivity conversion = pick("PDF转Word", broken);
        conversion.getBinding().startConversionTv.performClick();
        // Only the start of the failure toast is matched, so any detail after the prefix does not
        // matter.
        assertTrue(JobTests.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("转换失败")));

        // The progress is read once the failure shows; after 20 more seconds of looper time it
        // must not have moved, so nothing keeps advancing it.
        int progress = conversion.getBinding().updateProgress.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(progress, conversion.getBinding().updateProgress.getProgress());
        conversion.onBackPressed(); // no "leaving fails the conversion" dialog any more
        assertTrue(conversion.isFinishing());
    }

    @Test
    public void aPickedDocumentWhoseProviderGivesNoNameIsTakenUnderAFreshName() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "unnamed.pdf");
        // The content is only compared byte for byte, never parsed.
        Files.write(pdf.toPath(), "%PDF-1.4 unnamed".getBytes());
        // Registers NamelessDocuments under the authority that the uri below names.
        Robolectric.setupContentProvider(NamelessDocuments.class, "nameless.documents");
        FormatConversionActivity conversion = pick("PDF转Word", Uri.parse("content://nameless.documents/unnamed.pdf"));

        // The screen shows the name it chose; the copy under that name in the cache folder must
        // equal the source byte for byte.
        File copy = new File(RuntimeEnvironment.getApplication().getCacheDir(), conversion.getBinding().updateTv.getText().toString());
        assertTrue(Arrays.equals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(copy.toPath())));
    }

    // A document provider that gives no name for its documents, which are the files folder's
    public static class NamelessDocuments extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Returns one row with a null display name, whatever projection is asked for, so any
            // caller reading DISPLAY_NAME gets no name.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{null});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The uri's last segment names a file in the provider's files folder, opened
            // read-only; if that file is missing, open throws FileNotFoundException.
            return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    // The tools screen's conversion named title, with file picked as the system picker returns it
    private static FormatConversionActivity pick(String title, File file) {
        return pick(title, Uri.fromFile(file));
    }

    // The tools screen's conversion named title, with the document at uri picked
    private static FormatConversionActivity pick(String title, Uri uri) {
        AllToolsActivity tools = Robolectric.buildActivity(AllToolsActivity.class).setup().get();
        // Walks the conversion items until the title matches; title must be among them, or get
        // runs past the end of the list.
        int position = 0;
        while (!DataManager.getInstance().getPdfConvertItems().get(position).title.equals(title)) {
            position++;
        }
        // The tool list is clicked at the same position, so its rows must follow the order of
        // getPdfConvertItems.
        tools.getBinding().toolRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        FormatConversionActivity conversion = Robolectric.buildActivity(FormatConversionActivity.class,
                shadowOf(tools).getNextStartedActivity()).setup().get();
        conversion.getBinding().updateCl.performClick();
        // updateCl starts the picker for a result, and that request is answered with the uri as
        // the result's data.
        Intent picker = shadowOf(conversion).getNextStartedActivityForResult().intent;
        shadowOf(conversion).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // Clears the queued intents so that convert's later peek sees only what starting the
        // conversion queues.
        shadowOf(conversion).clearNextStartedActivities();
        return conversion;
    }

    // Converts file, opens the result screen as the conversion screen does and saves the result, of that suffix
    private static File convert(String title, File file, String suffix) throws Exception {
        FormatConversionActivity conversion = pick(title, file);
        conversion.getBinding().startConversionTv.performClick();
        // The conversion finishes asynchronously, so the test polls until the result screen's
        // intent is queued.
        assertTrue(JobTests.await(() -> shadowOf(conversion).peekNextStartedActivity() != null));
        FormatConversionResultActivity result = Robolectric.buildActivity(FormatConversionResultActivity.class,
                shadowOf(conversion).getNextStartedActivity()).setup().get();
        String name = result.getBinding().titleView.getText().toString();
        // The result title becomes the saved file's name and must carry the target suffix.
        assertTrue(name.endsWith(suffix));

        result.getBinding().saveView.performClick();
        // Saving queues a share screen afterwards, so its appearance shows that the file was
        // written.
        assertTrue(JobTests.await(() -> shadowOf(result).peekNextStartedActivity() != null)); // saved, then shared
        // The saved file is looked up in the works folder under the result title's name.
        return new File(CommonConfig.getWorksPath() + name);
    }
}
