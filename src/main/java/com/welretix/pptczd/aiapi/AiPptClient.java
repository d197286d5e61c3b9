/*
 * Each public request method names a URL path, a command number and a command name and hands them
 * to stream. stream builds the encrypted POST, opens an OkHttp event source on a client that all
 * streams share, and wires its events to the StreamCallback. Events are posted to the main looper
 * and dropped there if the stream's Call has been cancelled by then. Data events first go through
 * dispatch, where flagged words end the stream. Each stream's Call is kept in a list, so
 * cancelRequests can stop all of them at once.
 */
package com.welretix.pptczd.aiapi;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.welretix.pptczd.aiapi.ApiCallbacks.StreamCallback;
import com.welretix.pptczd.api.crypto.ApiConfig;
import com.welretix.pptczd.network.bean.ChatInfo;
import com.welretix.pptczd.network.bean.IllegalBean;
import com.welretix.pptczd.network.bean.ParamsInfos;
import com.welretix.pptczd.utils.Base64DES;
import com.welretix.pptczd.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;
import okio.Timeout;

/**
 * AI outline and text streams (server-sent events) from ApiConfig.streamBaseUrl. The body is
 * {cmd, param, base} encrypted with Base64DES.encrypt2 under the command number; each event's data
 * is plain JSON. Every callback runs on the main thread. The Call handed to onStream stands for the
 * stream; once it is cancelled, here or by the caller, the stream reports nothing more.
 */
public class AiPptClient {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AiPptClient instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Handles of every stream opened since the last cancelRequests, guarded by this object's lock,
     * like client.
     */
    private final List<Call> calls = new ArrayList<>();
    /**
     * Created on the first stream, inside the synchronized stream method, and reused from then on.
     */
    private OkHttpClient client;

    public static AiPptClient getInstance() {
        if (instance == null) {
            synchronized (AiPptClient.class) {
                if (instance == null) {
                    instance = new AiPptClient();
                }
            }
        }
        return instance;
    }

    /**
     * The request methods differ only in path, command number and command name: the number goes
     * into the query string and is also passed to Base64DES.encrypt2 with the JSON, and the name
     * goes into the body as cmd.
     */
    public void requestStreamOutline(ParamsInfos params, StreamCallback callback) {
        stream("/aippt/api/", "1055", "getStreamOutline", params, callback);
    }

    public void requestStreamOutlineIntegration(ParamsInfos params, StreamCallback callback) {
        stream("/aippt/api/", "1080", "getStreamOutlineIntegration", params, callback);
    }

    public void requestOutlineByLongText(ParamsInfos params, StreamCallback callback) {
        stream("/aippt/api/", "1070", "getStreamOutlineByLongText", params, callback);
    }

    public void requestOutlineByOutline(ParamsInfos params, StreamCallback callback) {
        stream("/aippt/api/", "1071", "getStreamOutlineByOutline", params, callback);
    }

    public void requestOutlineByOutlineIntegration(ParamsInfos params, StreamCallback callback) {
        stream("/aippt/api/", "1085", "getStreamOutlineByOutlineIntegration", params, callback);
    }

    public void requestOutlineIntegrationAlt(ParamsInfos params, StreamCallback callback) {
        stream("/aippt/api/", "1085", "getStreamOutlineByOutlineIntegration", params, callback);
    }

    public void requestOutlinePlugin(ParamsInfos params, StreamCallback callback) {
        stream("/aippt/api/", "1056", "outlinePluginStream", params, callback);
    }

    public void requestStreamOutlineByTirade(ParamsInfos params, StreamCallback callback) {
        stream("/aippt/api/", "1076", "getStreamOutlineByTirade", params, callback);
    }

    public void requestStreamOutlineYearEnd(ParamsInfos params, StreamCallback callback) {
        stream("/aippt/api/", "1082", "getStreamOutlineYearEnd", params, callback);
    }

    public void requestPseudoBd(ParamsInfos params, StreamCallback callback) {
        stream("/chat/api/", "1020", "pseudoBd", params, callback);
    }

    public void requestPseudoMaxBd(ParamsInfos params, StreamCallback callback) {
        stream("/chat/api/", "1019", "pseudoMaxBd", params, callback);
    }

    public void requestMagicChat(ParamsInfos params, StreamCallback callback) {
        stream("/chat/api/", "1038", "magicChatStream", params, callback);
    }

    public void requestBdStream(ParamsInfos params, StreamCallback callback) {
        stream("/chat/api/", "1012", "bdStream", params, callback);
    }

    /**
     * Cancels every stream still listed and empties the list; callbacks already queued on the main
     * thread are then dropped by post, because each Call now reports isCanceled.
     */
    public synchronized void cancelRequests() {
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    /**
     * Synchronized, so creating client and adding to calls cannot interleave with cancelRequests
     * or another stream; the connection itself opens asynchronously.
     */
    private synchronized void stream(String path, String cmd, String name, ParamsInfos params, StreamCallback callback) {
        if (client == null) {
            client = ApiConfig.createLongClient();
        }
        Map<String, Object> root = new HashMap<>();
        root.put("cmd", name);
        root.put("param", params);
        root.put("base", ApiConfig.buildCommonParams());
        // The JSON of root, shaped like {"cmd":"getStreamOutline","param":{...},"base":{...}}, is
        // encrypted before it becomes the body, while the media type still says JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                Base64DES.encrypt2(new Gson().toJson(root), cmd));
        Request request = new Request.Builder()
                .url(ApiConfig.streamBaseUrl + path + "c=" + cmd + "&v=4&a=andpptczd")
                .post(body)
                .build();
        // One-element arrays let the anonymous Call write the cancel flag and reach the event
        // source, which is only created at the end of this method.
        EventSource[] source = new EventSource[1];
        boolean[] canceled = {false};
        // The handle given to the callbacks as a Call stops this stream only
        Call call = new Call() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public void cancel() {
                // The flag is set before the source stops, so callbacks that are posted but have
                // not run yet see the cancel.
                canceled[0] = true;
                source[0].cancel();
            }

            @Override
            public boolean isCanceled() {
                return canceled[0];
            }

            // The stream is already running, so this Call reports itself executed and refuses to
            // execute or enqueue again, and clone returns the same object rather than a new
            // request.
            @Override
            public boolean isExecuted() {
                return true;
            }

            @Override
            public Response execute() {
                throw new IllegalStateException("Already Executed");
            }

            @Override
            public void enqueue(Callback responseCallback) {
                throw new IllegalStateException("Already Executed");
            }

            @Override
            public Timeout timeout() {
                return Timeout.NONE;
            }

            @Override
            public Call clone() {
                return this;
            }
        };
        // Callbacks receive this wrapper instead of the real event source, so cancelling through
        // it also sets the flag that post checks.
        EventSource handle = new EventSource() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
        EventSourceListener listener = new EventSourceListener() {
            @Override
            public void onEvent(EventSource eventSource, String id, String type, String data) {
                // Only JSON objects are dispatched; any event whose data does not begin with '{'
                // is ignored.
                if (data.startsWith("{")) {
                    post(call, () -> dispatch(call, handle, name, id, type, data, callback));
                }
            }

            @Override
            public void onClosed(EventSource eventSource) {
                // A normal close fires onStreamClosed, onComplete and onClosed in that order, so a
                // caller needs to override only one of them.
                post(call, () -> {
                    callback.onStreamClosed();
                    callback.onComplete();
                    callback.onClosed();
                });
            }

            @Override
            public void onFailure(EventSource eventSource, Throwable t, Response response) {
                // A failure fires onStreamStop, onError and onFailure; the Throwable and Response
                // are not passed on, so callers cannot tell causes apart.
                post(call, () -> {
                    callback.onStreamStop();
                    callback.onError();
                    callback.onFailure();
                });
            }
        };
        // The Call is listed before the source is opened, and both happen under the lock, so
        // cancelRequests always finds a handle whose source is set.
        calls.add(call);
        source[0] = EventSources.createFactory(client).newEventSource(request, listener);
    }

    /**
     * The cancel check runs on the main thread when the task runs, not when it is posted, so
     * events already queued at cancel time are dropped too.
     */
    private void post(Call call, Runnable runnable) {
        mainHandler.post(() -> {
            if (!call.isCanceled()) {
                runnable.run();
            }
        });
    }

    // Flagged words end the stream with onStreamFinish / onSensitive; other events go on as data.
    private void dispatch(Call call, EventSource handle, String name, String id, String type, String data, StreamCallback callback) {
        ChatInfo chatInfo = null;
        try {
            chatInfo = GsonUtils.jsonToBean(data, ChatInfo.class);
        } catch (Exception e) {
            // data that is no ChatInfo (a plain string or a list) carries no flagged words
        }
        List<String> words = null;
        String text = null;
        // Two reply shapes carry flagged words: a message that is itself JSON holding
        // illegalTexts, parsed as IllegalBean, or a data object with a non-empty illegalTexts
        // list.
        if (chatInfo != null && chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {
            words = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class).getIllegalTexts();
            // The text reported with the words is the first result, or empty when data has none.
            text = chatInfo.data != null && chatInfo.data.results != null && !chatInfo.data.results.isEmpty() ? chatInfo.data.results.get(0) : "";
        } else if (chatInfo != null && chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) {
            words = chatInfo.data.getIllegalTexts();
            // In this shape the message serves as the text.
            text = chatInfo.message;
        }
        if (words != null) {
            // Cancelling first drops every later event, close and failure of this stream; the two
            // callbacks below still run, because this runnable has already passed the check.
            call.cancel();
            callback.onStreamFinish(id, words, text);
            callback.onSensitive(chatInfo.message, words, text);
            return;
        }
        // A clean event goes out three times: onStreamData gets id, type and data as they came,
        // onEvent gets the command name, id and data, and onStream gets the Call instead of the
        // wrapper, with the command name, id and data.
        callback.onStreamData(handle, id, type, data);
        callback.onEvent(handle, name, id, data);
        callback.onStream(call, name, id, data);
    }
}
