/*
 * Uploads local files into one OSS bucket through the instance's single SDK client and reports
 * each result through an UploadCallback. Every upload builds a dated object key and a
 * PutObjectRequest with a content type. It forwards byte progress straight from the SDK and posts
 * success or failure through a Handler to the thread that started the upload. The only state
 * shared between uploads is the last started task, which cancelUpload acts on.
 */
package com.welretix.pptczd.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welretix.baseutils.time.TimeFormatter;
import com.welretix.app.R;
import com.welretix.pptczd.api.crypto.ApiConfig;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.utils.FileUtil;
import logging.core.util.LogUtil;

/**
 * 上传Oss
 */
public class OssUploader {

    /**
     * Created lazily by getInstance; the public constructor can still build instances with their
     * own client.
     */
    private static OssUploader sInstance = null;
    private static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";
    private static final String ENDPOINT = "http://oss-cn-qingdao.aliyuncs.com";
    /**
     * Used only to read string resources for result messages; the client keeps the context it was
     * built with.
     */
    Context context;
    private OSS ossClient;
    /**
     * Overwritten by each upload call, so cancelUpload reaches only the latest one.
     */
    private OSSAsyncTask<?> uploadTask;

    public OssUploader(Context context) {
        this.context = context;
        OSSPlainTextAKSKCredentialProvider credentialProvider;
        credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);

        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are in milliseconds, so both limits are 15 seconds.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // The endpoint string is passed through ApiConfig.server before the client uses it.
        ossClient = new OSSClient(context, ApiConfig.server(ENDPOINT), credentialProvider, conf);
    }

    /**
     * Synchronized so concurrent first calls build only one client. Later calls only swap in the
     * new caller's application context; the client from the first call is kept.
     */
    public static synchronized OssUploader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OssUploader(context.getApplicationContext());
        } else {
            sInstance.context = context.getApplicationContext();
        }
        return sInstance;
    }

    /**
     * 上传时间限制版文件
     *
     * @param filePath  文件路径
     * @param fileName  文件名
     * @param mediaType 文件格式
     * @param callback  监听
     */
    public void uploadTimeLimitFile(String filePath, String fileName,
                                    String mediaType, UploadCallback callback) {
        //时间限制版上传的添加一个platform
        String String_platform = "2";
        // The key is timelimit/2/<date>/<fileName>, so a.mp3 gives timelimit/2/<date>/a.mp3.
        // fileName is an argument, not part of the pattern, so a percent sign in it stays as
        // written.
        String objName = String.format("timelimit/" + String_platform + "/%s/%s",
                TimeFormatter.getDateString(), fileName);

        // Built before the upload starts and handed to the callback on failure as well as success.
        String url = ApiConfig.server("https://iflytts.oss-cn-qingdao.aliyuncs.com/") + objName;
        PutObjectRequest put = new PutObjectRequest("iflytts", objName, filePath);

        ObjectMetadata metadata = new ObjectMetadata();
        // A null type falls back to generic binary; any other value is sent unchanged.
        if (mediaType == null) {
            mediaType = "application/octet-stream";
        }
        metadata.setContentType(mediaType);

        put.setMetadata(metadata);

        // Called on the SDK's thread, not through the handler. The value is a fraction: 512 of
        // 2048 bytes gives 0.25.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                callback.onProgress((float) currentSize / (float) totalSize);
            }
        });

        // Created on the calling thread, so it binds to that thread's Looper, which must exist,
        // and results arrive on that thread. Code 0 means success and 1 means failure.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        callback.onResult(true, "success", url);
                        break;
                    case 1:
                        // Client and service failures alike get the same network-error text.
                        callback.onResult(false, context.getString(R.string.network_error), url);
                        break;
                }
            }
        };

        // Returns at once; the completion methods only post a code, so onResult never runs on the
        // SDK's thread.
        uploadTask = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest,
                PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 上传其它文件
     *
     * @param filePath  文件路径
     * @param platform  平台
     * @param fileName  文件名
     * @param extra     文件后缀名
     * @param mediaType 文件格式
     * @param callback  监听
     */
    public void uploadAppFile(String filePath, String platform, String fileName, String extra, String mediaType, UploadCallback callback) {
        String objName;
        //Conf上传
        if (platform.equals("Conf")) {
            // Conf keys add the current user's id and use fileName as given, ignoring extra: Conf
            // with a.json gives android/Conf/<date>/<userId>/a.json.
            objName = String.format("android/%s/%s/%s/%s", platform, TimeFormatter.getDateString(), UserManager.getInstance().userId, fileName);
        } else {
            // Other platforms join fileName and extra with a dot: Log, crash and txt give
            // android/Log/<date>/crash.txt.
            objName = String.format("android/%s/%s/%s.%s", platform, TimeFormatter.getDateString(), fileName, extra);
        }


        String url = ApiConfig.server("http://iflytts.oss-cn-qingdao.aliyuncs.com/") + objName;
        PutObjectRequest put = new PutObjectRequest("iflytts", objName, filePath);

        ObjectMetadata metadata = new ObjectMetadata();
        if (mediaType == null) {
            mediaType = "application/octet-stream";
        }
        metadata.setContentType(mediaType);

        put.setMetadata(metadata);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                callback.onProgress((float) currentSize / (float) totalSize);
            }
        });

        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        callback.onResult(true, "success", url);
                        break;
                    case 1:
                        callback.onResult(false, context.getString(R.string.network_error), url);
                        break;
                }
            }
        };

        uploadTask = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest,
                PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Cancels only the task stored by the latest upload call.
     */
    public void cancelUpload() {
        uploadTask.cancel();
    }

    //上传Pdf文件
    public void uploadPdf(String filePath, String fileName,
                          String extra, UploadCallback callback) {
        //判断pdf大小
        long fileSize = Long.valueOf(FileUtil.getFileSize(filePath));
        // Files at or above the remote limit get onResult at once on the calling thread, with a
        // null url. No upload starts and uploadTask keeps its old value.
        if (fileSize >= RemoteConfig.getInstance().getFormatFileSize()) {
            //文档大小不符合预期
            long size = RemoteConfig.getInstance().getFormatFileSize() / 1048576L;
            String str = String.format(context.getString(R.string.file_too_large), size);
            callback.onResult(false, str, null);
            return;
        }

        // There is no platform segment here: doc with pdf gives pdf/<date>/doc.pdf.
        String objName = String.format("pdf/%s/%s.%s",
                TimeFormatter.getDateString(), fileName, extra);

        LogUtil.log("filePath：" +filePath);
        PutObjectRequest put = new PutObjectRequest("iflytts", objName, filePath);
        ObjectMetadata metadata = new ObjectMetadata();
        String url = ApiConfig.server("http://iflytts.oss-cn-qingdao.aliyuncs.com/") + objName;
        // Always generic binary, whatever extra is.
        String mediaType = "application/octet-stream";
        metadata.setContentType(mediaType);

        put.setMetadata(metadata);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                callback.onProgress((float) currentSize / (float) totalSize);
            }
        });

        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        callback.onResult(true, "success", url);
                        break;
                    case 1:
                        callback.onResult(false, context.getString(R.string.network_error), url);
                        break;
                }
            }
        };

        uploadTask = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                // Only this method also logs the service-side message.
                if (serviceException != null) {
                    LogUtil.logError(serviceException.getMessage());
                }
                handler.sendEmptyMessage(1);
            }
        });
    }


}
