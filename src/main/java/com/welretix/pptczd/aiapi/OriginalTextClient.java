/*
 * Posts a piece of text to a remote text service on a background thread and hands the raw reply to
 * the callback. The request body is a fastjson object with a fixed version, token and type, plus
 * the text as content.
 */
package com.welretix.pptczd.aiapi;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.welretix.pptczd.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;

public class OriginalTextClient {
    Context context;

    public OriginalTextClient(Context context) {
        this.context = context;
    }


    public void getOriginalText(final String text, final ApiCallback callback) {
        // Callbacks run on this worker thread, so a caller that touches views must switch to the
        // main thread itself.
        new Thread(new Runnable() {
            @Override
            public void run() {


                JSONObject jsonObject = new JSONObject();
                jsonObject.put("v", 1);
                jsonObject.put("token", "YOUR_SERVICE_TOKEN");
                jsonObject.put("type", "txt");
                jsonObject.put("content", text);

                // fastjson escapes content here, so quotes or newlines in the text cannot break
                // the JSON body.
                String jsonString = jsonObject.toJSONString();

                String url = "https://www.lycecho.com/api/getOriginal";
                okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json")
                        , jsonString);
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(url)
                        .header("Content-Type", "application/json; charset=utf-8")
                        .post(body)
                        .build();
                try {
                    okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute();


                    // The HTTP status is not checked: any reply with a body, including one with an
                    // error status, goes to onSuccess unchanged.
                    String results = response.body().string();
                    response.close();
                    callback.onSuccess(results);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Network or I/O failures report the app's localized network_error string
                    // instead of an empty message, after printing the stack trace.
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

}
