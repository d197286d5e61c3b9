package com.welretix.pptczd.aiui.activity.mine;

import static com.welretix.JobTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.MainActivity;
import com.welretix.pptczd.chargecache.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Phone + SMS code login on the screen itself, against the stand-in server (1057 code, 1090 login); the
 * user-centre tab then shows the user the server named. It runs after the app was left by the main screen's second
 * back press and opened again, as a user does: the works list of the new main screen follows the login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MobileLoginActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void prepareDevice() {
        JobTests.prepareDevice();
        // The sandbox is shared with other classes of the same config, and the login state is static.
        UserManager.getInstance().clear();
        // An error nothing handles reaches the thread's handler, which ends the app on a device.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
    }

    private final List<Throwable> crashes = new ArrayList<>();
    private final Thread.UncaughtExceptionHandler process = Thread.currentThread().getUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.currentThread().setUncaughtExceptionHandler(process);
    }

    @Test
    public void theSentCodeLogsInAndAWrongOneIsRefused() throws Exception {
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        left.get().findViewById(R.id.tools_ll).performClick(); // the works tab
        shadowOf(Looper.getMainLooper()).idle();
        left.get().onBackPressed();
        left.get().onBackPressed();
        assertTrue(left.get().isFinishing());
        left.pause().stop().destroy();
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tools_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String phone = "13812345678";
        MobileLoginActivity screen = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.m_phone_et)).setText(phone);
        screen.findViewById(R.id.m_code_tv).performClick();
        assertTrue(await(() -> screen.sentCode != null));
        String code = server.state.smsCode(phone);
        assertEquals(code, screen.sentCode);
        screen.findViewById(R.id.m_choice_iv).performClick();

        server.state.received.remove("1090");
        ((EditText) screen.findViewById(R.id.m_code_et)).setText(code + "0");
        screen.findViewById(R.id.m_login_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(screen.isFinishing());
        assertNull(server.state.received.get("1090"));

        ((EditText) screen.findViewById(R.id.m_code_et)).setText(code);
        screen.findViewById(R.id.m_login_tv).performClick();
        assertTrue(await(() -> UserManager.getInstance().isLoggedIn() && screen.isFinishing()));
        assertEquals(phone, UserManager.getInstance().phone);
        assertTrue(await(() -> server.state.received.get("1046") != null && UserManager.userId.equals(
                server.state.received.get("1046").getAsJsonObject("base").get("userid").getAsString())));
        assertEquals(List.of(), crashes);
        assertEquals("用户5678", JobTests.userCenter().getBinding().userNameTv.getText().toString());
    }
}
