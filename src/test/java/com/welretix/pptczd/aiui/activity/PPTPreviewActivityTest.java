package com.welretix.pptczd.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.adapter.recyclerview.CollectAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Jobs 13–16 from a template's or a work's preview: collect (1049) into my collection (1050) and back, download
 * a template's .pptx, export a work, edit it online.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PPTPreviewActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        JobTests.prepareDevice();
        JobTests.logIn(server);
    }

    /** The preview of a template as the template lists open it. */
    private static PPTPreviewActivity template(String id, String status) {
        Intent intent = new Intent().putExtra("PPTUrl", server.url + "/page/preview?id=0").putExtra("TemplateId", id)
                .putExtra("MainIdea", "季度述职报告").putExtra("Status", status);
        return Robolectric.buildActivity(PPTPreviewActivity.class, intent).setup().get();
    }

    private static RecyclerView collection(MyCollectActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void collectShowsTheTemplateInMyCollectionAndUncollectRemovesIt() throws Exception {
        template("102", "1").findViewById(R.id.collect_tv).performClick();
        assertTrue(JobTests.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        assertTrue(JobTests.await(() -> collection(mine).getAdapter().getItemCount() == 1));
        CollectAdapter list = (CollectAdapter) collection(mine).getAdapter();
        assertEquals("102", list.getItem(0).getId());
        assertEquals("0", list.getItem(0).getStatus());

        PPTPreviewActivity preview = template("102", list.getItem(0).getStatus());
        preview.findViewById(R.id.collect_tv).performClick();
        assertTrue(JobTests.await(() -> list.getItemCount() == 0));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }
}
