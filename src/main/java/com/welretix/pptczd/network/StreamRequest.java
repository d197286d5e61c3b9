/*
 * Builds encrypted JSON POST requests for a set of server-sent-event streaming endpoints and
 * passes each parsed event to an OnChatListener. Every public request method follows the same
 * path. initRootBase fills a root ParamsInfos with device and app fields, and the caller's
 * ParamsInfos is nested under it as param beside a command name. Gson serializes the root,
 * Base64DES.encrypt2 encrypts it with the endpoint's code, initOkHttpClient lazily builds the
 * shared client, and request opens the event source. BanManager stores the root of a request the
 * server flagged, so that requestBdStream can refuse an identical resend.
 */
package com.welretix.pptczd.network;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.sse.EventSources;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSource;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.welretix.app.AppConfig;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.chargecache.BanManager;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.callback.CoinsEarner;
import com.welretix.pptczd.callback.ChatCallback;
import com.welretix.pptczd.network.bean.ChatInfo;
import com.welretix.pptczd.network.bean.IllegalBean;
import com.welretix.pptczd.network.bean.ParamsInfos;
import com.welretix.pptczd.network.interfaces.OnChatListener;
import com.welretix.pptczd.utils.Base64DES;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.Utils;

import java.util.concurrent.TimeUnit;

import logging.core.util.Logger;

public class StreamRequest implements CoinsEarner, ChatCallback {

    /**
     * Each endpoint appends a path and a query whose c value equals the key argument it passes to
     * Base64DES.encrypt2; for example c=1012 goes with "1012".
     */
    public static final String BASE_URL = "https://api.slidegen.example";

    /**
     * volatile is required by the double-checked locking in getInstance, so a thread that sees a
     * non-null value also sees a fully constructed object.
     */
    private volatile static StreamRequest instance;
    /**
     * Each call to request overwrites this reference, so removeEventListener cancels only the most
     * recently opened stream.
     */
    private EventSource mEventSource;
    /**
     * Built once by initOkHttpClient and then shared by every endpoint; removeEventListener
     * empties its pool but keeps the client.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * The application object from getInstance; it is read only to derive a device id for users who
     * are not logged in.
     */
    Context mContext;

    private StreamRequest() {
    }

    private StreamRequest(Context context) {
        mContext = context;
    }

    /**
     * The unlocked check avoids synchronizing once the instance exists; the second check inside
     * the lock stops two racing threads from each creating one.
     */
    public static StreamRequest getInstance() {
        if (instance == null) {
            synchronized (StreamRequest.class) {
                if (instance == null) {
                    instance = new StreamRequest(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Builds the client only while the field is null, so later calls keep the first configuration.
     * The 180-second read timeout applies between reads, so a stream that stays silent longer than
     * that fails. The pool keeps up to 20 idle connections for 5 minutes.
     */
    private void initOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            mOkHttpClient = builder
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                    .build();
        }
    }

    /**
     * Returns a new root on every call, with its base fields in a nested ParamsInfos. Because the
     * timestamp is taken fresh each time, two roots built for the same request differ in that
     * field, which requestBdStream has to neutralize before it compares them.
     */
    @NonNull
    private ParamsInfos initRootBase() {
        ParamsInfos infos = new ParamsInfos();

        ParamsInfos base = new ParamsInfos();
        infos.base = base;
        base.sha1 = "94d7a67a2834ae236992ad1fc3f7ab8d3d494528";
        base.userid = UserManager.getInstance().userId;

        String deviceId;
        // A logged-in user sends the device id stored with the account; otherwise the id is
        // derived from the context.
        if (UserManager.getInstance().isLoggedIn()) {
            deviceId = UserManager.getInstance().deviceId;
        } else {
            deviceId = Utils.getDeviceId(mContext);
        }
        base.deviceid = deviceId;
        // Milliseconds since the epoch, written as a decimal string.
        base.timestamp = System.currentTimeMillis() + "";
        base.sid = "";

        // The fields from here on are constants naming platform, language, API version and app; ap
        // is sent as wifi whatever the real connection is.
        base.osid = "android";
        base.lg = "zh_hans";
        base.df = Utils.getAppChannel();
        base.version = Utils.getVersionName();
        base.ua = AppConfig.getInstance().getUa();
        base.ap = "wifi";
        base.apiVersion = "2";
        base.appId = "andpptczd";
        base.newFormat = true;
        return infos;
    }


    /**
     * paramsInfos supplies the content echoed to onSuccess, root is the unencrypted body recorded
     * in BanManager when a stream is rejected, and encryptedBody is what actually goes over the
     * wire. mOkHttpClient must already exist; every public caller runs initOkHttpClient just
     * before this.
     */
    private void request(ParamsInfos paramsInfos, OnChatListener callBackListener, String requestUrl, ParamsInfos root, String encryptedBody) {
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, encryptedBody);     //创建请求体
        Request request = new Request.Builder()
                .url(requestUrl)
                .post(body)
                .build();
        //注册
        try {
            // The connection starts asynchronously, and the listener methods run on OkHttp
            // threads. onEvent hands its work to runOnUiThread, while onClosed and onFailure call
            // the listener directly on that background thread.
            mEventSource = EventSources.createFactory(mOkHttpClient).newEventSource(request, new EventSourceListener() {
                @Override
                public void onOpen(EventSource eventSource, Response response) {
                    Logger.log("onOpen");
                }

                @Override
                public void onEvent(EventSource eventSource, String id, String type, String data) {
                    runOnUiThread(() -> {
                        Logger.log(data);
                        // Only payloads that start with an opening brace are handled; any other
                        // event data is logged and produces no callback.
                        if (data.startsWith("{")) {
                            // If parsing yields null, the three rejection checks are skipped and
                            // the event is treated as a success.
                            ChatInfo chatInfo = GsonUtils.jsonToBean(data, ChatInfo.class);
                            if (chatInfo != null) {
                                // First rejection form: the message text itself contains
                                // illegalTexts and is parsed again as an IllegalBean. The third
                                // argument is the first result when one exists; for example,
                                // results ["a","b"] gives onFailed("400", texts, "a"). Cancelling
                                // stops further events, and the return keeps onSuccess from
                                // firing.
                                if (chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {
                                    BanManager.getInstance().setRejectedRequest(GsonUtils.beanToJson(root));
                                    callBackListener.onFailed("400", GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class).getIllegalTexts(),
                                            (chatInfo.data != null && chatInfo.data.results != null && !chatInfo.data.results.isEmpty()) ? chatInfo.data.results.get(0) : null);
                                    eventSource.cancel();
                                    return;
                                }
                                // Second rejection form: a non-empty list of flagged texts inside
                                // data; the message is passed on as the third argument.
                                if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) {
                                    BanManager.getInstance().setRejectedRequest(GsonUtils.beanToJson(root));
                                    callBackListener.onFailed("400", chatInfo.data.getIllegalTexts(), chatInfo.message);
                                    eventSource.cancel();
                                    return;
                                }
                                // Third rejection form: code 417 whose message contains the given
                                // marker text. Data may be null here, so both arguments fall back
                                // to null.
                                if (chatInfo.code == 417 && chatInfo.message != null && chatInfo.message.contains("敏感词")) {
                                    BanManager.getInstance().setRejectedRequest(GsonUtils.beanToJson(root));
                                    callBackListener.onFailed("400", chatInfo.data != null ? chatInfo.data.getIllegalTexts() : null,
                                            chatInfo.data != null ? chatInfo.data.outputContent : null);
                                    eventSource.cancel();
                                    return;
                                }
                            }
                            // Any accepted event clears the stored rejection, so a request
                            // identical to an earlier flagged one may be sent again later.
                            BanManager.getInstance().setRejectedRequest("");
                            // The listener receives the raw JSON string together with the content
                            // the caller sent, not the parsed ChatInfo.
                            callBackListener.onSuccess(eventSource, paramsInfos.content, id, data);
                        }
                    });
                }

                @Override
                public void onClosed(EventSource eventSource) {
                    Logger.log("onClosed");
                    // This null check is the only one; onEvent and onFailure call the listener
                    // unguarded, so callers must pass a non-null listener.
                    if (callBackListener != null) {
                        callBackListener.onClose();
                    }
                }

                @Override
                public void onFailure(EventSource eventSource, Throwable t, Response response) {
                    Logger.log("onFailure");
                    if (t != null) {
                        Logger.log("onFailure  " + t.getMessage());
                    }

                    if (response != null) {
                        Logger.log("onFailure  " + response.message());
                    }
                    // The no-argument onFailed carries no detail; the throwable and the HTTP
                    // message are only logged.
                    callBackListener.onFailed();
                }
            });
        } catch (Exception e) {
            // If creating the source throws, the error is only printed and the listener gets no
            // callback at all.
            e.printStackTrace();
        }
    }

    /**
     * Cancels the latest stream and closes idle pooled connections. The client is kept, so the
     * next request reuses it without being rebuilt.
     */
    public void removeEventListener() {
        if (mEventSource != null) {
            mEventSource.cancel();
        }
        if (mOkHttpClient != null) {
            mOkHttpClient.connectionPool().evictAll();
        }
    }

    /**
     * Of all the endpoints, only this one checks BanManager before sending. Encryption and logging
     * happen before that check, so they run even for a request that ends up refused.
     */
    public void requestBdStream(ParamsInfos paramsInfos, OnChatListener callBackListener) {
        String url = BASE_URL + "/chat/api/c=1012&v=4&a=andpptczd";
        Logger.log(url);
        ParamsInfos infos = initRootBase();
        infos.cmd = "bdStream";
        infos.param = paramsInfos;

        String body = new Gson().toJson(infos);
        // The key argument matches the c value in this URL.
        String encryptedBody = Base64DES.encrypt2(body, "1012");
        Logger.log(body);
        Logger.log(encryptedBody);

        // the same rejected request is not sent again
        if (BanManager.getInstance().hasRejectedRequest()) {
            ParamsInfos banned = null;
            try {
                // A failed parse is ignored, leaving banned null, so the guard falls through and
                // the request is sent.
                banned = GsonUtils.jsonToBean(BanManager.getInstance().getRejectedRequest(), ParamsInfos.class);
            } catch (Exception e) {
                // a payload stored by another request may be no ParamsInfos
            }
            // Copying the new timestamp into the stored root makes the comparison ignore time. For
            // example, a stored timestamp of 1000 and a new one of 2000 both become 2000 before
            // the two are serialized.
            if (banned != null && banned.base != null) {
                banned.base.timestamp = infos.base.timestamp;
            }
            // Both sides are serialized with GsonUtils, so they are equal only when every base
            // field and every param field matches. On a match, the user sees a toast and the
            // listener gets onFailed without any network call.
            if (banned != null && GsonUtils.beanToJson(infos).equals(GsonUtils.beanToJson(banned))) {
                showToast("请调整文案后重试");
                callBackListener.onFailed();
                return;
            }
        }

        // The client is built only after the guard passes, so a refused request never creates it.
        initOkHttpClient();

        request(paramsInfos, callBackListener, url, infos, encryptedBody);
    }

    /**
     * Same flow as requestBdStream but without the rejected-request guard; command magicChatStream
     * under code 1038.
     */
    public void requestMagicChatStream(ParamsInfos paramsInfos, OnChatListener listener) {
        String url = BASE_URL + "/chat/api/c=1038&v=4&a=andpptczd";
        Logger.log(url);
        ParamsInfos infos = initRootBase();
        infos.cmd = "magicChatStream";
        infos.param = paramsInfos;

        String body = new Gson().toJson(infos);
        String encryptedBody = Base64DES.encrypt2(body, "1038");
        Logger.log(body);
        Logger.log(encryptedBody);

        initOkHttpClient();

        request(paramsInfos, listener, url, infos, encryptedBody);
    }

    /**
     * Outline stream under code 1055, using command getStreamOutline and no rejection guard.
     */
    public void requestStreamOutline(ParamsInfos paramsInfos, OnChatListener listener) {
        String url = BASE_URL + "/aippt/api/c=1055&v=4&a=andpptczd";
        Logger.log(url);
        ParamsInfos infos = initRootBase();
        infos.cmd = "getStreamOutline";
        infos.param = paramsInfos;

        String body = new Gson().toJson(infos);
        String encryptedBody = Base64DES.encrypt2(body, "1055");
        Logger.log(body);
        Logger.log(encryptedBody);

        initOkHttpClient();

        request(paramsInfos, listener, url, infos, encryptedBody);
    }

    /**
     * Sends getStreamOutlineIntegration under code 1080; otherwise identical to
     * requestStreamOutline.
     */
    public void requestStreamOutlineInputAll(ParamsInfos paramsInfos, OnChatListener listener) {
        String url = BASE_URL + "/aippt/api/c=1080&v=4&a=andpptczd";
        Logger.log(url);
        ParamsInfos infos = initRootBase();
        infos.cmd = "getStreamOutlineIntegration";
        infos.param = paramsInfos;

        String body = new Gson().toJson(infos);
        String encryptedBody = Base64DES.encrypt2(body, "1080");
        Logger.log(body);
        Logger.log(encryptedBody);

        initOkHttpClient();

        request(paramsInfos, listener, url, infos, encryptedBody);
    }

    /**
     * Long-text outline under code 1070; it logs longText before serializing, but the field is
     * sent inside param like every other field.
     */
    public void requestStreamOutlineByLongtext(ParamsInfos paramsInfos, OnChatListener listener) {
        String url = BASE_URL + "/aippt/api/c=1070&v=4&a=andpptczd";
        Logger.log(url);
        ParamsInfos infos = initRootBase();
        infos.cmd = "getStreamOutlineByLongText";
        infos.param = paramsInfos;
        Logger.log("paramsInfos.longtext = " + paramsInfos.longText);

        String body = new Gson().toJson(infos);
        String encryptedBody = Base64DES.encrypt2(body, "1070");
        Logger.log(body);
        Logger.log(encryptedBody);

        initOkHttpClient();

        request(paramsInfos, listener, url, infos, encryptedBody);
    }

    /**
     * Uses the same code 1085 and the same command as requestStreamOutlineByCustomOutline2; the
     * two differ only in which field they log.
     */
    public void requestStreamOutlineByLongtextInputAll(ParamsInfos paramsInfos, OnChatListener listener) {
        String url = BASE_URL + "/aippt/api/c=1085&v=4&a=andpptczd";
        Logger.log(url);
        ParamsInfos infos = initRootBase();
        infos.cmd = "getStreamOutlineByOutlineIntegration";
        infos.param = paramsInfos;
        Logger.log("paramsInfos.longtext = " + paramsInfos.longText);

        String body = new Gson().toJson(infos);
        String encryptedBody = Base64DES.encrypt2(body, "1085");
        Logger.log(body);
        Logger.log(encryptedBody);

        initOkHttpClient();

        request(paramsInfos, listener, url, infos, encryptedBody);
    }

    /**
     * Custom-outline stream under code 1071, command getStreamOutlineByOutline; outlineText is
     * logged for inspection.
     */
    public void requestStreamOutlineByCustomOutline(ParamsInfos paramsInfos, OnChatListener listener) {
        String url = BASE_URL + "/aippt/api/c=1071&v=4&a=andpptczd";
        Logger.log(url);
        ParamsInfos infos = initRootBase();
        infos.cmd = "getStreamOutlineByOutline";
        infos.param = paramsInfos;
        Logger.log("paramsInfos.outlineText = " + paramsInfos.outlineText);

        String body = new Gson().toJson(infos);
        String encryptedBody = Base64DES.encrypt2(body, "1071");
        Logger.log(body);
        Logger.log(encryptedBody);

        initOkHttpClient();

        request(paramsInfos, listener, url, infos, encryptedBody);
    }

    /**
     * Identical request to requestStreamOutlineByLongtextInputAll, except that it logs outlineText
     * instead of longText.
     */
    public void requestStreamOutlineByCustomOutline2(ParamsInfos paramsInfos, OnChatListener listener) {
        String url = BASE_URL + "/aippt/api/c=1085&v=4&a=andpptczd";
        Logger.log(url);
        ParamsInfos infos = initRootBase();
        infos.cmd = "getStreamOutlineByOutlineIntegration";
        infos.param = paramsInfos;
        Logger.log("paramsInfos.getStreamOutlineByOutlineIntegration = " + paramsInfos.outlineText);

        String body = new Gson().toJson(infos);
        String encryptedBody = Base64DES.encrypt2(body, "1085");
        Logger.log(body);
        Logger.log(encryptedBody);

        initOkHttpClient();

        request(paramsInfos, listener, url, infos, encryptedBody);
    }

    /**
     * Plugin outline stream under code 1056; the logged content is the same value later echoed to
     * onSuccess.
     */
    public void requestOutlinePluginStream(ParamsInfos paramsInfos, OnChatListener listener) {
        String url = BASE_URL + "/aippt/api/c=1056&v=4&a=andpptczd";
        Logger.log(url);
        ParamsInfos infos = initRootBase();
        infos.cmd = "outlinePluginStream";
        infos.param = paramsInfos;
        Logger.log("paramsInfos.content = " + paramsInfos.content);

        String body = new Gson().toJson(infos);
        String encryptedBody = Base64DES.encrypt2(body, "1056");
        Logger.log(body);
        Logger.log(encryptedBody);

        initOkHttpClient();

        request(paramsInfos, listener, url, infos, encryptedBody);
    }

    /**
     * Sends getStreamOutlineByTirade under code 1076; apart from the command and code, it matches
     * requestOutlinePluginStream.
     */
    public void requestOutlinePluginStreamInputAll(ParamsInfos paramsInfos, OnChatListener listener) {
        String url = BASE_URL + "/aippt/api/c=1076&v=4&a=andpptczd";
        Logger.log(url);
        ParamsInfos infos = initRootBase();
        infos.cmd = "getStreamOutlineByTirade";
        infos.param = paramsInfos;
        Logger.log("paramsInfos.content = " + paramsInfos.content);
        String body = new Gson().toJson(infos);
        String encryptedBody = Base64DES.encrypt2(body, "1076");
        Logger.log(body);
        Logger.log(encryptedBody);

        initOkHttpClient();

        request(paramsInfos, listener, url, infos, encryptedBody);
    }

    /**
     * Year-end outline stream under code 1082, command getStreamOutlineYearEnd.
     */
    public void requestStreamOutlineYearEnd(ParamsInfos paramsInfos, OnChatListener listener) {
        String url = BASE_URL + "/aippt/api/c=1082&v=4&a=andpptczd";
        Logger.log(url);
        ParamsInfos infos = initRootBase();
        infos.cmd = "getStreamOutlineYearEnd";
        infos.param = paramsInfos;

        String body = new Gson().toJson(infos);
        String encryptedBody = Base64DES.encrypt2(body, "1082");
        Logger.log(body);
        Logger.log(encryptedBody);

        initOkHttpClient();

        request(paramsInfos, listener, url, infos, encryptedBody);
    }

    /**
     * Chat endpoint under code 1020, command pseudoBd; unlike requestBdStream, it skips the
     * rejected-request guard.
     */
    public void requestPseudoBd(ParamsInfos paramsInfos, OnChatListener listener) {
        String url = BASE_URL + "/chat/api/c=1020&v=4&a=andpptczd";
        Logger.log(url);
        ParamsInfos infos = initRootBase();
        infos.cmd = "pseudoBd";
        infos.param = paramsInfos;

        String body = new Gson().toJson(infos);
        String encryptedBody = Base64DES.encrypt2(body, "1020");
        Logger.log(body);
        Logger.log(encryptedBody);

        initOkHttpClient();

        request(paramsInfos, listener, url, infos, encryptedBody);
    }

    /**
     * Chat endpoint under code 1019, command pseudoMaxBd; it follows the same unguarded flow as
     * requestPseudoBd.
     */
    public void requestPseudoMaxBd(ParamsInfos paramsInfos, OnChatListener listener) {
        String url = BASE_URL + "/chat/api/c=1019&v=4&a=andpptczd";
        Logger.log(url);
        ParamsInfos infos = initRootBase();
        infos.cmd = "pseudoMaxBd";
        infos.param = paramsInfos;

        String body = new Gson().toJson(infos);
        String encryptedBody = Base64DES.encrypt2(body, "1019");
        Logger.log(body);
        Logger.log(encryptedBody);

        initOkHttpClient();

        request(paramsInfos, listener, url, infos, encryptedBody);
    }
}
