package com.welretix.pptczd.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.LogActivity;
import com.welretix.pptczd.aiui.activity.personal.HistoryActivity;
import com.welretix.pptczd.aiui.activity.personal.PersonalActivity;
import com.welretix.pptczd.aiui.activity.personal.PersonalInfoStore;
import com.welretix.pptczd.network.bean.PersonalInfo;
import com.welretix.pptczd.utils.LogUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * From the about screen: the contact number the server configures, the log file sent through
 * the file provider, a legal page from the server in the help screen, and the OAID records of the history list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutActivityTest {
    private AboutActivity about;

    @BeforeClass
    public static void startServer() throws Exception {
        JobTests.server();
    }

    @Before
    public void openAbout() throws Exception {
        JobTests.prepareDevice();
        JobTests.fetchConfig();
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /** Taps the row and opens the screen it starts, as the system would. */
    private <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void contactShowsTheConfiguredNumber() {
        ContactActivity contact = open(about, R.id.m_contact_ll, ContactActivity.class);
        assertEquals("400-800-1234", ((TextView) contact.findViewById(R.id.phone_tv)).getText().toString());
    }

    @Test
    public void logsAreSentAsTheLogFile() throws Exception {
        File log = new File(LogUtils.sFilePath);
        log.getParentFile().mkdirs();
        // the app keeps its storage paths in statics from its first start; Robolectric gives each test a new
        // storage folder: the device's shared storage stays where the app found it (…/andpptczd/conf/log.txt)
        ShadowEnvironment.setExternalStorageDirectory(log.getParentFile().getParentFile().getParentFile().toPath());
        Files.write(log.toPath(), "启动完成".getBytes(StandardCharsets.UTF_8));
        LogActivity logs = open(about, R.id.m_log_ll, LogActivity.class);
        logs.findViewById(R.id.m_log_ll).performClick();
        Intent send = shadowOf(logs).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(logs.getPackageName() + ".fileprovider", file.getAuthority());
        assertEquals("/external/andpptczd/conf/log.txt", file.getPath());
    }

    @Test
    public void privacyPolicyLoadsTheServersPage() throws Exception {
        HelpActivity help = open(about, R.id.m_privacy_ll, HelpActivity.class);
        String page = shadowOf((WebView) help.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(System.getProperty(StubServer.SETTING))); // a stand-in server of this run
        assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
    }

    @Test
    public void historyListsTheOaidRecords() {
        // the record the app keeps when the device gives it an OAID at a start (Robolectric's device has none)
        PersonalInfo record = new PersonalInfo();
        record.content = "oaid-5d1c2a9e";
        PersonalInfoStore.getInstance().saveInfo(PersonalInfoStore.oaidLookupKey, new ArrayList<>(List.of(record)));
        PersonalActivity personal = open(about, R.id.m_personal_ll, PersonalActivity.class);
        ListView rows = personal.findViewById(R.id.list_view);
        android.view.View oaidRow = rows.getAdapter().getView(2, null, rows);
        oaidRow.findViewById(R.id.m_info_ll).performClick();
        oaidRow = rows.getAdapter().getView(2, oaidRow, rows);
        oaidRow.findViewById(R.id.m_look_tv).performClick();
        Intent next = shadowOf(personal).getNextStartedActivity();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, next).setup().get();
        ListView list = history.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("oaid-5d1c2a9e", ((PersonalInfo) list.getAdapter().getItem(0)).content);
    }
}
