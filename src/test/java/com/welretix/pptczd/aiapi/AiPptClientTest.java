/*
 * Sets up the config, the tracker and a logged-in user, calling StubServer's state directly for
 * the login instead of going over HTTP. It then asks AiPptClient for a streamed outline of a
 * three-word topic. Events are collected on the callback until the stream closes. The joined text
 * must contain stream events with the topic's words and an id event.
 */
package com.welretix.pptczd.aiapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fenvero.common.TrackerManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welretix.app.AppConfig;
import com.welretix.pptczd.api.crypto.ApiConfig;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.network.bean.ParamsInfos;

import java.util.ArrayList;
import java.util.List;

import okhttp3.sse.EventSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * A topic's outline streams from the stand-in server through AiPptClient (okhttp-sse) to the
 * callback, made of the topic's words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiPptClientTest {

    @Test
    public void outlineStreamIsMadeFromTheTopic() throws Exception {
        StubServer server = StubServer.start();
        // Points the app's client at this server's URL before any request is built.
        ApiConfig.useServer(server.url);
        AppConfig config = AppConfig.getInstance();
        config.setAppid("andpptczd");
        config.setSha1("94d7a67a2834ae236992ad1fc3f7ab8d3d494528");
        config.setOaid("test-device");
        TrackerManager.getInstance().init("test-device", config);
        TrackerManager.getInstance().setApplication(RuntimeEnvironment.getApplication());
        UserManager.getInstance();
        // a user signed in with a phone code
        server.state.user("1057", JsonParser.parseString("{\"param\":{\"telephone\":\"13900000000\"}}").getAsJsonObject());
        // server.state.user is called in process; the 1090 SMS login returns JSON with userid and
        // sid, which become UserManager's static session below.
        JsonObject login = JsonParser.parseString(server.state.user("1090", JsonParser.parseString(
                "{\"param\":{\"authtype\":\"SMS\",\"telephone\":\"13900000000\"}}").getAsJsonObject())).getAsJsonObject();
        UserManager.userId = login.get("userid").getAsString();
        UserManager.sessionId = login.get("sid").getAsString();

        List<String> events = new ArrayList<>();
        // A one-element array, because the anonymous callback can capture only effectively final
        // locals yet must set the flag.
        boolean[] closed = {false};
        ParamsInfos params = new ParamsInfos();
        params.mainIdea = "人工智能 教育 应用";
        AiPptClient.getInstance().requestStreamOutline(params, new ApiCallbacks.StreamCallback() {
            @Override
            public void onStreamData(EventSource call, String id, String eventType, String data) {
                events.add(data);
            }

            @Override
            public void onStreamClosed() {
                closed[0] = true;
            }
        });
        // Polls up to 1000 × 10 ms, about 10 s, idling the main looper each turn so callbacks
        // posted there run.
        for (int i = 0; i < 1000 && !closed[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The joined events serve as each assertion's message, so a failure shows everything that
        // was received.
        String all = String.join("\n", events);
        assertTrue(all, closed[0]);
        assertTrue(all, all.contains("\"type\":\"stream\"") && all.contains("教育") && all.contains("应用"));
        assertTrue(all, all.contains("\"type\":\"id\""));
    }
}
