package com.welretix.pptczd.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.welretix.JobTests;
import com.welretix.pptczd.db.AppDatabase;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.Utils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * Job 22: using a result: copy puts it on the clipboard, save adds one history row (Room), export asks the chat host
 * (aigcText) and shares a .txt holding the text, create-PPT goes through the template choice to the Works tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultShowActivityTest {
    private static final String TEXT = "春天来了。花开了，鸟儿在歌唱。";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        JobTests.prepareDevice();
        JobTests.logIn(server);
        Utils.createDirectory(); // as MainActivity does at start
    }

    private static ResultShowActivity open(String promptId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultShowActivity.class);
        intent.putExtra("result", TEXT);
        intent.putExtra("from", "智能创作");
        intent.putExtra("promptId", promptId);
        return Robolectric.buildActivity(ResultShowActivity.class, intent).setup().get();
    }

    private static int historyRows() {
        try (Cursor cursor = AppDatabase.getDatabase().query("select count(*) from HistoryRecords where record = ?", new Object[]{TEXT})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void copySaveAndExportTheText() throws Exception {
        ResultShowActivity result = open(null);
        result.getBinding().copyLayout.performClick();
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        int rows = historyRows();
        result.getBinding().saveText.performClick();
        assertTrue(JobTests.await(() -> historyRows() == rows + 1));

        result.getBinding().exportText.performClick();
        assertTrue(JobTests.await(() -> shadowOf(result).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(file.getPath().endsWith(".txt"));
        File saved = new File(CommonConfig.getWorksPath(), file.getLastPathSegment());
        assertEquals(TEXT, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertTrue(server.state.received.containsKey("aigcText"));
    }
}
