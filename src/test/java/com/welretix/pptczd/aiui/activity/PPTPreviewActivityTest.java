/*
 * Exercises the preview screen's buttons for templates and for works, against the stub server with
 * a logged-in user and fetched settings. Two builders open the screen with the extras that a
 * template list or a works list sends. The web page's side is played by calling the JavaScript
 * bridge objects registered on the fragment's WebView. Saved decks are checked by opening the
 * .pptx under the works path with Apache POI and reading each slide's first placeholder. Failures
 * are checked through the failure toast and a closed wait dialog.
 */
package com.welretix.pptczd.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.ppt.aiui.fragment.PptWebFragment;
import com.welretix.pptczd.aiui.adapter.recyclerview.CollectAdapter;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.web.BlobDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.xslf.usermodel.XMLSlideShow;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * From a template's or a work's preview: collect (1049) into my collection (1050) and back, download
 * a template's .pptx, export a work, edit it online.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PPTPreviewActivityTest {
    /**
     * Set once for the class and used for its base URL and for page requests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        JobTests.prepareDevice();
        JobTests.logIn(server);
        JobTests.fetchConfig(); // as the splash screen does
    }

    /** The preview of a template as the template lists open it. */
    private static PPTPreviewActivity template(String id, String name, String status, String link) {
        // Template previews point at preview id 0 and carry the template id, name, collect status
        // and download link; the link is null when no download is tested.
        Intent intent = new Intent().putExtra("PPTUrl", server.url + "/page/preview?id=0").putExtra("TemplateId", id)
                .putExtra("MainIdea", name).putExtra("Status", status).putExtra("downloadLink", link);
        return Robolectric.buildActivity(PPTPreviewActivity.class, intent).setup().get();
    }

    /** The preview of a work as the works lists open it. */
    private static PPTPreviewActivity work(String taskId, String name) {
        // Work previews point at id 2 and carry a task id in place of a template id.
        Intent intent = new Intent().putExtra("PPTUrl", server.url + "/page/preview?id=2").putExtra("mTaskId", taskId)
                .putExtra("MainIdea", name);
        return Robolectric.buildActivity(PPTPreviewActivity.class, intent).setup().get();
    }

    /** The user lets the app manage the shared storage and is VIP, as saving files asks. */
    private static void allowSaving() throws Exception {
        JobTests.allowStorageAccess();
        JobTests.makeVip(server);
    }

    /** The slide titles of a .pptx saved under the works path. */
    private static List<String> slides(String name) throws IOException {
        // try-with-resources closes the slideshow and its stream; slides are read in order, and
        // each slide's placeholder 0 supplies its title.
        try (XMLSlideShow show = new XMLSlideShow(new FileInputStream(new File(CommonConfig.getWorksPath(), name)))) {
            return show.getSlides().stream().map(s -> s.getPlaceholder(0).getText()).collect(Collectors.toList());
        }
    }

    private static boolean toasted(String start) throws InterruptedException {
        // String.valueOf turns a missing toast into the text "null", so startsWith cannot throw
        // before any toast exists.
        return JobTests.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(start));
    }

    private static RecyclerView collection(MyCollectActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void collectShowsTheTemplateInMyCollectionAndUncollectRemovesIt() throws Exception {
        // Collected with status 1; the collection then reports status 0 for the same template, and
        // that value is passed back in so the next tap uncollects.
        template("102", "季度述职报告", "1", null).findViewById(R.id.collect_tv).performClick();
        assertTrue(JobTests.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        assertTrue(JobTests.await(() -> collection(mine).getAdapter().getItemCount() == 1));
        CollectAdapter list = (CollectAdapter) collection(mine).getAdapter();
        assertEquals("102", list.getItem(0).getId());
        assertEquals("0", list.getItem(0).getStatus());

        PPTPreviewActivity preview = template("102", "季度述职报告", list.getItem(0).getStatus(), null);
        preview.findViewById(R.id.collect_tv).performClick();
        // The adapter of the collection screen built earlier must empty itself after the
        // uncollect.
        assertTrue(JobTests.await(() -> list.getItemCount() == 0));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSavesTheTemplatesPptxAndAFailureReachesTheListener() throws Exception {
        allowSaving();
        SPUtils.put("template_downloads_limit", 0);
        String link = server.url + "/files/101.pptx";
        template("101", "年度工作总结", "1", link).findViewById(R.id.download_tv).performClick();
        // Item 0 of the dialog the download button shows is chosen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(toasted("保存成功"));
        // The file is named after the template, and its single slide title is that name.
        assertEquals(List.of("年度工作总结"), slides("年度工作总结.pptx"));

        // The second link is relative, with no server address, so the download fails; the failure
        // must both show a toast and close the wait dialog.
        template("103", "课堂教学课件", "1", "files/103.pptx").findViewById(R.id.download_tv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(toasted("导出失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exportSharesTheWorksPptxAndAFailedOneEndsTheWait() throws Exception {
        allowSaving();
        String taskId = JobTests.makeWork("# 市场分析\n## 现状");
        PPTPreviewActivity preview = work(taskId, "市场分析");
        // The fragment in fl_container owns the WebView; trans_obj is the name its bridge is
        // registered under, so calling it plays the page's part.
        WebView web = ((PptWebFragment) preview.getSupportFragmentManager().findFragmentById(R.id.fl_container)).getWebView();
        PptWebFragment.JsBridge page = (PptWebFragment.JsBridge) shadowOf(web).getJavascriptInterface("trans_obj");

        preview.findViewById(R.id.export_tv).performClick();
        // Item 1 makes the app load javascript:startDownload() and then wait for the page to call
        // startDownload with a link.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("javascript:startDownload()", shadowOf(web).getLastLoadedUrl());
        // The server has no file at none.pptx, so the export fails; afterwards the switch button
        // must still start the replace-template screen.
        page.startDownload(server.url + "/files/none.pptx");
        assertTrue(toasted("导出失败"));
        preview.findViewById(R.id.switch_tv).performClick();
        assertEquals(ReplaceTemplateActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

        preview.findViewById(R.id.export_tv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The work's deck is at files/<taskId>.pptx; the export starts a share intent whose stream
        // URI ends in the work's name, and the deck holds one slide per heading, two here.
        String link = server.url + "/files/" + taskId + ".pptx";
        page.startDownload(link);
        assertTrue(JobTests.await(() -> shadowOf(preview).peekNextStartedActivity() != null));
        Uri shared = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("市场分析.pptx", shared.getLastPathSegment());
        assertEquals(List.of("市场分析", "现状"), slides("市场分析.pptx"));
    }

    @Test
    public void aDeckThePageHandsOverAsABlobIsSavedAndAFailedSaveEndsTheWait() throws Exception {
        allowSaving();
        String taskId = JobTests.makeWork("# 年度总结\n## 成绩");
        PPTPreviewActivity preview = work(taskId, "年度总结");
        WebView web = ((PptWebFragment) preview.getSupportFragmentManager().findFragmentById(R.id.fl_container)).getWebView();
        // For a blob link the listener loads a javascript: URL into the page instead of fetching
        // the link.
        shadowOf(web).getDownloadListener().onDownloadStart("blob:" + server.url + "/deck", "", "", "application/octet-stream", 0);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        // Android is the name the blob bridge is registered under, and getBase64FromBlobData is
        // the call the page's script makes.
        BlobDownloader page = (BlobDownloader) shadowOf(web).getJavascriptInterface("Android");
        byte[] deck;
        // The deck bytes are fetched here and wrapped as a base64 data URL with the .pptx MIME
        // type, the form the bridge receives.
        try (InputStream in = new URL(server.url + "/files/" + taskId + ".pptx").openStream()) {
            deck = in.readAllBytes();
        }
        String blob = "data:application/vnd.openxmlformats-officedocument.presentationml.presentation;base64,"
                + Base64.getEncoder().encodeToString(deck);
        page.getBase64FromBlobData(blob);
        assertTrue(toasted("保存成功"));
        // The toast ends with the saved path after its prefix, and that file's name is used to
        // read the slides.
        String saved = ShadowToast.getTextOfLatestToast().substring("保存成功，路径：".length());
        assertEquals(List.of("年度总结", "成绩"), slides(new File(saved).getName()));

        FileUtil.delAllFile(CommonConfig.getWorksPath()); // the works folder is gone
        page.getBase64FromBlobData(blob);
        assertTrue(toasted("导出失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The works folder is made again so that later saves find it.
        new File(CommonConfig.getWorksPath()).mkdirs();
    }

    @Test
    public void editOnlineSavesTheEditedOutline() throws Exception {
        String taskId = JobTests.makeWork("# 市场分析\n## 现状");
        PPTPreviewActivity preview = work(taskId, "市场分析");
        WebView web = ((PptWebFragment) preview.getSupportFragmentManager().findFragmentById(R.id.fl_container)).getWebView();
        ((PptWebFragment.JsBridge) shadowOf(web).getJavascriptInterface("trans_obj")).loadJosn("2");
        assertTrue(JobTests.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:previewWorkID")));
        String shown = shadowOf(web).getLastLoadedUrl();
        // The script URL is passed to JobTests.pageRequest, and the data of its reply gives the
        // work's outline id.
        String outlineId = JobTests.pageRequest(server, shown).getAsJsonObject("data").get("outlineId").getAsString();

        preview.findViewById(R.id.editor_tv).performClick();
        // The edit button only tells the page to run executiveEdit; the page's save follows as a
        // 1060 request with new markdown, where code 200 means success.
        assertEquals("javascript:executiveEdit()", shadowOf(web).getLastLoadedUrl());
        JsonObject edited = new JsonObject();
        edited.addProperty("outlineId", outlineId);
        edited.addProperty("markDownStr", "# 市场分析\n## 前景\n### 增长\n");
        assertEquals(200, JobTests.pageRequest(server, shown, "1060", edited).get("code").getAsInt());
        // Reading the work again shows the edit: slide 1 is the ## heading, and its first child is
        // the ### one.
        JsonObject slide = JobTests.pageRequest(server, shown).getAsJsonObject("data").getAsJsonArray("slides").get(1).getAsJsonObject();
        assertEquals("前景", slide.get("title").getAsString());
        assertEquals("增长", slide.getAsJsonArray("children").get(0).getAsJsonObject().get("title").getAsString());
    }
}
