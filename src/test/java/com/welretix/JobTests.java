package com.welretix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welretix.app.BaseApplication;
import com.welretix.ppt.aiui.fragment.UserCenterFragment;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiapi.SmsSender;
import com.welretix.pptczd.aiui.activity.MainActivity;
import com.welretix.pptczd.aiui.activity.tools.AllToolsActivity;
import com.welretix.pptczd.chargecache.LoginManager;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.VipManager;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.Utils;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubserver.StubServer;

/**
 * What the job tests share: the stand-in server and the device (as StartApp gives them), a new user logged in by
 * phone code through the app's own login, a VIP order that the test itself marks paid, and a main looper that runs
 * until a condition holds (idle: delayed messages wait for the test to move the clock).
 */
public final class JobTests {
    /** A new phone, so a new user, for each login: the server keeps its users while the JVM runs. */
    private static final AtomicInteger PHONES = new AtomicInteger(10000);

    private JobTests() {
    }

    /**
     * The server, started once; call it from @BeforeClass, before the app is made: ApiConfig reads the setting
     * that points it at the server once.
     */
    public static StubServer server() throws Exception {
        return StubServer.start();
    }

    /** The device, with the SDKs started as after the privacy consent; call it from @Before. */
    public static void prepareDevice() {
        StartApp.prepareDevice();
        BaseApplication.getInstance().initSdks();
    }

    /** Lets the main looper run, with real time for the server's replies, until the condition holds (10 s at most). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** As await, with the looper's clock moving too (timed posts, typed text): 30 s of clock at most. */
    public static boolean awaitTimed(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /**
     * The next activity of this type started (the app's started activities are one queue; others before it are
     * passed over), waited for as await does, then made and shown as the system would; null if none came.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> found[0] != null || (found[0] = nextIntent(from, type)) != null);
        return found[0] == null ? null : Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** The intent of the next activity of this type started, others before it passed over; null if none. */
    public static Intent nextIntent(Activity from, Class<?> type) {
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * A finger's tap on the middle of the view, where it lies in its window: down and up there, sent to the window
     * (so to whichever view takes the touch there), the main looper run after it.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); // laid out
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a new user in by phone code (1057, 1090) and returns the phone. */
    public static String logIn(StubServer server) throws Exception {
        String phone = String.format("137%08d", PHONES.incrementAndGet());
        new SmsSender(RuntimeEnvironment.getApplication()).sendCode((ApiCallback) code -> { }, phone);
        String sent = phone;
        assertTrue(await(() -> server.state.smsCode(sent) != null));
        boolean[] done = new boolean[1];
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).loginWithSms(phone, new LoginManager.LoginCallback() {
            @Override
            public void onFailed(String message) {
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        assertTrue(await(() -> done[0]));
        assertTrue(UserManager.getInstance().isLoggedIn());
        return phone;
    }

    /** Makes the logged-in user VIP: an order (1144) that the test marks paid, then the app's own refresh. */
    public static void makeVip(StubServer server) throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        ApiRequest.postRequest(RuntimeEnvironment.getApplication(), "1144",
                "{\"productName\":\"vip_month\",\"fee\":\"30\",\"subject\":\"vip_month\"}", (ApiCallback) reply::set);
        assertTrue(await(() -> reply.get() != null));
        server.state.markPaid(new JSONObject(reply.get()).getString("out_trade_no"));
        refreshVip();
    }

    /**
     * The user lets the app manage the shared storage (MANAGE_EXTERNAL_STORAGE), as the permission screen asks, and
     * the app makes its folders as the main screen then does. CommonConfig keeps its folder from the first test and
     * FileProvider its roots from the first share: the storage is that folder's again, the roots made anew.
     */
    public static void allowStorage() {
        allowStorageAccess();
        ShadowEnvironment.setExternalStorageDirectory(new File(CommonConfig.getRootPath()).getParentFile().toPath());
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Utils.createDirectory();
    }

    /** The user lets the app manage the shared storage (MANAGE_EXTERNAL_STORAGE), as the permission screen asks. */
    public static void allowStorageAccess() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** The server's settings (1145: size and time limits, page addresses), fetched as the splash screen does. */
    public static void fetchConfig() throws InterruptedException {
        boolean[] done = new boolean[1];
        RemoteConfig.getInstance().fetchConfig(() -> done[0] = true);
        assertTrue(await(() -> done[0]));
    }

    /** A work of the logged-in user for the outline, made by a PPT task (1078) as the app submits one; its taskId. */
    public static String makeWork(String outline) throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        ApiRequest.sendRequest(RuntimeEnvironment.getApplication(), "1078",
                new JSONObject().put("content", outline).put("templateId", "101").toString(), 0, (ApiCallback) reply::set);
        assertTrue(await(() -> reply.get() != null));
        return new JSONObject(reply.get()).getJSONObject("data").getString("taskId");
    }

    /** The slide titles of the deck of the logged-in user's latest work (1046), the .pptx its page's fileUrl names. */
    public static List<String> latestDeck(StubServer server) throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        ApiRequest.sendRequest(RuntimeEnvironment.getApplication(), "1046", "{}", 0, (ApiCallback) reply::set);
        assertTrue(await(() -> reply.get() != null));
        String taskId = new JSONObject(reply.get()).getJSONObject("data").getJSONArray("record").getJSONObject(0).getString("taskId");
        try (XMLSlideShow show = new XMLSlideShow(new URL(server.url + "/files/" + taskId + ".pptx").openStream())) {
            return show.getSlides().stream().map(s -> s.getPlaceholder(0).getText()).collect(Collectors.toList());
        }
    }

    /** The app's VIP and credit refresh (VipManager.consumeCoins), run to its end. */
    public static void refreshVip() throws InterruptedException {
        boolean[] done = new boolean[1];
        VipManager.getInstance(RuntimeEnvironment.getApplication()).consumeCoins("", new VipManager.ErrorCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String message) {
                done[0] = true;
            }
        });
        assertTrue(await(() -> done[0]));
    }

    /** A new main screen opened on its user-centre tab (tab 3) by a tap on the bottom bar; returns that tab. */
    public static UserCenterFragment userCenter() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().mineLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment && f.isVisible()) {
                return (UserCenterFragment) f;
            }
        }
        throw new AssertionError("no user-centre tab");
    }

    /** Whether the server still takes this user's session (its user command 1113 knows the user). */
    public static boolean sessionLive(StubServer server, String userid, String sid) {
        JsonObject request = new JsonObject();
        request.add("base", new JsonObject());
        request.getAsJsonObject("base").addProperty("userid", userid);
        request.getAsJsonObject("base").addProperty("sid", sid);
        return !server.state.user("1113", request).contains("用户id不存在");
    }

    /** Taps the toolbox's (AllToolsActivity) PPT-features item at position; returns the intent of what it opens. */
    public static Intent openTool(int position) {
        AllToolsActivity tools = Robolectric.buildActivity(AllToolsActivity.class).setup().get();
        RecyclerView grid = tools.getBinding().mainRecycler;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(tools).getNextStartedActivity();
    }

    /**
     * What the stand-in PPT page (stubs/stubserver/preview.html) does with a call PptWebFragment loads into its web
     * view, javascript:getPreviewJSON('p') (1059), previewWorkID (1061) or sendUserInfo (1053): posts the app's p to
     * the server's /page/api and returns the reply {code, message, data: {name, outlineId, cover, fileUrl, slides}}.
     * The page then answers through the bridge: loadSuccess(200, data.name) or error(code, message) for a preview,
     * endFlow(code, message or data.name) for a generation (code 400 for a 200 without data), and on startDownload()
     * the bridge's startDownload(data.fileUrl).
     */
    public static JsonObject pageRequest(StubServer server, String js) throws IOException {
        return pageRequest(server, js, null, null);
    }

    /**
     * The same with the command cmd (null: the call's own) and the param the page adds: after executiveEdit() the page
     * saves its edited texts as 1060 {outlineId, markDownStr} with the app's last call.
     */
    public static JsonObject pageRequest(StubServer server, String js, String cmd, JsonObject param) throws IOException {
        String key = Map.of("getPreviewJSON", "1059", "previewWorkID", "1061", "sendUserInfo", "1053")
                .get(js.substring("javascript:".length(), js.indexOf('(')));
        JsonObject body = new JsonObject();
        body.addProperty("key", key);
        body.addProperty("p", js.substring(js.indexOf("('") + 2, js.lastIndexOf("')")));
        if (param != null) {
            body.add("param", param);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url + "/page/api?c=" + (cmd == null ? key : cmd)).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
