/*
 * Opens ResultShowActivity with intent extras under Robolectric and checks each action on its
 * result: the clipboard copy, a saved HistoryRecords row counted through Room, the shared .txt
 * file and its failure when the chat host is unreachable, the PPT path through
 * SelectTemplateActivity back to MainActivity, and a refused stream. Before each test the device
 * is reset, the user logged in, and two statics, CommonConfig.mRootPath and FileProvider's root
 * cache, are pointed at this test's storage by reflection. After each test putBack restores their
 * earlier values, so later test classes see what they had.
 */
package com.welretix.pptczd.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welretix.JobTests;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.network.bean.ParamsInfos;
import com.welretix.ppt.aiui.fragment.TemplateListFragment;
import com.welretix.pptczd.db.AppDatabase;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.SDCardHelper;
import com.welretix.pptczd.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;
import stubserver.StubState;

/**
 * Using a result: copy puts it on the clipboard, save adds one history row (Room), export asks the chat host
 * (aigcText) and shares a .txt holding the text, create-PPT goes through the template choice to the Works tab (an
 * outline result's deck has a slide a chapter, titled without its marks); a stream refused for spent uses shows why and opens the VIP centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultShowActivityTest {
    /**
     * historyRows counts rows whose record equals this exact text, so it also identifies the row a
     * save adds.
     */
    private static final String TEXT = "春天来了。花开了，鸟儿在歌唱。";
    /** A PPT大纲 result: an outline marked with # and ##. */
    private static final String OUTLINE = "# 春天来了\n## 1. 花开了\n## 2. 鸟儿在歌唱\n";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    /**
     * CommonConfig.mRootPath as it was before this test, written back in putBack.
     */
    private Object oldRoot;
    /**
     * A copy of FileProvider's cached roots from before the test; the live map is cleared so the
     * provider's next lookup builds its roots against the new storage path.
     */
    private final Map<Object, Object> oldProviderRoots = new HashMap<>();

    @Before
    public void logIn() throws Exception {
        JobTests.prepareDevice();
        JobTests.logIn(server);
        // CommonConfig's folder root and FileProvider's roots stay in statics from the first test that used them:
        // for this test both are on its device (put back after it); the folders are made as MainActivity does
        oldRoot = field(CommonConfig.class, "mRootPath").get(null);
        // Points the root at this device's external storage plus DIR_ROOT, so files written by
        // export land where the test reads them back.
        field(CommonConfig.class, "mRootPath").set(null, SDCardHelper.getExternalStorageDirectory() + "/" + CommonConfig.DIR_ROOT);
        oldProviderRoots.putAll(providerRoots());
        providerRoots().clear();
        // Creates the app folders under the new root before any action writes into them.
        Utils.createDirectory();
    }

    @After
    public void putBack() throws Exception {
        field(CommonConfig.class, "mRootPath").set(null, oldRoot);
        // Cleared first so roots built during the test do not stay beside the restored ones.
        providerRoots().clear();
        providerRoots().putAll(oldProviderRoots);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields declared on that class itself, private ones included;
        // setAccessible lets the test read and write them.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> providerRoots() throws Exception {
        // The static map itself is returned, so clear and putAll on it change the provider's own
        // cache.
        return (Map<Object, Object>) field(FileProvider.class, "sCache").get(null);
    }

    private static ResultShowActivity open(String promptId, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultShowActivity.class);
        intent.putExtra("result", text);
        intent.putExtra("from", "智能创作");
        // copySaveAndExportTheText passes a null promptId; the create-PPT test passes "11372",
        // with which the create-PPT button is expected to be visible.
        intent.putExtra("promptId", promptId);
        return Robolectric.buildActivity(ResultShowActivity.class, intent).setup().get();
    }

    private static int historyRows() {
        // Counts by exact text, so rows with other text do not change the count; the try closes
        // the cursor.
        try (Cursor cursor = AppDatabase.getDatabase().query("select count(*) from HistoryRecords where record = ?", new Object[]{TEXT})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void copySaveAndExportTheText() throws Exception {
        ResultShowActivity result = open(null, TEXT);
        result.getBinding().copyLayout.performClick();
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Counted before the save so the check is relative: earlier runs may already have left
        // rows with the same text.
        int rows = historyRows();
        result.getBinding().saveText.performClick();
        assertTrue(JobTests.await(() -> historyRows() == rows + 1));

        result.getBinding().exportText.performClick();
        // The chooser starts only after the export's aigcText request, checked below, so it is
        // awaited rather than read at once.
        assertTrue(JobTests.await(() -> shadowOf(result).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(file.getPath().endsWith(".txt"));
        // The shared file is looked up by the URI's last path segment inside the works folder, and
        // its UTF-8 content must equal the result text.
        File saved = new File(CommonConfig.getWorksPath(), file.getLastPathSegment());
        assertEquals(TEXT, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertTrue(server.state.received.containsKey("aigcText"));

        String host = System.getProperty("pptczd.server");
        // Binding port 0 takes a free port, and closing the socket right after leaves nothing
        // listening there, so the next request to that host fails to connect.
        try (ServerSocket gone = new ServerSocket(0)) {
            System.setProperty("pptczd.server", "http://localhost:" + gone.getLocalPort()); // the chat host is out of reach
        }
        try {
            result.getBinding().exportText.performClick();
            assertTrue(JobTests.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("导出失败")));
        } finally {
            System.setProperty("pptczd.server", host);
        }
    }

    @Test
    public void createPptFromAnOutlineGoesThroughTheTemplateChoiceToTheWorksTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ResultShowActivity result = open("11372", OUTLINE);
        assertEquals(View.VISIBLE, result.getBinding().createPptLayout.getVisibility());
        result.getBinding().createPptLayout.performClick();
        assertTrue(JobTests.await(() -> shadowOf(result).peekNextStartedActivity() != null));
        SelectTemplateActivity select = JobTests.next(result, SelectTemplateActivity.class);
        RecyclerView[] list = new RecyclerView[1];
        // The template list is taken from a resumed TemplateListFragment; the one-element array
        // lets the lambda hand it out, and the wait ends only once its adapter has items.
        assertTrue(JobTests.await(() -> {
            for (Fragment f : select.getSupportFragmentManager().getFragments()) {
                if (f.isResumed() && f instanceof TemplateListFragment) {
                    list[0] = ((TemplateListFragment) f).getBinding().recyclerView;
                }
            }
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        }));
        // Measuring and laying out a 1000 by 2000 box makes the list bind its first rows, so the
        // view holder at position 0 exists.
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1000, 2000);
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the choice reaches the screen through the bus
        select.getBinding().submitTv.performClick();
        assertTrue(JobTests.await(() -> shadowOf(select).peekNextStartedActivity() != null));
        Intent works = shadowOf(select).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), works.getComponent().getClassName());
        // Delivers the intent to the main screen already set up, as a relaunch of a running
        // single-task activity would; page 2 is the Works tab.
        main.newIntent(works);
        assertEquals(2, main.get().getBinding().viewPager.getCurrentItem());
        assertTrue(server.state.received.get("1078").getAsJsonObject("param").get("content").getAsString().contains("< file>"));
        // One slide per line of OUTLINE: "# 春天来了" becomes "春天来了", and "## 1. 花开了" keeps its number
        // as "1. 花开了".
        assertEquals(List.of("春天来了", "1. 花开了", "2. 鸟儿在歌唱"), JobTests.latestDeck(server));
    }

    @Test
    public void aStreamRefusedForSpentUsesShowsWhyAndOpensTheVipCentre() throws Exception {
        String[] spent = new String[1];
        // A 1043 request spending StubState.FREE_USES coins comes first so the stream below is
        // refused; the callback stores the raw reply only to signal that the request finished.
        ApiRequest.postRequest(RuntimeEnvironment.getApplication(), "1043", "{\"coins\":" + StubState.FREE_USES + "}", (ApiCallback) r -> spent[0] = r);
        assertTrue(JobTests.await(() -> spent[0] != null));
        // Reloads the VIP state so the app sees the uses just spent before the result screen
        // opens.
        JobTests.refreshVip();
        ParamsInfos params = new ParamsInfos();
        params.content = TEXT;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultShowActivity.class)
                .putExtra("key", "1019").putExtra("key_index", params).putExtra("from", "伪原创");
        ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, intent).setup().get();
        // The refusal arrives asynchronously, so both the VIP-centre launch and the "次数已用完" text
        // are awaited.
        assertTrue(JobTests.awaitTimed(() -> shadowOf(result).peekNextStartedActivity() != null));
        assertEquals(VipCenterActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(JobTests.awaitTimed(() -> result.getBinding().resultText.getText().toString().equals("次数已用完")));
    }
}
