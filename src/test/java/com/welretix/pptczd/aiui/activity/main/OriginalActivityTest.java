/*
 * Opens OriginalActivity through JobTests.openTool(3) under Robolectric, fills its input and
 * checks which request key each button hands to the next screen. With VIP the AI rewrite sends
 * 1020 and its ResultShowActivity shows the clauses reordered, while the advanced rewrite sends
 * 1019, with a dialog to confirm first for a short text. Without VIP the AI rewrite opens
 * VipCenterActivity and 1020 is never received. Each test resets the device and logs in, then
 * makeVip or refreshVip sets the VIP state.
 */
package com.welretix.pptczd.aiui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.ResultShowActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Rewriting from the toolbox's "文案仿写": the AI rewrite (stream 1020, VIP only) shows the input's clauses
 * rewritten; the advanced rewrite sends 1019, for a short text only when the user confirms "创作文案"; without VIP
 * the AI rewrite opens the VIP centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OriginalActivityTest {
    /**
     * Each sentence has two clauses, which the rewritten result shows swapped; the text is long
     * enough that the advanced rewrite asks no confirmation.
     */
    private static final String TEXT = "今天天气很好，我们一起去公园散步。公园里的花开得正艳，蜜蜂在花丛中飞来飞去。"
            + "孩子们在草地上奔跑，笑声传得很远很远。";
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

    private static OriginalActivity openWithText() throws Exception {
        OriginalActivity original = Robolectric.buildActivity(OriginalActivity.class, JobTests.openTool(3)).setup().get();
        // Waits for the screen's 1185 request to reach the server before the input is filled.
        assertTrue(JobTests.await(() -> server.state.received.containsKey("1185")));
        original.getBinding().inputEdit.setText(TEXT);
        return original;
    }

    @Test
    public void aiRewriteShowsTheInputRewritten() throws Exception {
        JobTests.makeVip(server);
        OriginalActivity original = openWithText();
        original.getBinding().aiOriginalText.performClick();
        Intent next = shadowOf(original).getNextStartedActivity();
        assertEquals("1020", next.getStringExtra("key"));
        ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, next).setup().get();
        // Waits for the last sentence's swapped clauses and for the typing effect to end, so the
        // whole text is on screen.
        assertTrue(JobTests.awaitTimed(() -> result.getBinding().resultText.getText().toString().contains("笑声传得很远很远，孩子们在草地上奔跑。")
                && !result.getBinding().resultText.isTyping()));
        // The first sentence "今天天气很好，我们一起去公园散步。" comes back with its two clauses swapped.
        assertTrue(result.getBinding().resultText.getText().toString().startsWith("我们一起去公园散步，今天天气很好。"));

        original.getBinding().highlightOriginalLayout.performClick();
        assertEquals("1019", shadowOf(original).getNextStartedActivity().getStringExtra("key"));
    }

    @Test
    public void aShortTextIsRewrittenOnlyOnCreate() throws Exception {
        JobTests.makeVip(server);
        OriginalActivity original = openWithText();
        // One short sentence replaces TEXT so the advanced rewrite shows the confirmation dialog.
        original.getBinding().inputEdit.setText("今天天气很好。");
        original.getBinding().highlightOriginalLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_left).performClick(); // 取消
        // Cancel starts nothing; the next tap on the same button is confirmed instead.
        assertNull(shadowOf(original).getNextStartedActivity());
        original.getBinding().highlightOriginalLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick(); // 创作文案
        assertEquals("1019", shadowOf(original).getNextStartedActivity().getStringExtra("key"));
    }

    @Test
    public void aiRewriteWithoutVipOpensTheVipCentre() throws Exception {
        JobTests.refreshVip();
        // Clearing the record first means the final check proves this test sent no 1020, not
        // merely that none was sent before.
        server.state.received.remove("1020");
        OriginalActivity original = openWithText();
        original.getBinding().aiOriginalText.performClick();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(original).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.state.received.containsKey("1020"));
    }
}
