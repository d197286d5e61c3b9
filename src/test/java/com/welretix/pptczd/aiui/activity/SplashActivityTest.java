/*
 * Runs SplashActivity and MainActivity under Robolectric against StubServer, which is started once
 * for the class, with StartApp.prepareDevice resetting the device before each test. Agreeing to
 * the privacy statement stores the version code and starts MainActivity, whose home list fills
 * from the server's templates. Refusing shows a second statement and stores agree_permission as
 * false, and a stored version skips the dialog. The last test checks MainActivity's two-press
 * exit, which reads the real clock.
 */
package com.welretix.pptczd.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welretix.StartApp;
import com.welretix.app.R;
import com.welretix.ppt.aiui.fragment.HomeFragment;
import com.welretix.pptczd.aiui.adapter.recyclerview.TemplateAdapter;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.Utils;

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
 * The start job: from the launcher through the privacy statement to the main screen, against the stand-in server.
 * Native graphics, as in StartApp, also gives it a sandbox of its own: the app's static state starts fresh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void prepareDevice() {
        StartApp.prepareDevice();
    }

    @Test
    public void agreeingLeadsToMainWithTheServersTemplates() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog statement = ShadowDialog.getLatestDialog();
        assertTrue(statement.isShowing());
        statement.findViewById(R.id.m_sure_tv).performClick();
        // Lets the agree handler and the work it posts finish before the stored version and the
        // next activity are read.
        StartApp.runLooper();
        assertEquals(Utils.getVersionCode(), (int) SPUtils.get(SplashActivity.KEY_VERSION, 0));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent the splash started, so the main screen starts as the splash
        // launched it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StartApp.runLooper();
        HomeFragment home = null;
        // Takes the HomeFragment from the main screen's fragments; if there were several, the last
        // one found would be used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        assertNotNull(home);
        RecyclerView templates = home.requireView().findViewById(R.id.template_rv);
        TemplateAdapter adapter = (TemplateAdapter) templates.getAdapter();
        // Six is the number of templates the server is expected to return; a non-empty file name
        // on the first shows the items came from its reply.
        assertEquals(6, adapter.getItemCount());
        assertFalse(adapter.getItem(0).getFileName().isEmpty());
    }

    @Test
    public void refusingOnceBringsTheSecondStatement() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.m_cancle_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertNotNull(second.findViewById(R.id.disagreement));
        // With a default of true, a key that was never written would fail here; the refusal must
        // have stored false.
        assertFalse((boolean) SPUtils.get("agree_permission", true));
    }

    @Test
    public void aStoredVersionSkipsTheStatement() throws Exception {
        // Storing the current version code marks the statement as accepted, so no dialog is shown
        // and the splash goes straight on.
        SPUtils.put(SplashActivity.KEY_VERSION, Utils.getVersionCode());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        StartApp.runLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTheIntervalExits() throws Exception {
        SPUtils.put(SplashActivity.KEY_VERSION, Utils.getVersionCode());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity reads the wall clock, so the wait is real.
        main.getOnBackPressedDispatcher().onBackPressed();
        // The first press arms the exit; after waiting past EXIT_INTERVAL the second press counts
        // as a new first press, so only the third, right after it, finishes the screen.
        Thread.sleep(MainActivity.EXIT_INTERVAL + 100);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }
}
