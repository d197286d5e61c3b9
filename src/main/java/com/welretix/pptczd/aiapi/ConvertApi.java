/*
 * Sends conversion jobs to a remote service and reports each outcome through callbacks. The word,
 * pdf and word-to-image calls wrap a base block from buildCommonParams, a command name and a param
 * object into JSON, encrypt it with Base64DES.encrypt2 under a numeric code, and POST it to the
 * URL that PdfConverter.buildChatUrl builds for that same code. submitFileList posts a plain
 * filelist JSON instead, queryTaskStatus polls a task by id with a GET, and downloadFile streams a
 * result URL to disk. Every callback runs on OkHttp's background thread, not on the caller's.
 */
package com.welretix.pptczd.aiapi;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welretix.pptczd.api.crypto.ApiConfig;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import logging.core.util.LogUtil;

public class ConvertApi extends CommonParams {
    /**
     * Shared by the conversion and polling calls; it stays null until getClient first builds it.
     */
    private static OkHttpClient httpClient;
    /**
     * word转换
     */
    public static void convertWord(String filepath, String type, ConvertCallback convertCallback){
        // Returns at once; the outcome arrives later through exactly one of the callback methods
        // on an OkHttp thread.
        OkHttpClient client = getClient();

        FileUtil.randomFileName();
        //拼接json
        JSONObject object = new JSONObject();
        // A JSONException while building is swallowed, so the request is still sent with whatever
        // fields were put before the failure.
        try {
            object.put("base",buildCommonParams());
            object.put("cmd","wordConvert");
            JSONObject param = new JSONObject();
            param.put("fileType",type);
            param.put("url",filepath);
            object.put("param",param);
        } catch (Exception e) {
        }

        //加密数据
        String json = object.toString();
        // The same code goes to the cipher as a string and to buildChatUrl as an int, so the two
        // must change together for this call to stay matched to its endpoint.
        String encode = Base64DES.encrypt2(json, "1073");
        // The body is the encrypted string, not readable JSON, even though the media type says
        // application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), encode);
        String url = PdfConverter.buildChatUrl(1073);
        Request request = new Request.Builder().url(url).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("错误"+e.toString());
                convertCallback.onError("网络异常");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx responses are parsed; any other status is closed and reported through
                // onError rather than onFailed.
                if (response!=null&&response.isSuccessful()){
                    // string() reads the whole body and closes it, so the body can be read only
                    // once here.
                    String responseString = response.body().string();
                    //解析json
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        String code = jsonObject.getString("code");
                        // The service code is compared as the string "200"; any other value passes
                        // the desinfo text to onFailed, and a missing desinfo key throws into the
                        // catch below, giving onError instead.
                        if (code.equals("200")){
                            String fileUrl = jsonObject.getString("data");
                            //调取成功的
                            convertCallback.onSuccess(fileUrl);
                        }else {
                            String desinfo = jsonObject.getString("desinfo");
                            convertCallback.onFailed(code,desinfo);
                        }
                    } catch (Exception e) {
                        convertCallback.onError("数据解析失败");
                        e.printStackTrace();
                    }
                }else {
                    response.close();
                    convertCallback.onError("服务器异常");
                }

            }
        });
    }

    /**
     * Builds the client on the first call and returns the same instance afterwards.
     */
    public static OkHttpClient getClient(){
        if (httpClient == null){
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            // The 60-second connect, write and read limits apply to every request made through
            // this client.
            httpClient = okHttpClientBuilder
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).build();
        }
        return httpClient;
    }

    /**
     * pdf转换
     */
    public static void convertPdf(int cmdType, String filepath, String type, ConvertCallback convertCallback){
        // Follows the same build, encrypt, post and parse path as convertWord, under code 1070 and
        // the command pdfConvert.
        OkHttpClient client = getClient();

        FileUtil.randomFileName();
        //拼接json
        JSONObject object = new JSONObject();
        try {
            object.put("base",buildCommonParams());
            object.put("cmd","pdfConvert");
            JSONObject param = new JSONObject();
            // OCR is always requested as "1"; the caller chooses only the type and the source URL.
            param.put("ocr","1");
            param.put("type",type);
            param.put("url",filepath);
            object.put("param",param);
        } catch (Exception e) {
        }

        //加密数据
        String json = object.toString();
        String encode = Base64DES.encrypt2(json, "1070");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), encode);
        String url = PdfConverter.buildChatUrl(1070);
        Request request = new Request.Builder().url(url).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("错误"+e.toString());
                convertCallback.onError("网络异常");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response!=null&&response.isSuccessful()){
                    String responseString = response.body().string();
                    //解析json
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")){
                            // On success the data field is a task id, not a file URL; the caller
                            // passes it to queryTaskStatus to learn when the file is ready.
                            String taskId = jsonObject.getString("data");
                            //调取成功的
                            convertCallback.onSuccess(taskId);
                        }else {
                            // Unlike the word calls, the error text here is read from the message
                            // key.
                            String message = jsonObject.getString("message");
                            convertCallback.onFailed(code,message);
                        }
                    } catch (Exception e) {
                        convertCallback.onError("数据解析失败");
                    }
                }else {
                    response.close();
                    convertCallback.onError("服务器异常");
                }

            }
        });
    }

    /**
     * 查询任务状态
     */
    public static void queryTaskStatus(String taskId, ConvertCallback convertCallback){
        OkHttpClient client = getClient();
        // The task id is appended to the base URL and is also sent again below as the taskId query
        // parameter.
        HttpUrl httpUrl = HttpUrl.parse(ApiConfig.server("https://api.service.example/q?token=") + taskId);
        HttpUrl.Builder httpBuilder = httpUrl.newBuilder();
        httpBuilder.addQueryParameter("c","");
        httpBuilder.addQueryParameter("Biz_APPID","YOUR_BIZ_APPID");
        httpBuilder.addQueryParameter("protocol","1.0");
        httpBuilder.addQueryParameter("cmd","GetTaskStatus");
        httpBuilder.addQueryParameter("taskId",taskId);
        httpBuilder.addQueryParameter("userid","");
        JSONObject common = CommonParams.buildCommonParams();
        // The common parameters travel as a JSON string in one query parameter, which
        // addQueryParameter URL-encodes.
        httpBuilder.addQueryParameter("base",common.toString());
        Request request = new Request.Builder().url(httpBuilder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("错误");
                convertCallback.onError("网络异常");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response!=null&&response.isSuccessful()) {
                    String responseString = response.body().string();
                    LogUtil.d("*******"+responseString);
                    //解析json数据
                    try {
                        // Gson maps the reply onto ConverterResultInfo; a malformed body or a null
                        // result makes the code below throw, and the catch turns that into
                        // onError.
                        ConverterResultInfo converterResultInfo = new Gson().fromJson(responseString,ConverterResultInfo.class);
                        LogUtil.d("Code:"+converterResultInfo.getCode());
                        // A numeric code of 10000 means the query itself worked; the task's own
                        // state is then read from result.status.
                        if (converterResultInfo.getCode() == 10000){
                            if ("Done".equals(converterResultInfo.getResult().getStatus())){
                                String fileUrl = converterResultInfo.getResult().getFileurl();
                                // Prefers fileurl and falls back to pdfurl when fileurl is null or
                                // empty.
                                String pdfUrl = TextUtils.isEmpty(fileUrl) ? converterResultInfo.getResult().getPdfurl() : fileUrl;
                                //完成
                                convertCallback.onSuccess(pdfUrl);
                            }else {
                                // For any status other than Done, onProgress fires and then
                                // onFailed is called with that status, so a polling caller must
                                // use the status value to tell a running task from a real failure.
                                double progressRate = converterResultInfo.getResult().getProgress();
                                convertCallback.onProgress(progressRate);
                                convertCallback.onFailed(converterResultInfo.getResult().getStatus(),converterResultInfo.getMsg());
                            }
                        }else {
                            // When the code is not 10000, getResult() may be null; the resulting
                            // exception lands in the catch and is reported as onError.
                            convertCallback.onFailed(converterResultInfo.getResult().getStatus(),converterResultInfo.getMsg());
                        }
                    } catch (Exception e) {
                        convertCallback.onError("数据解析失败");
                        LogUtil.e("*****错误"+e.toString());
                    }
                } else {
                    response.close();
                    convertCallback.onError("服务器异常");
                }

            }
        });
    }

    /**
     * Results of the conversion, upload and polling calls; onError covers network, HTTP and parse
     * problems, while onFailed carries a code and message from the service.
     */
    public interface ConvertCallback{
        //转换成功
        void onSuccess(String fileUrl);

        /**
         * A no-op by default, so only callers of queryTaskStatus need to override it.
         */
        default void onProgress(double progressRate){};

        //转换失败
        void onFailed(String code, String msg);


        void onError(String msg);
    }

    /**
     * 提交上传文件
     */
    public static void submitFileList(int cmd, List<String> fileUrlList, String type, ConvertCallback convertCallback){
        // Unlike the conversion calls, this body is not encrypted and carries no base block, only
        // the file list.
        OkHttpClient client = getClient();

        Map<String,Object> parameter = new HashMap<>();//存储参数
        parameter.put("filelist",fileUrlList);

        // JSONObject's map constructor turns the list into a JSON array under filelist.
        JSONObject jsonobj = new JSONObject(parameter);
        LogUtil.d("json"+jsonobj.toString());

        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json"),jsonobj.toString());
        String chatUrl = PdfConverter.buildChatUrl(cmd);
        LogUtil.d("*******url="+chatUrl);
        Request request = new Request.Builder().url(chatUrl).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("错误"+e.toString());
                convertCallback.onError("网络异常");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("*******response"+response.toString());
                if (response!=null&&response.isSuccessful()){
                    String responseString = response.body().string();
                    LogUtil.d("*******"+responseString);
                    //解析json
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        // Success here is signalled by status "0", and the task id sits inside the
                        // nested pdfBean object.
                        String code = jsonObject.getString("status");
                        if (code.equals("0")){
                            String taskId = jsonObject.getJSONObject("pdfBean").getString("taskId");
                            //调取成功的
                            convertCallback.onSuccess(taskId);
                        }else {
                            String desinfo = jsonObject.getString("desinfo");
                            convertCallback.onFailed(code,desinfo);
                        }
                    } catch (Exception e) {
                        convertCallback.onError("数据解析失败");
                    }
                }else {
                    response.close();
                    convertCallback.onError("服务器异常");
                }

            }
        });
    }


    /**
     * 下载文件
     * @param filePath 存储路径
     * @param fileName 文件名
     */
    public static void downloadFile(URL url, String filePath, String fileName, DownloadCallback downloadCallback){
        // Uses a fresh OkHttpClient with default timeouts instead of the shared 60-second client.
        Request request = new Request.Builder().url(url).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadCallback.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply is closed and reported as an IOException naming the code, for
                // example "HTTP 404".
                if (!response.isSuccessful()) {
                    response.close();
                    downloadCallback.onDownloadFailed(new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                String savePath = filePath;
                File saveDir = new File(savePath);
                // Missing parent directories are created before the file is opened.
                if (!saveDir.exists()){
                    saveDir.mkdirs();
                }
                // An existing file with this name is overwritten by the FileOutputStream below.
                File downloadedFile = new File(saveDir, fileName);
                try {
                    is = response.body().byteStream();
                    // contentLength returns -1 when the server sends no length.
                    long total = response.body().contentLength();

                    fos = new FileOutputStream(downloadedFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: after 1024 of 4096 bytes, 1024 / 4096 * 100 gives 25; when
                        // total is 0 or -1 the value means nothing, which is why the next line
                        // reports progress only for positive totals.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        if (total > 0) downloadCallback.onDownloading(progress);
                    }
                    // onDownloadSuccess runs before the finally block, so both streams are still
                    // open while the callback executes.
                    fos.flush();
                    // 下载完成
                    downloadCallback.onDownloadSuccess(downloadedFile);
                } catch (Exception e) {
                    // Any read or write error ends here, and a partly written file stays on disk.
                    downloadCallback.onDownloadFailed(e);
                    e.printStackTrace();

                } finally {
                    // Close errors are ignored so that one failed close does not skip the other.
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
     * Called on OkHttp's background thread; onDownloading may never fire when the length is
     * unknown.
     */
    public interface DownloadCallback{
        /**
         * 下载成功之后的文件
         */
        void onDownloadSuccess(File file);

        /**
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载异常信息
         */
        void onDownloadFailed(Exception e);
    }

    /**
     * word转图片
     */
    public static void convertWordToImage(String filepath, String type, ConvertCallback convertCallback){
        // Same path as convertWord, under code 1074 and the command wordToImgConvert.
        OkHttpClient client = getClient();

        FileUtil.randomFileName();
        //拼接json
        JSONObject object = new JSONObject();
        try {
            object.put("base",buildCommonParams());
            object.put("cmd","wordToImgConvert");
            JSONObject param = new JSONObject();
            param.put("fileType",type);
            param.put("url",filepath);
            object.put("param",param);
        } catch (Exception e) {
        }

        //加密数据
        String json = object.toString();
        String encode = Base64DES.encrypt2(json, "1074");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), encode);
        String url = PdfConverter.buildChatUrl(1074);
        Request request = new Request.Builder().url(url).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("错误"+e.toString());
                convertCallback.onError("网络异常");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response!=null&&response.isSuccessful()){
                    String responseString = response.body().string();
                    //解析json
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")){
                            // The data field is passed to onSuccess as a raw string without
                            // further parsing.
                            String info = jsonObject.getString("data");
                            //调取成功的
                            convertCallback.onSuccess(info);
                        }else {
                            String desinfo = jsonObject.getString("desinfo");
                            convertCallback.onFailed(code,desinfo);
                        }
                    } catch (Exception e) {
                        convertCallback.onError("数据解析失败");
                    }
                }else {
                    response.close();
                    convertCallback.onError("服务器异常");
                }

            }
        });
    }
}
