/*
 * Walks one evaluation screen through three taps on its submit control: with text but no rating it
 * starts nothing, with a rating but no user it starts PreLoginActivity, and after logging in it
 * sends the feedback and finishes. The sent entry is found by the size of the server's feedback
 * list taken just before the last tap.
 */
package com.welretix.pptczd.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.pptczd.chargecache.UserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The satisfaction evaluation needs a score, then a login, and reaches the server with its text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EvaActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void prepareDevice() {
        JobTests.prepareDevice();
    }

    @Test
    public void scoreThenLoginThenTheEvaluationReachesTheServer() throws Exception {
        // Clears the user so the second tap reaches the login check.
        UserManager.getInstance().clear();
        EvaActivity eva = Robolectric.buildActivity(EvaActivity.class).setup().get();
        ((EditText) eva.findViewById(R.id.m_feedback_et)).setText("生成很快");
        eva.findViewById(R.id.m_eva_tv).performClick();
        // Without a rating the tap starts no screen.
        assertEquals(null, shadowOf(eva).getNextStartedActivity());

        ((SimpleRatingBar) eva.findViewById(R.id.rating_bar)).setRating(4);
        eva.findViewById(R.id.m_eva_tv).performClick();
        assertEquals(PreLoginActivity.class.getName(), shadowOf(eva).getNextStartedActivity().getComponent().getClassName());

        JobTests.logIn(server);
        // Taken before the tap so get(before) is this evaluation's entry: with 3 entries already
        // there, it reads index 3.
        int before = server.state.feedback.size();
        eva.findViewById(R.id.m_eva_tv).performClick();
        assertTrue(JobTests.await(eva::isFinishing));
        // The advice joins the rating as a float and the text with a bar, so rating 4 and the
        // typed text give 4.0|生成很快.
        assertEquals("4.0|生成很快", server.state.feedback.get(before).get("advice").getAsString());
    }
}
