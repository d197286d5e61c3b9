package com.welretix.pptczd.utils;

import android.os.Handler;
import android.os.Looper;

import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ChatApiClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs ChatApiClient's AIGC text request off the main thread and hands its reply to the callback
 * on the main thread.
 */
public class AigcTextExecutor {
    private static final AigcTextExecutor instance = new AigcTextExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AigcTextExecutor getInstance() {
        return instance;
    }

    public void executeAigcTextRequest(final ApiCallback callback) {
        executor.execute(() -> ChatApiClient.getInstance().requestAigcText(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                mainHandler.post(() -> callback.onSuccess(result));
            }

            @Override
            public void onFailed(String error) {
                mainHandler.post(() -> callback.onFailed(error));
            }
        }));
    }
}
