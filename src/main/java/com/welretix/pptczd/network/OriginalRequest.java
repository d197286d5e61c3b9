/*
 * Posts the given text as a JSON body to a remote service on a new background thread and hands the
 * raw reply string, or a localized network-error message, to a BizCallBackListener from that same
 * thread. Each call creates its own thread and OkHttpClient, and the stored Context is used only
 * to read that message.
 */
package com.welretix.pptczd.network;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.welretix.pptczd.R;
import com.welretix.pptczd.network.interfaces.BizCallBackListener;

public class OriginalRequest {
    Context mContext;

    public OriginalRequest(Context context) {
        mContext = context;
    }

    public void requestOriginal(String input, BizCallBackListener listener){
        // execute() blocks, so the work runs off the caller's thread; the listener is also called
        // here, so code that touches views must switch to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("v", 1);
                jsonObject.put("token", "YOUR_API_TOKEN");
                jsonObject.put("type", "txt");
                jsonObject.put("content", input);
                String json = jsonObject.toJSONString();

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
                Request request = new Request.Builder().url("https://www.lycecho.com/api/getOriginal")
                        .header("Content-Type", "application/json; charset=utf-8")
                        .post(requestBody)
                        .build();

                // A failed request or an unreadable reply reaches the listener as a network error.
                try {
                    Response response = new OkHttpClient().newCall(request).execute();
                    String res = response.body().string();
                    response.close();
                    // OkHttp does not throw on an HTTP error status, so a non-2xx reply body still
                    // arrives through onSuccess.
                    listener.onSuccess(res);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }
}
