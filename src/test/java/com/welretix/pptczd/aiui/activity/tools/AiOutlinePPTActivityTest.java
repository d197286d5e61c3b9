/*
 * Tests the outline tool and the outline screen's back arrow. A logged-in VIP user's topic goes
 * from AiOutlinePPTActivity to ResultShowActivity. The test waits until the streamed text holds
 * the topic's words and has stopped typing, and the server's record of request 1038 confirms the
 * prompt id the tool sent.
 */
package com.welretix.pptczd.aiui.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.ResultShowActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * A VIP user opens "PPT大纲" from the toolbox, gives a topic and gets an outline (stream 1038, prompt 259)
 * made of the topic's words.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiOutlinePPTActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        JobTests.prepareDevice();
        JobTests.logIn(server);
        // VIP is granted in setup because the tool is used as a VIP user.
        JobTests.makeVip(server);
    }

    @Test
    public void outlineOfATopicIsMadeOfItsWords() throws Exception {
        // Toolbox entry 0 supplies the intent that opens the outline tool.
        Intent open = JobTests.openTool(0);
        AiOutlinePPTActivity outline = Robolectric.buildActivity(AiOutlinePPTActivity.class, open).setup().get();
        outline.getBinding().inputEt.setText("人工智能 教育应用");
        outline.getBinding().submitTv.performClick();

        Intent next = shadowOf(outline).getNextStartedActivity();
        assertEquals(ResultShowActivity.class.getName(), next.getComponent().getClassName());
        ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, next).setup().get();
        // Polls until the text contains the second topic word and the view has stopped typing, so
        // the full result is checked rather than a partial stream.
        assertTrue(JobTests.awaitTimed(() -> result.getBinding().resultText.getText().toString().contains("教育应用")
                && !result.getBinding().resultText.isTyping()));
        String text = result.getBinding().resultText.getText().toString();
        // The text doubles as the assertion message, so a failure shows what was produced.
        assertTrue(text, text.contains("人工智能"));
        assertEquals("259", server.state.received.get("1038").getAsJsonObject("param").get("promptId").getAsString());
    }

    /** The back arrow of the outline screen (按大纲生成PPT, the home screen's 大纲生成) leaves it. */
    @Test
    public void backArrowOfTheOutlineScreenLeavesIt() {
        OutlineToPPTActivity outline = Robolectric.buildActivity(OutlineToPPTActivity.class).setup().get();
        // The back view is tapped through JobTests.tap, and finishing is checked straight after.
        JobTests.tap(outline.findViewById(R.id.back));
        assertTrue(outline.isFinishing());
    }
}
