/*
 * Tests choosing a local audio file in AddMediaActivity, opened from the extraction screen's
 * second tab, and sending it on for its transcript. AudioStore is registered under MediaStore's
 * authority, so the app's audio query gets two rows backed by small real files. Each test logs in
 * with credits but no VIP, opens the picker from the tab's add layout and drives it by row clicks.
 * The main looper is idled after each click so list and selection changes settle before the next
 * step.
 */
package com.welretix.pptczd.aiui.extract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Audio.Media;
import android.provider.MediaStore;
import android.widget.TextView;

import com.welretix.JobTests;
import com.welretix.app.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Extracting text from a local audio file: the extraction screen's local tab lists the device's audio, and
 * the item chosen, also from a search, comes back as its transcript; an item chosen and then undone is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddMediaActivityTest {
    /**
     * Created once for the class and shared by both tests.
     */
    private static StubServer server;

    /** The device's audio as MediaStore lists it: a long lecture, then a one-minute meeting note. */
    public static class AudioStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The provider ignores the projection, selection and order and always returns both
            // rows, so a search has to narrow the list in the app for row 0 to become the meeting
            // note.
            MatrixCursor cursor = new MatrixCursor(new String[]{Media.DATA, Media.DISPLAY_NAME, Media.TITLE, Media.ARTIST,
                    Media.DURATION, Media.SIZE, Media.DATE_ADDED});
            // Durations are in milliseconds: 1200000 is twenty minutes and 60000 is one minute.
            for (String[] audio : new String[][]{{"长篇讲座.mp3", "1200000"}, {"会议记录.mp3", "60000"}}) {
                File file = new File(getContext().getFilesDir(), audio[0]);
                try {
                    // Each file is written with ten bytes so it exists and its SIZE column reads
                    // 10.
                    Files.write(file.toPath(), new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                // DATA holds the real file path; title and artist are empty and the date added is
                // 0.
                cursor.addRow(new Object[]{file.getPath(), audio[0], "", "", Long.valueOf(audio[1]), file.length(), 0L});
            }
            return cursor;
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
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        JobTests.prepareDevice();
        JobTests.logIn(server);
        JobTests.refreshVip(); // credits open the local tab without VIP
        JobTests.allowStorage();
        // Registering under MediaStore.AUTHORITY sends the app's MediaStore audio queries to
        // AudioStore.
        Robolectric.setupContentProvider(AudioStore.class, MediaStore.AUTHORITY);
        JobTests.fetchConfig();
    }

    @Test
    public void theAudioChosenFromASearchGivesItsTranscript() throws Exception {
        // Fragment index 1 of the extraction screen is the local audio tab.
        AudioTextExtractFragment local = (AudioTextExtractFragment) ExtractCopyActivityTest.open().fragments.get(1);
        AddMediaActivity add = openAddMedia(local);
        // After the search text is set, the row read below is the first one the filtered list
        // shows, and clicking its root selects it.
        add.getBinding().searchInput.setText("会议");
        row(add).findViewById(R.id.m_root_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add.getBinding().nextButton.performClick();
        // Next with a selection closes the picker at once, while the transcript reaches the tab
        // later, hence the wait.
        assertTrue(add.isFinishing());
        assertTrue(JobTests.await(() -> local.getBinding().contentText.getText().length() > 0));
        assertEquals("会议记录。", local.getBinding().contentText.getText().toString());
    }

    @Test
    public void anAudioChosenAndUndoneIsNotSent() throws Exception {
        AddMediaActivity add = openAddMedia((AudioTextExtractFragment) ExtractCopyActivityTest.open().fragments.get(1));
        // Two clicks on the same row's head icon select it and then deselect it, so Next finds
        // nothing chosen.
        row(add).findViewById(R.id.m_head_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(add).findViewById(R.id.m_head_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add.getBinding().nextButton.performClick();
        // The picker stays open, and the dialog's message view holds the prompt to choose audio
        // first.
        assertFalse(add.isFinishing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals("请先选择音频，然后才可以进入下一步！", message.getText().toString());
    }

    private static AddMediaActivity openAddMedia(AudioTextExtractFragment local) {
        // The add layout only starts an intent, which is built into a real picker here because
        // Robolectric does not launch it.
        local.getBinding().addLayout.performClick();
        return Robolectric.buildActivity(AddMediaActivity.class,
                shadowOf(local.requireActivity()).getNextStartedActivity()).setup().get();
    }

    // The first row the list shows
    private static android.view.View row(AddMediaActivity add) {
        // Idling first lets pending adapter updates, such as the search filter, lay out before the
        // first visible child is read.
        shadowOf(Looper.getMainLooper()).idle();
        return add.getBinding().recyclerView.getChildAt(0);
    }
}
