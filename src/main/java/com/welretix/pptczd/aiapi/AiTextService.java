/*
 * Wraps HTTP calls to a cloud AI service. Two methods trade fixed client credentials for an access
 * token, and the others send that token in the query string together with an image, text or
 * article, for moderation, keyword extraction or summarizing. Callers fetch a token first and pass
 * the string given to onSuccess into the later calls. Every method except textCensor starts its
 * own thread and a new OkHttpClient, so its callbacks run off the main thread. The token methods
 * pass on only the access_token field, the others pass the raw response body, and any exception
 * becomes onFailed with an empty message.
 */
package com.welretix.pptczd.aiapi;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.utils.HttpUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AiTextService {
    Context context;

    public AiTextService(Context context) {
        this.context = context;
    }

    /**
     * 获取token
     */
    public void fetchAccessToken(final ApiCallback callback) {
        // Runs on a new thread because OkHttp's execute() blocks until the response arrives, so
        // onSuccess and onFailed are called on that worker thread, not on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The token endpoint takes everything from the query string, so the POST carries
                // an empty JSON body.
                okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "");

                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_API_KEY&client_secret=YOUR_SECRET_KEY")
                        .header("Content-Type", "application/json; charset=utf-8")
                        .post(body)
                        .build();
                try {
                    okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute();
                    response.header("Content-Type");

                    // string() reads the whole body. OkHttp's execute() does not throw on HTTP
                    // error statuses, so an error reply is parsed here like any other.
                    String results = response.body().string();
                    response.close();
                    JSONObject jsonobject = JSON.parseObject(results);
                    // fastjson's getString returns null when the key is absent, so a JSON reply
                    // without access_token reaches onSuccess with null. A body that is not JSON
                    // makes parseObject throw and ends in onFailed("").
                    String accessToken = jsonobject.getString("access_token");
                    callback.onSuccess(accessToken);
                } catch (Exception e) {
                    callback.onFailed("");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 图片审核请求
     */
    public void imageCensor(final String accessToken, final String image, final ApiCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The token goes only in the query string. The status code is never checked, so
                // whatever comes back, error replies included, is handed to onSuccess.
                String url = "https://aip.baidubce.com/rest/2.0/solution/v1/img_censor/v2/user_defined?access_token=" + accessToken;
                // image is put into the form body as-is, so the caller must pass a value that is
                // already form-URL-encoded. imgType=0 is sent unchanged on every call.
                okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded")
                        , "image=" + image + "&imgType=0");

                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(url)
                        .method("POST", body)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("Accept", "application/json")
                        .build();
                try {
                    okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute();
                    String results = response.body().string();
                    response.close();
                    callback.onSuccess(results);
                } catch (Exception e) {
                    callback.onFailed("");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取 Access Token
     */
    public void fetchSecondaryAccessToken(final ApiCallback callback) {
        // Same flow as fetchAccessToken; only the client_id and client_secret in the URL differ,
        // so the two tokens are separate values the caller has to keep apart.
        new Thread(new Runnable() {
            @Override
            public void run() {
                okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "");

                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_SECOND_API_KEY&client_secret=YOUR_SECOND_SECRET_KEY")
                        .header("Content-Type", "application/json; charset=utf-8")
                        .post(body)
                        .build();
                try {
                    okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute();
                    response.header("Content-Type");

                    String results = response.body().string();
                    response.close();
                    JSONObject jsonobject = JSON.parseObject(results);
                    String accessToken = jsonobject.getString("access_token");
                    callback.onSuccess(accessToken);
                } catch (Exception e) {
                    callback.onFailed("");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 文字请求
     */
    public void textCensor(final String accessToken, final String text, final ApiCallback callback) {
        // Starts no thread, unlike the other methods: the callback fires on the caller's thread
        // once HttpUtil.post returns. Any exception, including a null text or an encoding failure,
        // ends in onFailed("").
        try {
            // Text is URL-encoded as UTF-8 before going into the form body, so a space becomes
            // '+'. The token is passed both in the URL and as HttpUtil.post's second argument.
            String jsonResults = HttpUtil.post("https://aip.baidubce.com/rest/2.0/solution/v1/text_censor/v2/user_defined?access_token=" + accessToken, accessToken, "text=" + URLEncoder.encode(text, "utf-8"));
            callback.onSuccess(jsonResults);
        } catch (Exception e) {
            callback.onFailed("");
            e.printStackTrace();
        }
    }

    /**
     * 关键词
     */
    public void extractKeywords(final String accessToken, final String text, final ApiCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://aip.baidubce.com/rpc/2.0/nlp/v1/txt_keywords_extraction?access_token=" + accessToken;
                // JSON.toJSONString quotes and escapes text, so He said "hi" becomes "He said
                // \"hi\"" inside a one-element array. num is fixed at 20.
                String jsonParams = "{\"text\":[" + JSON.toJSONString(text) + "],\"num\":20 }";

                okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonParams);

                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(url)
                        .header("Content-Type", "application/json; charset=utf-8")
                        .post(body)
                        .build();
                try {
                    okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute();
                    response.header("Content-Type");

                    String results = response.body().string();
                    response.close();
                    callback.onSuccess(results);
                } catch (Exception e) {
                    callback.onFailed("");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 生成摘要
     */
    public void summarizeNews(final String accessToken, final String content, final ApiCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only this call adds charset=UTF-8 to the query; the body is still sent as JSON.
                String url = "https://aip.baidubce.com/rpc/2.0/nlp/v1/news_summary?access_token=" + accessToken + "&charset=UTF-8";
                Map<String, Object> params = new HashMap<>();
                params.put("content", content);
                // Gson writes the Integer as a bare number, giving a body like
                // {"content":"...","max_summary_len":400}. Key order follows HashMap iteration and
                // is not fixed.
                params.put("max_summary_len", 400);
                Gson gson = new Gson(); // 使用Gson来将Map转换成JSON
                String jsonParams = gson.toJson(params);

                okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonParams);

                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(url)
                        .header("Content-Type", "application/json; charset=utf-8")
                        .post(body)
                        .build();
                try {
                    okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute();
                    response.header("Content-Type");

                    String results = response.body().string();
                    response.close();

                    callback.onSuccess(results);
                } catch (Exception e) {
                    callback.onFailed("");
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
