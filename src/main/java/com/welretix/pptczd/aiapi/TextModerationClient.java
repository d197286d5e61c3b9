/*
 * Sends text to Tencent Cloud's TextModeration action on a new background thread and returns the
 * raw JSON reply through the callback. moderateText Base64-encodes the text into a Content field,
 * signs that body with TencentUtils, posts it with HttpURLConnection and reads the whole reply
 * into one string. The callbacks run on that worker thread, not on the caller's.
 */
package com.welretix.pptczd.aiapi;

import android.content.Context;

import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.app.R;
import com.welretix.pptczd.utils.TencentUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class TextModerationClient {
    Context context;
    public TextModerationClient(Context context) {
        this.context = context;
    }

    public void moderateText(String text, ApiCallback callback) {
        new Thread(new Runnable() {
            public void run() {
                String responseStr = "";
                try {
                    String requestAction = "TextModeration";
                    // Seconds since the epoch. The same value feeds both the signature and the
                    // X-TC-Timestamp header, so the two agree.
                    String timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);

                    //请求地址
                    URL url = new URL("https://cvm.tencentcloudapi.com");
                    // 构建内容
                    JSONObject requestBody = new JSONObject();
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    requestBody.put("Content", com.welretix.baseutils.codec.Base64Util.encode(text.getBytes()));
                    String params = requestBody.toString();

                    //开始请求
                    HttpURLConnection ucon = (HttpURLConnection) url.openConnection();
                    ucon.setConnectTimeout(20000);
                    ucon.setRequestMethod("POST");
                    ucon.setDoOutput(true);
                    ucon.setDoInput(true);
                    ucon.setRequestProperty("Content-Type", "application/json");

                    //Header
                    ucon.setRequestProperty("host", "tms.tencentcloudapi.com");
                    // The signature covers the exact params string written below, so the body must
                    // not change after this point.
                    ucon.setRequestProperty("Authorization", TencentUtils.signStr(timeStamp, params));

                    ucon.setRequestProperty("X-TC-Action", requestAction);
                    ucon.setRequestProperty("X-TC-Timestamp", timeStamp);
                    ucon.setRequestProperty("X-TC-Version", "2020-12-29");
                    ucon.setRequestProperty("X-TC-Region", "ap-shanghai");

                    try {
                        ucon.connect();

                        //POST 请求
                        try (OutputStreamWriter out = new OutputStreamWriter(ucon.getOutputStream(), "UTF-8")) {
                            out.write(params);
                            out.flush();
                        }

                        //读取响应
                        InputStream is = ucon.getInputStream();
                        // Lines are joined without separators, so line breaks in the reply are
                        // dropped.
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                            String lines;
                            while ((lines = reader.readLine()) != null) {
                                responseStr += lines;
                            }
                        }
                    } finally {
                        // 断开连接
                        ucon.disconnect();
                    }

                    // A non-2xx reply makes getInputStream throw, so that case ends in onFailed
                    // rather than here.
                    callback.onSuccess(responseStr);
                } catch (Exception e) {
                    // Every failure, including building the JSON, signing, connecting and reading,
                    // is reported with the same message, and the exception itself is discarded.
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }
}
