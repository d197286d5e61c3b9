/*
 * Each test starts its own StubServer and repeats the app's start-up wiring in setUp, leaving the
 * user logged out. Requests go through ApiRequest.sendRequest or postRequest with a Reply that
 * records which callback fired, and await polls until one has fired. The tests check what the
 * server decoded and what the caller got back. They also cover the no-network, failed-status, ban
 * and login-required paths.
 */
package com.welretix.pptczd.aiapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.fenvero.common.TrackerManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.welretix.app.AppConfig;
import com.welretix.pptczd.api.crypto.ApiConfig;
import com.welretix.pptczd.chargecache.BanManager;
import com.welretix.pptczd.chargecache.UserManager;

import http.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The request path of ApiRequest through the app's client (RequestBuilder, interceptors, Base64DES)
 * against the stand-in server, and the error paths ApiRequest handles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestTest {

    private StubServer server;
    private Activity activity;

    /**
     * Records the outcome by callback; onError keeps only the code, which is what the tests
     * compare.
     */
    static class Reply implements ApiCallbacks.ApiCallback {
        String success;
        String failed;
        String errorCode;

        @Override
        public void onSuccess(String result) {
            success = result;
        }

        @Override
        public void onFailed(String message) {
            failed = message;
        }

        @Override
        public void onError(String code, String message) {
            errorCode = code;
        }

        /**
         * True as soon as any of the three callbacks has fired.
         */
        boolean done() {
            return success != null || failed != null || errorCode != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, set as the target before the shared client is created
        // below.
        server = StubServer.start();
        ApiConfig.useServer(server.url);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // What the app's start-up sets: the config (Base64DES keys, common params), the shared
        // client with the common params, and Hawk for BanManager
        AppConfig config = AppConfig.getInstance();
        config.setAppid("andpptczd");
        config.setSha1("94d7a67a2834ae236992ad1fc3f7ab8d3d494528");
        config.setOaid("test-device");
        TrackerManager.getInstance().init("test-device", config);
        TrackerManager.getInstance().setApplication(RuntimeEnvironment.getApplication());
        // The shared client gets a "base" parameter group from buildCommonParams, and the first
        // test reads appid back from it on the server side.
        HttpClient.create(ApiConfig.createPptClient()).subscribe(params -> params.add("base", ApiConfig.buildCommonParams()));
        Hawk.init(activity).build();
        UserManager.getInstance();
        // Both ids are emptied, so each test starts logged out; the ban test sets them after its
        // own login.
        UserManager.userId = "";
        UserManager.sessionId = "";
    }

    private Reply await(Reply reply) throws InterruptedException {
        // Up to 1000 × 10 ms, about 10 s. The Reply is returned even if nothing fired, so the
        // assertions then see nulls.
        for (int i = 0; i < 1000 && !reply.done(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply;
    }

    private Reply post(String cmd, String param) throws InterruptedException {
        Reply reply = new Reply();
        // Uses postRequest, whereas the first test goes through sendRequest with 0.
        ApiRequest.postRequest(activity, cmd, param, reply);
        return await(reply);
    }

    @Test
    public void paramsArriveDecryptedAndTheReplyReturnsDecrypted() throws Exception {
        Reply reply = new Reply();
        ApiRequest.sendRequest(activity, "1047", "{\"pageNo\":1,\"pageSize\":6}", 0, reply);
        await(reply);

        // received holds, per command, the request as the server decoded it, so this compares
        // plain JSON that crossed the wire encrypted.
        JsonObject received = server.state.received.get("1047");
        assertEquals("listPptTemplate", received.get("cmd").getAsString());
        assertEquals(6, received.getAsJsonObject("param").get("pageSize").getAsInt());
        assertEquals("andpptczd", received.getAsJsonObject("base").get("appid").getAsString());
        JsonObject answer = JsonParser.parseString(reply.success).getAsJsonObject();
        assertEquals(200, answer.get("code").getAsInt());
        assertEquals(6, answer.getAsJsonObject("data").getAsJsonArray("record").size());

        // An empty param for 1145; the reply is the config itself, whose pptPreviewUrl points at
        // this server.
        JsonObject config = JsonParser.parseString(post("1145", "").success).getAsJsonObject();
        assertEquals("GrayControl", server.state.received.get("1145").get("cmd").getAsString());
        assertTrue(config.get("pptPreviewUrl").getAsString().startsWith(server.url));
    }

    @Test
    public void noNetworkGivesError500() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the call must end in onError with code "500".
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("500", post("1145", "").errorCode);
    }

    @Test
    public void statusOtherThanZeroGivesDescinfo() throws Exception {
        // 1140 with an unknown code must reach onFailed carrying the server's message.
        assertEquals("兑换码无效", post("1140", "{\"code\":\"ABC\"}").failed);
    }

    @Test
    public void code406BansTheUser() throws Exception {
        // Logs in by SMS: 1057 for the phone, then 1090, whose reply supplies userid and sid.
        post("1057", "{\"telephone\":\"13800000000\"}");
        JsonObject login = JsonParser.parseString(
                post("1090", "{\"authtype\":\"SMS\",\"authname\":\"13800000000\",\"telephone\":\"13800000000\"}").success)
                .getAsJsonObject();
        UserManager.userId = login.get("userid").getAsString();
        UserManager.sessionId = login.get("sid").getAsString();
        // The ban is set after login, so it applies to the user whose ids are now in UserManager.
        server.state.ban(UserManager.userId);

        Reply reply = new Reply();
        ApiRequest.sendRequest(activity, "1047", "{\"pageNo\":2,\"pageSize\":6}", 0, reply);
        // The banned reply reaches onFailed with an empty message, and BanManager now holds a
        // record for this user.
        assertEquals("", await(reply).failed);
        assertNotNull(BanManager.getInstance().getBan(UserManager.userId));
    }

    @Test
    public void commandsOtherThanTheFreeOnesNeedALogin() throws Exception {
        // Clears any earlier 1048 record, so the null check below reflects this call alone.
        server.state.received.remove("1048");
        Reply reply = new Reply();
        ApiRequest.sendRequest(activity, "1048", "{\"id\":\"1\",\"delFlag\":1}", 0, reply);

        // There is no await, so the failure and the login screen must come synchronously, and the
        // server must never see the command.
        assertEquals("", reply.failed);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        assertNull(server.state.received.get("1048"));
    }
}
