/*
 * Sends audio for transcription on a new worker thread. A local file is first checked against the
 * remotely configured size and duration limits, then read whole and base64-encoded; a remote
 * address is passed unchanged. Either way the parameters become a JSON body for
 * ApiRequest.postRequest with request code 1053. The parsed result, or an error code with its
 * message, is then reported to the listener.
 */
package com.welretix.pptczd.utils;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.chargecache.AudioPlayer;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.network.bean.ExtractInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * 录音转文字: a local audio/video file (sent as base64) or a play address (sent as url) goes to
 * 1053 (getTransResult); the reply is read as ExtractInfo. Results reach the listener off the
 * main thread: type 2 with the text, 3 with a failure message, 4 when a local file is over the
 * extract-copy size or duration limit and is not sent.
 */
public class RecordTrans {
    Context context;
    ApiCallbacks.RecordTransListener listener;

    public RecordTrans(Context context, ApiCallbacks.RecordTransListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void startRecordTrans(final String path, final boolean isLocalFile) {
        // Reading and encoding a whole file can take long, so all of it runs on this thread. The
        // early returns below report to the listener from here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                if (isLocalFile) {
                    long maxSize = RemoteConfig.getInstance().getExtractCopyFileSize();
                    long maxTime = RemoteConfig.getInstance().getExtractCopyFileTime();
                    // Size is checked before duration, so an oversized file is turned away before
                    // it is opened to read its duration.
                    if (FileUtil.getFileSize(path) > maxSize) {
                        // maxSize is in bytes and is shown in whole megabytes rounded down, so
                        // 52428800 shows as 50M.
                        listener.onRecordResult(4, "文件大小需小于" + maxSize / (1024 * 1024) + "M");
                        return;
                    }
                    // maxTime is treated as milliseconds, the same unit the duration is compared
                    // in.
                    if (AudioPlayer.getFileDuration(path) > maxTime) {
                        // The limit is shown in whole minutes rounded down, so 600000 shows as
                        // 10分钟.
                        listener.onRecordResult(4, "时长需小于" + maxTime / (60 * 1000) + "分钟");
                        return;
                    }
                    try {
                        params.put("name", new File(path).getName());
                        // NO_WRAP keeps the base64 text on one line, so it sits in the JSON string
                        // without embedded newlines.
                        params.put("data", Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP));
                    } catch (Exception e) {
                        listener.onRecordResult(3, "文件读取失败");
                        return;
                    }
                } else {
                    params.put("url", path);
                }
                ApiRequest.postRequest(context, "1053", new Gson().toJson(params), new ApiCallbacks.ApiCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // A reply whose Response or Data is missing throws here and is
                            // reported as 3. A null Result is passed on as it is.
                            ExtractInfo info = new Gson().fromJson(result, ExtractInfo.class);
                            listener.onRecordResult(2, info.Response.Data.Result);
                        } catch (Exception e) {
                            listener.onRecordResult(3, "提取失败");
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // An empty server message is replaced with the generic failure text.
                        listener.onRecordResult(3, StringUtil.isEmpty(message) ? "提取失败" : message);
                    }
                });
            }
        }).start();
    }
}
