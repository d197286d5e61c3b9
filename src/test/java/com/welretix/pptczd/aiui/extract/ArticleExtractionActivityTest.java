/*
 * Before any screen starts, a page is stored on the stub server with a plain HTTP PUT, so the
 * later fetch of the same path under /files finds it. The main activity is then built to reach the
 * home banner, and the extractor is built from the intent the banner click started. Each network
 * step is awaited through a toast or the next started screen.
 */
package com.welretix.pptczd.aiui.extract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.ppt.aiui.fragment.HomeFragment;
import com.welretix.pptczd.aiui.activity.MainActivity;
import com.welretix.pptczd.aiui.activity.main.OriginalActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * Extracting an article from a URL, opened by the home banner the server names it in: a page on the
 * server gives its text, handed on to the rewriting screen, a page elsewhere fails. A pasted text over 800
 * characters is cut to 800, and the counter says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleExtractionActivityTest {
    /**
     * Created once for the class and used by the login and the upload.
     */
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
    }

    @Test
    public void theHomeBannerOpensItAndAnArticleOnTheServerGivesItsText() throws Exception {
        // The page is uploaded to this path and read back below under the /files prefix.
        HttpURLConnection put = (HttpURLConnection) new URL(server.url + "/iflytts/articles/spring.html").openConnection();
        put.setRequestMethod("PUT"); // an upload, as the OSS SDK makes one
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write("<html><head><title>Spring</title></head><body><h1>Spring</h1><p>Flowers open in April.</p></body></html>"
                    .getBytes(StandardCharsets.UTF_8));
        }
        // A 200 response confirms the upload before the screens start.
        assertEquals(200, put.getResponseCode());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConvenientBanner<?> banner = null;
        // Only a HomeFragment sets the banner, and other fragments keep the value found so far; it
        // stays null if none matches.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            banner = f instanceof HomeFragment ? f.requireView().findViewById(R.id.banner) : banner;
        }
        // The banner's first child is its RecyclerView of pages, filled once banners load; three
        // pages are expected.
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        assertTrue(JobTests.await(() -> pages.getAdapter().getItemCount() == 3));
        // Moving to page 2 without animation and then idling lays out its view holder, so the
        // click below has a view to hit.
        banner.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        ArticleExtractionActivity article = Robolectric.buildActivity(ArticleExtractionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        ((ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("text", "春".repeat(962)));
        // Pasting 962 characters leaves 800 in the input, and the counter shows 800 of 800.
        article.getBinding().pasteButton.performClick();
        assertEquals(800, article.getBinding().urlInput.length());
        assertEquals("800/800", article.getBinding().countText.getText().toString());
        article.getBinding().urlInput.setText("https://news.example.com/spring.html");
        article.getBinding().applyButton.performClick();
        // A page on another host yields no article; the failure shows only as a toast, so the test
        // waits for its text.
        assertTrue(JobTests.await(() -> "提取失败".equals(ShadowToast.getTextOfLatestToast())));
        article.getBinding().urlInput.setText(server.url + "/files/iflytts/articles/spring.html");
        article.getBinding().applyButton.performClick();
        OriginalActivity rewrite = JobTests.next(article, OriginalActivity.class);
        // The extracted text is the heading and then the paragraph, one per line, with the tags
        // removed.
        assertEquals("Spring\nFlowers open in April.", rewrite.getBinding().inputEdit.getText().toString());
    }
}
