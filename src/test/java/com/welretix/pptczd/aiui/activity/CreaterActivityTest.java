/*
 * Drives the writing screen end to end for four toolbox entries. Each opening intent is checked
 * for its prompt id, and text is typed into the form's first field. The intent that the create
 * button starts is then fed into a result screen. The test waits until that screen has typed out
 * text holding the input and the server has recorded a 1038 request with the same prompt id. A
 * last check covers the style row's custom option and its counter.
 */
package com.welretix.pptczd.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.welretix.JobTests;
import com.welretix.app.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Writing, polishing, continuing and summarising open CreaterActivity from the toolbox with their prompt
 * (sort.data through SortCache); each result (stream 1038) is made from the text typed in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreaterActivityTest {
    /**
     * Set once in startServer and read by every pass of the loop to check what the screens sent.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so the loop below always starts as a logged-in VIP user on a
        // freshly prepared device.
        JobTests.prepareDevice();
        JobTests.logIn(server);
        JobTests.makeVip(server);
    }

    @Test
    public void eachWritingPromptWritesFromTheInput() throws Exception {
        // Parallel arrays: tool 1 must carry prompt 11001, tool 2 11062, tool 4 11032 and tool 5
        // 208.
        int[] tools = {1, 2, 4, 5};
        String[] prompts = {"11001", "11062", "11032", "208"};
        for (int i = 0; i < tools.length; i++) {
            Intent open = JobTests.openTool(tools[i]);
            assertEquals(prompts[i], open.getStringExtra("promptId"));
            CreaterActivity creater = Robolectric.buildActivity(CreaterActivity.class, open).setup().get();
            // The input is looked up inside the first row of the form container.
            EditText input = creater.getBinding().contentLayout.getChildAt(0).findViewById(R.id.m_input_et);
            input.setText("春天 公园 花开");
            creater.getBinding().createText.performClick();

            Intent next = shadowOf(creater).getNextStartedActivity();
            assertEquals("1038", next.getStringExtra("key"));
            ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, next).setup().get();
            // Both conditions are needed, so text that is still being typed does not pass; the
            // prompt id is the failure message.
            assertTrue(prompts[i], JobTests.awaitTimed(() -> result.getBinding().resultText.getText().toString().contains("花开")
                    && !result.getBinding().resultText.isTyping()));
            // Ties the request the server saw to this pass's prompt.
            assertEquals(prompts[i], server.state.received.get("1038").getAsJsonObject("param").get("promptId").getAsString());
        }
        // The writing form's 文体 row: 自定义 opens its own field, counted against the row's limit.
        View style = Robolectric.buildActivity(CreaterActivity.class, JobTests.openTool(1)).setup().get()
                .getBinding().contentLayout.getChildAt(1);
        GridView options = style.findViewById(R.id.m_table_gv);
        // A fresh item view is built from the adapter only to satisfy performItemClick; position
        // and id are both 3.
        options.performItemClick(options.getAdapter().getView(3, null, options), 3, 3);
        ((EditText) style.findViewById(R.id.m_input_et)).setText("诗歌");
        // Two characters typed against the row's limit of 20 give 2/20.
        assertEquals("2/20", ((TextView) style.findViewById(R.id.m_size_tv)).getText().toString());
    }
}
