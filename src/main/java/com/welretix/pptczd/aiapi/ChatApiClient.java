/*
 * Sends AI text-generation and chat requests to a chat server: one blocking request and two
 * server-sent-event streams. Each request method builds a ParamsInfos with a command name and a
 * nested base block of device, user and app fields. It serializes that with Gson, encrypts it with
 * Base64DES under a per-endpoint code, and posts it through one OkHttpClient that initClient
 * creates on first use. The streaming methods keep their EventSource in streamSource so cancelAll
 * can stop it along with the client's dispatched calls, and results reach callers only through
 * ApiCallback or StreamCallback.
 */
package com.welretix.pptczd.aiapi;

import com.welretix.pptczd.api.crypto.ApiConfig;
import okhttp3.OkHttpClient;
import okhttp3.sse.EventSources;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSource;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import android.content.Context;

import com.google.gson.Gson;
import com.fenvero.common.util.OaidValidator;
import com.welretix.app.AppConfig;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiCallbacks.StreamCallback;
import com.welretix.pptczd.network.bean.ParamsInfos;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.utils.Base64DES;
import com.welretix.pptczd.utils.Utils;
import logging.core.util.LogUtil;

import java.util.concurrent.TimeUnit;

public class ChatApiClient {
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static ChatApiClient instance;
    
    // 避免外部直接创建实例
    private ChatApiClient() {}

    /**
     * Holds only the most recently started stream; each startStream or startStreamNew call
     * overwrites it, so earlier streams are no longer reachable through this field.
     */
    private EventSource streamSource;

    /**
     * 获取单例实例
     * @return ChatApiClient实例
     */
    public static ChatApiClient getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (ChatApiClient.class) {
                if (instance == null) {
                    // Built with the application object, so the singleton does not hold on to any
                    // screen's context.
                    instance = new ChatApiClient(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }
    
    /**
     * Used to look up the device ID when UserManager has none, and to load the network error text.
     */
    Context context;
    /**
     * Shared by every request and null until the first request calls initClient.
     */
    private OkHttpClient httpClient;
    private ChatApiClient(Context context) {
        this.context = context;
    }

    /**
     * 初始化HTTP客户端
     */
    private void initClient() {
        // Built once and then reused, with a pool keeping up to 20 idle connections for 5 minutes.
        // OkHttp's read timeout applies to each read, so a stream can stay silent between events
        // for up to 180 seconds before it fails.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new okhttp3.ConnectionPool(20, 5, TimeUnit.MINUTES))
                    .build();
        }
    }

    /**
     * 请求AIGC文本生成
     * @param callback API回调
     */
    public void requestAigcText(ApiCallback callback) {
        LogUtil.d("https://chat-server.example/chat/api/c=1113&v=4&a=andpptczd");
        ParamsInfos streamParams = new ParamsInfos();
        streamParams.cmd = "aigcText";
        
        // 设置基础参数
        streamParams.base = new ParamsInfos();
        streamParams.base.sha1 = AppConfig.getInstance().getSha1();
        streamParams.base.userid = UserManager.userId;
        // Prefers the device ID cached in UserManager and falls back to deriving one from the
        // context.
        String deviceId = UserManager.getInstance().hasDeviceId()
                ? UserManager.getInstance().deviceId
                : Utils.getDeviceId(context);
        streamParams.base.deviceid = deviceId;
        streamParams.base.sid = "";//sessionid
        streamParams.base.osid = "android";//systemid
        streamParams.base.lg = "zh_hans";
        streamParams.base.df = Utils.getAppChannel();
        streamParams.base.version = Utils.getVersionName();
        // Sends "1" when OaidValidator reports the stored UA as invalid; the streaming methods
        // send the stored UA unchanged.
        streamParams.base.ua = OaidValidator.isInvalid(AppConfig.getInstance().getUa()) ? "1" : AppConfig.getInstance().getUa();
        streamParams.base.ap = "wifi";//access point
        streamParams.base.apiVersion = "4";
        streamParams.base.appId = "andpptczd";

        // Gson omits null fields by default, so this request carries no param block.
        String json = new Gson().toJson(streamParams);
        // The code passed to encrypt2 matches the c value in the endpoint URL: 1113 here, 1013 and
        // 1012 for the streams.
        String encrypted = Base64DES.encrypt2(json, "1113");
        
        initClient();
        // The body is the encrypted text, sent under an application/json content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encrypted);
        Request request = new Request.Builder()
                .url(ApiConfig.server("https://chat-server.example/chat/api/c=1113&v=4&a=andpptczd"))
                .post(body)
                .build();
                
        try {
            // execute blocks the calling thread until the response arrives, so callers must run
            // this method off the main thread.
            Response response = httpClient.newCall(request).execute();
            String result;
            try {
                // The HTTP status is not checked, so any response that has a body, including an
                // error status, is passed to onSuccess.
                result = response.body().string();
            } finally {
                response.close();
            }
            // The response is closed before onSuccess runs. An exception thrown inside onSuccess
            // falls into the catch below and also triggers onFailed.
            callback.onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, whether connecting, reading or thrown by the callback, produces the
            // same localized network error text.
            callback.onFailed(context.getString(R.string.network_error));
        }
    }

    /**
     * 取消所有请求
     */
    public void cancelAll() {
        // Cancels the current stream first, then every call the dispatcher tracks, which includes
        // an in-flight requestAigcText.
        if (streamSource != null) {
            streamSource.cancel();
        }
        if (httpClient != null) {
            httpClient.dispatcher().cancelAll();
        }
    }


    /**
     * 启动新版流式对话
     * @param content 对话内容
     * @param system 系统消息
     * @param streamCallback 流式回调
     */
    public void startStreamNew(String content, String system, StreamCallback streamCallback) {
        LogUtil.d("https://chat-server.examplec=1013&v=4&a=andpptczd");
        ParamsInfos streamParams = new ParamsInfos();
        streamParams.cmd = "bdStreamNew";
        
        // 设置基础参数
        streamParams.base = new ParamsInfos();
        // Sends a fixed sha1 literal instead of the AppConfig value that requestAigcText uses.
        streamParams.base.sha1 = "94d7a67a2834ae236992ad1fc3f7ab8d3d494528";
        UserManager.getInstance();
        streamParams.base.userid = UserManager.userId;
        String deviceId = UserManager.getInstance().hasDeviceId()?UserManager.getInstance().deviceId:Utils.getDeviceId(context);
        streamParams.base.deviceid = deviceId;
        // Of the three requests, only this one carries a timestamp, sent as milliseconds since the
        // epoch in string form.
        streamParams.base.timestamp = System.currentTimeMillis() + "";//时间戳，毫秒级
        streamParams.base.sid = "";//sessionid
        streamParams.base.osid = "android";//systemid
        streamParams.base.lg = "zh_hans";
        streamParams.base.df = Utils.getAppChannel();
        streamParams.base.version = Utils.getVersionName();
        streamParams.base.ua = AppConfig.getInstance().getUa();
        streamParams.base.ap = "wifi";//access point
        streamParams.base.apiVersion = "2";
        streamParams.base.appId = "andpptczd";

        // 设置参数
        streamParams.param = new ParamsInfos();
        streamParams.param.content = content;
        streamParams.param.system = system;
        streamParams.param.isNewFormat = true;
        streamParams.param.appid = "andpptczd";

        String json = new Gson().toJson(streamParams);
        String encrypted = Base64DES.encrypt2(json, "1013");
        // Logs the plain JSON and its encrypted form.
        LogUtil.d(json);
        LogUtil.d(encrypted);
        
        initClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encrypted);
        Request request = new Request.Builder()
                .url(ApiConfig.server("https://chat-server.examplec=1013&v=4&a=andpptczd"))
                .post(body)
                .build();

        try {
            // newEventSource starts the connection asynchronously and returns at once. The
            // listener methods then run on OkHttp's background threads, so callbacks must switch
            // threads before touching UI.
            streamSource = EventSources.createFactory(httpClient).newEventSource(request, new EventSourceListener() {
                @Override
                public void onOpen(EventSource eventSource, Response response) {
                    LogUtil.d("onOpen");
                }

                @Override
                public void onEvent(EventSource eventSource, String id, String type, String text) {
                    LogUtil.d(text);
                    // Only payloads that begin with "{" are forwarded, so any other event text is
                    // dropped. The original content is passed along so the callback can tie each
                    // event to its prompt.
                    if(text.startsWith("{")){
                        streamCallback.onEvent(eventSource , content, id, text);
                    }
                }

                @Override
                public void onFailure(EventSource eventSource, Throwable t, Response response) {
                    LogUtil.d("onFailure");
                    // Either the Throwable or the Response may be null; each is logged only when
                    // present, and the callback receives no details.
                    if (null != t) {
                        LogUtil.d("onFailure" + "  " + t.getMessage());
                    }
                    if(null != response){
                        LogUtil.d("onFailure" + "  " + response.message());
                    }
                    streamCallback.onFailure();
                }

                @Override
                public void onClosed(EventSource eventSource) {
                    LogUtil.d("onClosed");
                    // onClosed fires when the server ends the stream normally, as distinct from
                    // onFailure.
                    if (streamCallback != null) {
                        streamCallback.onClosed();
                    }
                }
            });
        } catch (Exception e) {
            // Only errors while setting up the event source land here; connection and stream
            // errors arrive through onFailure.
            e.printStackTrace();
        }
    }

    /**
     * 启动流式对话
     * @param content 对话内容
     * @param streamCallback 流式回调
     */
    public void startStream(String content, StreamCallback streamCallback) {
        LogUtil.d("https://chat-server.examplec=1012&v=4&a=andpptczd");
        ParamsInfos streamParams = new ParamsInfos();
        // Follows startStreamNew but uses command bdStream and code 1012, sends no timestamp, and
        // puts only the content in param.
        streamParams.cmd = "bdStream";
        
        // 设置基础参数
        streamParams.base = new ParamsInfos();
        streamParams.base.sha1 = "94d7a67a2834ae236992ad1fc3f7ab8d3d494528";
        UserManager.getInstance();
        streamParams.base.userid = UserManager.userId;
        String deviceId = UserManager.getInstance().hasDeviceId()?UserManager.getInstance().deviceId:Utils.getDeviceId(context);
        streamParams.base.deviceid = deviceId;
        streamParams.base.sid = "";//sessionid
        streamParams.base.osid = "android";//systemid
        streamParams.base.lg = "zh_hans";
        streamParams.base.df = Utils.getAppChannel();
        streamParams.base.version = Utils.getVersionName();
        streamParams.base.ua = AppConfig.getInstance().getUa();
        streamParams.base.ap = "wifi";//access point
        streamParams.base.apiVersion = "2";
        streamParams.base.appId = "andpptczd";

        // 设置参数
        streamParams.param = new ParamsInfos();
        // The system and isNewFormat fields are left null, so Gson leaves them out of the JSON.
        streamParams.param.content = content;

        String json = new Gson().toJson(streamParams);
        String encrypted = Base64DES.encrypt2(json, "1012");
        LogUtil.d(json);
        LogUtil.d(encrypted);
        
        initClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encrypted);
        Request request = new Request.Builder()
                .url(ApiConfig.server("https://chat-server.examplec=1012&v=4&a=andpptczd"))
                .post(body)
                .build();

        try {
            streamSource = EventSources.createFactory(httpClient).newEventSource(request, new EventSourceListener() {
                @Override
                public void onOpen(EventSource eventSource, Response response) {
                    LogUtil.d("onOpen");
                }

                @Override
                public void onEvent(EventSource eventSource, String id, String type, String text) {
                    LogUtil.d(text);
                    // Only events whose payload begins with "{" reach the callback; the id and
                    // original content are passed with them.
                    if(text.startsWith("{")){
                        streamCallback.onEvent(eventSource, content, id, text);
                    }
                }

                @Override
                public void onFailure(EventSource eventSource, Throwable t, Response response) {
                    LogUtil.d("onFailure");
                    if (null != t) {
                        LogUtil.d("onFailure" + "  " + t.getMessage());
                    }
                    if(null != response){
                        LogUtil.d("onFailure" + "  " + response.message());
                    }
                    // Any failure, whatever its cause, ends in one detail-free onFailure call.
                    streamCallback.onFailure();
                }

                @Override
                public void onClosed(EventSource eventSource) {
                    LogUtil.d("onClosed");
                    if (streamCallback != null) {
                        streamCallback.onClosed();
                    }
                }
            });
        } catch (Exception e) {
            // Setup errors are only printed; the caller's callback is not told.
            e.printStackTrace();
        }
    }


}
