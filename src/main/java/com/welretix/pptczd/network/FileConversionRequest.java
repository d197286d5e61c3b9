/*
 * Sends file-conversion jobs to a remote service over OkHttp and reports each outcome through
 * callback interfaces, and also streams a plain download to disk. The three single-file converters
 * build a JSON envelope of base fields, a cmd name and a param object. They pass it through
 * Base64DES.encrypt2 keyed by a protocol number and POST it to the URL that
 * FileConversionService.getConverterUrl builds from that same number. pdfConverter instead posts
 * an unencrypted file list and yields a task id, which queryConverterResult polls by GET until the
 * status is Done. Every method except download shares one lazily built client, and all callbacks
 * run on OkHttp's worker threads, not on the caller's thread.
 */
package com.welretix.pptczd.network;

import okhttp3.OkHttpClient;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.Call;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welretix.pptczd.network.bean.ConverterResultInfo;
import com.welretix.pptczd.utils.Base64DES;
import com.welretix.pptczd.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import zdtTtZzddd.TZZCcZ.dtZzpZ.dtZzpZ_2;

public class FileConversionRequest extends BizBaseRequest {

    /**
     * Created on the first getHttpClient call and then reused by every converter and query method;
     * download builds its own client and never touches this field.
     */
    private static OkHttpClient mOkHttpClient;//声明OkHttpClient对象

    /**
     * Writes the body of a GET on url to destFileDir/destFileName asynchronously. It uses a fresh
     * client with OkHttp's default timeouts rather than the shared 60-second client, and it calls
     * all listener methods on OkHttp's callback thread.
     */
    public static void download(URL url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(url).build();
        //创建一个Call
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                // The mkdirs result is not checked; if the directory still cannot be created, the
                // FileOutputStream constructor throws and the catch reports the failure.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    // A non-2xx status is reported with its code, so a 404 gives "HTTP 404", and
                    // no file is opened. The early return still runs finally, where both streams
                    // are still null.
                    if (!response.isSuccessful()) {
                        response.close();
                        listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                        return;
                    }
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, which is why progress
                    // is only reported when total is positive.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Truncated percentage of bytes written: 1,500 of 4,000 bytes gives
                            // 0.375 * 100 = 37.5, which becomes 37.
                            int progress = (int) (sum * 1.0f / total * 100);
                            // 下载中
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Open, read and write errors all end here. The partly written file is left on
                    // disk, and success is never reported after this.
                    listener.onDownloadFailed(e);
                    e.printStackTrace();
                } finally {
                    // Each stream is closed in its own try, so an error while closing the input
                    // still lets the output be closed; close errors are swallowed.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Returns the shared client and builds it only when the field is still null. The timeouts set
     * here therefore apply to every method that calls this.
     */
    public static OkHttpClient getHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            // 三项超时均设为60秒
            okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
            okHttpClientBuilder.writeTimeout(60, TimeUnit.SECONDS);
            okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
            mOkHttpClient = okHttpClientBuilder.build();
        }
        return mOkHttpClient;
    }


    /**
     * word ppt execl转 图片pdf
     */
    public static void otherConverterToPdf(String url, String filetype, final FileConversionRequestCallback listener) {
        // Requests a conversion of the document at url under protocol 1073 with cmd wordConvert. A
        // "200" code passes the data field to onSuccess; any other code passes desinfo to
        // onDefeat.
        OkHttpClient httpClient = getHttpClient();

        FileUtil.randomFileName();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("base", BizBaseRequest.getBase());
            jsonObject.put("cmd", "wordConvert");
            JSONObject paramJsonObject = new JSONObject();
            paramJsonObject.put("fileType", filetype);
            paramJsonObject.put("url", url);
            jsonObject.put("param", paramJsonObject);
        } catch (Exception e) {
        }
        // The payload is the envelope encrypted with the key argument "1073", the same number
        // passed to getConverterUrl below.
        String data = Base64DES.encrypt2(jsonObject.toString(), "1073");
        final String params = data;


        // The whole encrypted string becomes the request body, labelled application/json.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
        Request request = new Request
                .Builder()
                .url(FileConversionService.getConverterUrl(1073))
                .post(body)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dtZzpZ_2.ztDPDTp("错误" + e.toString());
                listener.onFailure("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx responses are parsed, and body().string() reads and closes the body.
                // Any other status reports onFailure and closes the response.
                if (response != null && response.isSuccessful()) {
                    String responseBodyString = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseBodyString);
                        // Android's JSONObject.getString coerces a numeric 200 to "200", so either
                        // form matches. A missing code or data field throws, and the catch reports
                        // it the same way as malformed JSON.
                        String statusStr = jsonObject.getString("code");
                        if (statusStr.equals("200")) {
                            String pdfUrl = jsonObject.getString("data");
                            listener.onSuccess(pdfUrl);
                        } else {
                            String desinfo = jsonObject.getString("desinfo");
                            listener.onDefeat(statusStr, desinfo);
                        }
                    } catch (Exception e) {
                        listener.onFailure("数据解析失败");
                        e.printStackTrace();
                    }

                } else {
                    listener.onFailure("服务器异常");
                    if (response != null) response.close();
                }
            }
        });
    }

    /**
     * word ppt execl转 图片类型
     */
    public static void otherConverterToPic(String url, String fileType, final FileConversionRequestCallback listener) {
        // Same flow as otherConverterToPdf but with cmd wordToImgConvert and protocol 1074. The
        // success value is still read from the data field.
        OkHttpClient httpClient = getHttpClient();
        FileUtil.randomFileName();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("base", BizBaseRequest.getBase());
            jsonObject.put("cmd", "wordToImgConvert");
            JSONObject paramJsonObject = new JSONObject();
            paramJsonObject.put("fileType", fileType);
            paramJsonObject.put("url", url);
            jsonObject.put("param", paramJsonObject);
        } catch (Exception e) {
        }
        String data = Base64DES.encrypt2(jsonObject.toString(), "1074");
        final String params = data;


        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
        Request request = new Request
                .Builder()
                .url(FileConversionService.getConverterUrl(1074))
                .post(body)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dtZzpZ_2.ztDPDTp("错误" + e.toString());
                listener.onFailure("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String responseBodyString = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseBodyString);
                        String statusStr = jsonObject.getString("code");
                        if (statusStr.equals("200")) {
                            String pdfUrl = jsonObject.getString("data");
                            listener.onSuccess(pdfUrl);
                        } else {
                            String desinfo = jsonObject.getString("desinfo");
                            listener.onDefeat(statusStr, desinfo);
                        }
                    } catch (Exception e) {
                        listener.onFailure("数据解析失败");
                    }

                } else {
                    listener.onFailure("服务器异常");
                    if (response != null) response.close();
                }
            }
        });
    }


    /**
     * pdf转其他类型
     */
    public static void pdfConverterToOthert(int type, String url, String type1, final FileConversionRequestCallback callback) {
        // Converts the PDF at url to the format named by type1 under protocol 1070, and always
        // sends ocr "1" in the param object.
        OkHttpClient httpClient = getHttpClient();
        FileUtil.randomFileName();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("base", BizBaseRequest.getBase());
            jsonObject.put("cmd", "pdfConvert");
            JSONObject paramJsonObject = new JSONObject();
            paramJsonObject.put("ocr", "1");
            paramJsonObject.put("type", type1);
            paramJsonObject.put("url", url);
            jsonObject.put("param", paramJsonObject);
        } catch (Exception e) {
        }
        String data = Base64DES.encrypt2(jsonObject.toString(), "1070");
        final String params = data;
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
        Request request = new Request
                .Builder()
                .url(FileConversionService.getConverterUrl(1070))
                .post(body)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dtZzpZ_2.ztDPDTp("错误" + e.toString());
                callback.onFailure("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String responseBodyString = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseBodyString);
                        String statusStr = jsonObject.getString("code");
                        if (statusStr.equals("200")) {
                            String url = jsonObject.getString("data");
                            callback.onSuccess(url);
                        } else {
                            // Unlike the Word converters, this endpoint's error text is read from
                            // message. If only desinfo is present, getString throws and onFailure
                            // is called instead of onDefeat.
                            String message = jsonObject.getString("message");
                            callback.onDefeat(statusStr, message);
                        }
                    } catch (Exception e) {
                        callback.onFailure("数据解析失败");
                    }

                } else {
                    callback.onFailure("服务器异常");
                    if (response != null) response.close();
                }
            }
        });
    }

    /***
     * 提交文件列表进行转换，成功时返回任务ID
     */
    public static void pdfConverter(final int type, List<String> filelist, String filetype, final FileConversionRequestCallback listener) {
        // Posts the file list unencrypted to the endpoint for protocol number type. On success it
        // passes pdfBean.taskId to onSuccess, which is the id that queryConverterResult takes as
        // tempId.
        OkHttpClient httpClient = getHttpClient();
        Map<String, Object> maps = new HashMap<>();
        maps.put("filelist", filelist);
        // The Map constructor wraps the List, so filelist serializes as a JSON array of strings.
        JSONObject jsonObject = new JSONObject(maps);
        dtZzpZ_2.ztDPDTp("json" + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        String url = FileConversionService.getConverterUrl(type);
        dtZzpZ_2.ztDPDTp("*******url=" + url);
        Request request = new Request
                .Builder()
                .url(url)
                .post(body)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dtZzpZ_2.ztDPDTp("错误" + e.toString());
                listener.onFailure("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dtZzpZ_2.ztDPDTp("*******response" + response.toString());
                if (response != null && response.isSuccessful()) {
                    String str = response.body().string();
                    dtZzpZ_2.ztDPDTp("*******" + str);
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        // This endpoint signals success with status "0" and nests the id inside
                        // pdfBean, unlike the "code"/"200" convention of the other converters.
                        String statusStr = jsonObject.getString("status");
                        if (statusStr.equals("0")) {
                            JSONObject obj = jsonObject.getJSONObject("pdfBean");
                            String url = obj.getString("taskId");
                            listener.onSuccess(url);
                        } else {
                            String message = jsonObject.getString("desinfo");
                            listener.onDefeat(statusStr, message);
                        }
                    } catch (Exception e) {
                        listener.onFailure("数据解析失败");
                    }

                } else {
                    listener.onFailure("服务器异常");
                    if (response != null) response.close();
                }
            }
        });
    }

    /**
     * onSuccess carries a result URL or task id, onDefeat carries a server-reported code and
     * message, and onFailure carries a local network, HTTP or parsing message. onProgress has an
     * empty default, and in this class only queryConverterResult calls it.
     */
    public interface FileConversionRequestCallback {
        void onSuccess(String outputUrl);

        void onDefeat(String code, String desinfo);

        void onFailure(String msg);

        default void onProgress(double progress) {

        }
    }


    /**
     * Polls a task by GET, with the task id in both the token parameter and taskId, plus fixed
     * protocol fields and the base info. Callers repeat the call until onSuccess arrives.
     */
    public static void queryConverterResult(String tempId, final FileConversionRequestCallback listener) {

        OkHttpClient httpClient = getHttpClient();
        // 构建带查询参数的地址
        HttpUrl.Builder mUrlBuilder = HttpUrl.get("https://api-server.example/q?token=" + tempId).newBuilder();

        // addQueryParameter percent-encodes each value, so the braces and quotes in the string
        // form of base are escaped in the URL.
        mUrlBuilder.addQueryParameter("c", "");
        mUrlBuilder.addQueryParameter("Biz_APPID", "YOUR_APP_ID");
        mUrlBuilder.addQueryParameter("protocol", "1.0");
        mUrlBuilder.addQueryParameter("cmd", "GetTaskStatus");
        mUrlBuilder.addQueryParameter("taskId", tempId);
        mUrlBuilder.addQueryParameter("userid", "");
        mUrlBuilder.addQueryParameter("base", BizBaseRequest.getBase().toString());
        Request request = new Request
                .Builder()
                .url(mUrlBuilder.build())
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dtZzpZ_2.ztDPDTp("错误");
                listener.onFailure("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String str = response.body().string();
                    dtZzpZ_2.ztDPDTp("*******" + str);
                    try {
                        ConverterResultInfo info = new Gson().fromJson(str, ConverterResultInfo.class);
                        dtZzpZ_2.ztDPDTp("Code:" + info.getCode());
                        // Only code 10000 leads to inspecting the task status; any other code goes
                        // straight to onDefeat.
                        if (info.getCode() == 10000) {
                            if ("Done".equals(info.getResult().getStatus())) {
                                String fileurl = info.getResult().getFileurl();
                                // Prefers fileurl and falls back to pdfurl when fileurl is null or
                                // empty.
                                String url = TextUtils.isEmpty(fileurl) ? info.getResult().getPdfurl() : fileurl;
                                listener.onSuccess(url);
                            } else {
                                // A task that is not Done, for example one at progress 0.4, gets
                                // onProgress(0.4) followed by onDefeat(status, msg). onDefeat here
                                // therefore covers both unfinished and failed tasks.
                                double progress = info.getResult().getProgress();
                                listener.onProgress(progress);
                                listener.onDefeat(info.getResult().getStatus(), info.getMsg());
                            }
                        } else {
                            // If Gson left result null because it was absent,
                            // getResult().getStatus() throws and the catch reports onFailure
                            // instead.
                            listener.onDefeat(info.getResult().getStatus(), info.getMsg());
                        }
                    } catch (Exception e) {
                        listener.onFailure("数据解析失败");
                        dtZzpZ_2.connectTimeout("*****错误" + e.toString());
                    }
                } else {
                    listener.onFailure("服务器异常");
                    if (response != null) response.close();
                }
            }
        });
    }

    /**
     * download calls onDownloading only when the content length is known, with truncated values
     * from 0 to 100, and calls onDownloadSuccess after the whole body has been written.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
