/*
 * Sends the app's PPT service commands as encrypted HTTP POSTs and hands each reply back on the
 * main thread. Every public request method builds a URL carrying a command code, version, app name
 * and fresh timestamp. It then wraps the command name, the shared base fields from fillBaseParams
 * and the caller's parameters in an EventCallRequest and calls sendRequest. sendRequest reads the
 * c, a and t values back out of that URL, encrypts the request JSON with them, and enqueues the
 * call on a lazily built shared OkHttpClient. The returned EventSource only wraps that call for
 * cancellation, and the singleton remembers the latest one so removeEventListener can cancel it.
 */
package com.welretix.pptczd.network.ppt;

import okhttp3.OkHttpClient;
import okhttp3.sse.EventSource;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.Call;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.fenvero.common.util.GsonUtil;
import com.fenvero.common.util.TimeUtil;
import com.welretix.app.AppConfig;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.ChannelConfig;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.network.EventCallRequest;
import com.welretix.pptczd.network.interfaces.ppt.OnPPTListener;
import com.welretix.pptczd.network.rxhttp.CatEncryptionUtil;
import logging.core.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton, so every request shares one OkHttpClient, one main-thread handler and
 * one tracked request handle.
 */
public class PPTRequest {
    public static final String BASE_URL = "https://ser.service.example/aippt/api/";
    /**
     * Declared volatile so the double-checked lock in getInstance does not hand another thread a
     * partly built instance.
     */
    private static volatile PPTRequest instance;
    /**
     * Handle of the most recently started request only; each sendRequest overwrites it, so earlier
     * calls can no longer be reached through getEventSource or removeEventListener.
     */
    private EventSource mEventSource;
    private Context mContext;
    /**
     * Bound to the main looper so listener callbacks, which OkHttp would otherwise run on its
     * worker threads, are delivered on the UI thread.
     */
    private Handler mainHandler;
    /**
     * Built lazily on the first send by initOkHttpClient and then reused; removeEventListener
     * empties its idle pool but keeps the client.
     */
    private OkHttpClient mOkHttpClient;

    private PPTRequest() {
        mContext = BaseApplication.getInstance();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Checks without the lock for the common path, then again inside the lock, so two threads
     * racing on the first call still create only one instance.
     */
    public static PPTRequest getInstance() {
        if (instance == null) {
            synchronized (PPTRequest.class) {
                if (instance == null) {
                    instance = new PPTRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Asks for the collection PPT list with command collectionPptList under code 15050. Like every
     * request method here it returns at once; the result arrives later through callBackListener on
     * the main thread, and the returned EventSource can cancel the call.
     */
    public EventSource requestCollectionPptList(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "collectionPptList";
        String cmdCode = "15050";
        String version = "9.1";
        String appName = "andpptczd";
        // A fresh timestamp for each call; it goes into the URL and, through sendRequest, becomes
        // one of the encryption inputs.
        long timestamp = TimeUtil.getTimestamp();
        // Worked example: code 15050 gives a URL ending in c=15050&v=9.1&a=andpptczd&t= followed
        // by the timestamp, from which sendRequest later reads back 15050, andpptczd and that
        // timestamp.
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        // Base fields go into their own block, apart from the caller's param map, and must be set
        // before sendRequest serializes the request.
        fillBaseParams(eventRequest.getBase());
        // The caller's entries are copied into the request's own map, so changing param after this
        // call does not alter what is sent.
        eventRequest.getParam().putAll(param);
        // Logs the unencrypted request JSON, tagged with the command code, before sendRequest
        // encrypts it.
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        // Returns the cancel handle at once, and this handle replaces any earlier one held in
        // mEventSource.
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends checkRemark under code 15092 along the same build, encrypt and enqueue path as
     * requestCollectionPptList.
     */
    public EventSource requestCheckRemark(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "checkRemark";
        String cmdCode = "15092";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }


    /**
     * Sends checkAsyncTask under code 15093; only the command name and code differ from the other
     * request methods.
     */
    public EventSource requestCheckAsyncTask(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "checkAsyncTask";
        String cmdCode = "15093";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends embellish under code 15081; the reply text reaches the listener unparsed.
     */
    public EventSource requestEmbellish(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "embellish";
        String cmdCode = "15081";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends generateUserRemark under code 15091, with the same URL layout and base fields as the
     * other commands.
     */
    public EventSource requestGenerateUserRemark(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "generateUserRemark";
        String cmdCode = "15091";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends submitAsyncPptTaskByText under code 15095; the caller's map supplies all
     * command-specific fields.
     */
    public EventSource requestSubmitAsyncPptTaskByText(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "submitAsyncPptTaskByText";
        String cmdCode = "15095";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends nodeMakeFile under code 15068; starting it replaces the tracked handle used by
     * removeEventListener.
     */
    public EventSource requestNodeMakeFile(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "nodeMakeFile";
        String cmdCode = "15068";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends listPptTemplateByClassify under code 15072, delivering the raw reply on the main
     * thread.
     */
    public EventSource requestListPptTemplateByClassify(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "listPptTemplateByClassify";
        String cmdCode = "15072";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends listPptColorEtc under code 15096 along the shared request path.
     */
    public EventSource requestListPptColorEtc(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "listPptColorEtc";
        String cmdCode = "15096";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends listPptTemplate under code 15047; failures of any kind reach the listener only as
     * onFailed.
     */
    public EventSource requestListPptTemplate(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "listPptTemplate";
        String cmdCode = "15047";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends listTemplateLabel under code 15069 with the caller's map merged into the request
     * parameters.
     */
    public EventSource requestListTemplateLabel(HashMap<String, Object> param,
                                                OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "listTemplateLabel";
        String cmdCode = "15069";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends submitAsyncPptTask under code 15078; the returned handle cancels only this one HTTP
     * call.
     */
    public EventSource requestSubmitAsyncPptTask(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "submitAsyncPptTask";
        String cmdCode = "15078";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends editOutline under code 15060 along the shared build, encrypt and enqueue path.
     */
    public EventSource requestEditOutline(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "editOutline";
        String cmdCode = "15060";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }


    /**
     * Sends onePlugin under code 15066; base fields are read fresh from the user and app settings
     * at call time.
     */
    public EventSource requestOnePlugin(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "onePlugin";
        String cmdCode = "15066";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends preCheckFile under code 15097, returning the cancel handle before any reply arrives.
     */
    public EventSource requestPreCheckFile(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "preCheckFile";
        String cmdCode = "15097";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends generateRemark under code 15090 along the same path as the other remark commands.
     */
    public EventSource requestGenerateRemark(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "generateRemark";
        String cmdCode = "15090";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends editPptInfo under code 15048; the listener receives the reply body as plain text.
     */
    public EventSource requestEditPptInfo(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "editPptInfo";
        String cmdCode = "15048";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends editCollectionPpt under code 15049 with the shared URL layout.
     */
    public EventSource requestEditCollectionPpt(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "editCollectionPpt";
        String cmdCode = "15049";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends pptGenerateFile under code 15046; like the others, it may wait up to the client's
     * 180-second timeouts.
     */
    public EventSource requestPptGenerateFile(HashMap<String, Object> param, OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "pptGenerateFile";
        String cmdCode = "15046";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Sends queryOutLine under code 15052, the last of the command methods sharing the one request
     * path.
     */
    public EventSource requestQueryOutLine(HashMap<String, Object> param,
                                           OnPPTListener callBackListener) {
        String baseUrl = BASE_URL;
        String cmd = "queryOutLine";
        String cmdCode = "15052";
        String version = "9.1";
        String appName = "andpptczd";
        long timestamp = TimeUtil.getTimestamp();
        String url = baseUrl + "c=" + cmdCode + "&v=" + version + "&a=" + appName + "&t=" + timestamp;
        Logger.debug(url);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        Logger.logWithTag("eventRequest", cmdCode + ": "
                + GsonUtil.toJson(eventRequest));
        return sendRequest(url, eventRequest, callBackListener);
    }

    /**
     * Builds the shared client on first use; later calls reuse it, so every request shares one
     * connection pool.
     */
    private void initOkHttpClient() {
        if (mOkHttpClient == null) {

            // Connect, write and read may each take up to 180 seconds before the call fails, and
            // the pool keeps at most 20 idle connections alive for 5 minutes each.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(180L, TimeUnit.SECONDS)
                    .writeTimeout(180L, TimeUnit.SECONDS)
                    .readTimeout(180L, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5L, TimeUnit.MINUTES))
                    .build();
        }
    }

    /**
     * Encrypts, posts and enqueues one request, returning a cancel handle at once. The listener is
     * always called through the main looper: onSuccess with the raw body text for a 2xx reply with
     * a body, and onFailed for a network error, a non-2xx code, a missing body or an exception
     * while reading.
     */
    private EventSource sendRequest(String url, EventCallRequest eventCallRequest, final OnPPTListener callBackListener) {
        // The c, a and t values are read back out of the URL, so the code, app name and timestamp
        // used for encryption match the ones in the URL; a missing key yields an empty string.
        String parameter1 = extractParamFromUrl(url, "c");
        String parameter2 = extractParamFromUrl(url, "a");
        String parameter3 = extractParamFromUrl(url, "t");
        // The whole EventCallRequest is serialized with a plain Gson instance and passed with
        // those three values to CatEncryptionUtil.encrypt, whose output becomes the request body.
        String dataStr = CatEncryptionUtil.encrypt(new Gson().toJson(eventCallRequest), parameter1, parameter2, parameter3);
        Logger.debug(parameter1 + "--" + dataStr);
        // Must run before newCall below, which needs the client to exist.
        initOkHttpClient();
        // The encrypted text is posted under an application/json media type.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), dataStr);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // The Call is created here but only started by enqueue further down, so the handle exists
        // before any callback can run.
        Call call = mOkHttpClient.newCall(request);
        // 创建 EventSource 对象用于返回
        EventSource eventSource = new EventSource() {
            // Cancelling the wrapped call makes OkHttp report an IOException to onFailure, so the
            // listener still receives onFailed on the main thread.
            @Override
            public void cancel() {
                // 取消当前的网络请求
                call.cancel();
            }

            @Override
            public Request request() {
                // Returns the built POST request, including the URL with its query values.
                return call.request();
            }

        };
        // 异步请求
        call.enqueue(new Callback() {
            // Runs on an OkHttp worker thread for connection errors, timeouts and cancellation;
            // the exception detail is only logged and not passed to the listener.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger.debug("onFailure: " + e.getMessage());
                // Posted rather than called directly so the listener runs on the main thread.
                mainHandler.post(callBackListener::onFailed);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Any exception from reading the body becomes onFailed instead of propagating back
                // to OkHttp.
                try {
                    // A 2xx status alone is not enough; a reply with no body is treated as a
                    // failure.
                    if (response.isSuccessful() && response.body() != null) {
                        // Reads the whole body into a String on the worker thread, before finally
                        // closes the response, so the posted lambda captures only the finished
                        // text.
                        String jsonString = response.body().string();
                        Logger.debug("Response: " + jsonString);
                        mainHandler.post(() -> callBackListener.onSuccess(jsonString));
                    } else {
                        // The status code is only logged; the listener learns just that the
                        // request failed.
                        Logger.debug("Request failed with code: " + response.code());
                        mainHandler.post(callBackListener::onFailed);
                    }
                } catch (Exception e) {
                    Logger.error("Error processing response: " + e.getMessage());
                    mainHandler.post(callBackListener::onFailed);
                } finally {
                    // 确保响应体被关闭，避免资源泄漏
                    if (response.body() != null) {
                        // Closing in finally releases the response on every path, including the
                        // failure and exception branches.
                        response.body().close();
                    }
                }
            }
        });
        // Overwrites any previous handle, so a later removeEventListener cancels only this latest
        // call.
        mEventSource = eventSource;
        return eventSource;
    }

    /**
     * Extracts a specific parameter value from a URL string.
     *
     * @param url   The complete URL string
     * @param param The parameter to look for (e.g., "c", "a", "t")
     * @return The parameter value, or empty string if not found
     */
    private String extractParamFromUrl(String url, String param) {
        // Null or empty input returns an empty string instead of throwing, and sendRequest passes
        // that value on to encryption unchanged.
        if (url == null || param == null || url.isEmpty() || param.isEmpty()) {
            Logger.error("Invalid input parameters for extractParamFromUrl: url=" + url + ", param=" + param);
            return "";
        }

        try {
            // Matches the first place the text key= appears anywhere in the string, not only after
            // a ? or &.
            String searchStr = param + "=";
            int startIndex = url.indexOf(searchStr);

            if (startIndex != -1) {
                startIndex += searchStr.length();
                int endIndex = url.indexOf("&", startIndex);
                // The value runs up to the next & or, for the last key, to the end: in a URL
                // ending &a=andpptczd&t= plus a timestamp, key a gives andpptczd and key t gives
                // the whole timestamp.
                String paramValue = url.substring(startIndex, endIndex == -1 ? url.length() : endIndex);
                Logger.debug("Extracted parameter " + param + "=" + paramValue);
                return paramValue;
            }

            Logger.warn("Parameter " + param + " not found in URL: " + url);
            return "";
        } catch (Exception e) {
            // Failures are logged and turned into an empty string, so a malformed URL does not
            // throw out of sendRequest here.
            Logger.errorWithCause("Failed to extract parameter " + param + " from URL: " + url, e);
            return "";
        }
    }

    /**
     * Returns the latest started request's handle, or null before any request and after
     * removeEventListener.
     */
    public EventSource getEventSource() {
        return this.mEventSource;
    }

    /**
     * Cancels only the latest tracked call, clears the handle and closes the pool's idle
     * connections; the client itself stays and is reused by the next request.
     */
    public void removeEventListener() {
        if (mEventSource != null) {
            mEventSource.cancel();
            // Cleared so a second call skips the cancel and getEventSource returns null.
            mEventSource = null;
        }
        if (mOkHttpClient != null) {
            // evictAll closes idle pooled connections, while connections still carrying other
            // requests stay open.
            mOkHttpClient.connectionPool().evictAll();
        }
    }


    /**
     * Static, so it can be used without the singleton; it substitutes "0" wherever the model,
     * union ID or ad tracker ID is empty.
     */
    public static void fillBaseParams(EventCallRequest.BaseInfo base) {
        base.df = ChannelConfig.channel;
        // User id and session id are read at each request, so a login or logout changes what the
        // next request sends.
        base.userid = UserManager.getInstance().userId;
        base.sid = UserManager.getInstance().sessionId;
        // Only the first three characters of the OS id are sent, so getOsid must return at least
        // three characters or substring throws StringIndexOutOfBoundsException.
        base.osid = AppConfig.getInstance().getOsid().substring(0, 3);
        // The language is a fixed value, not taken from the device locale.
        base.lg = "zh_hans";

        base.version = AppConfig.getInstance().getVersion();

        // Device information
        String model = android.os.Build.MODEL;
        // A null or empty model string is sent as "0".
        base.model = TextUtils.isEmpty(model) ? "0" : model;
        base.deviceid = BaseApplication.getProcessedOaid();

        // User agent
        base.ua = AppConfig.getInstance().getUa();

        // Union ID
        base.unionid = TextUtils.isEmpty(UserManager.getInstance().authUnionId) ? "0" : UserManager.getInstance().authUnionId;

        // Ad tracker ID
        base.adtrackerid = !TextUtils.isEmpty(ChannelConfig.adTrackerId) ? ChannelConfig.adTrackerId : "0";

        // The product identifier is the same fixed value for every request.
        base.pid = "ppt";
    }
}
