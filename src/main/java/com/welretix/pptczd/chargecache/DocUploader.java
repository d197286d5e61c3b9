package com.welretix.pptczd.chargecache;

import android.app.Activity;
import android.content.Context;

import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;

/**
 * Uploads the user's documents and images through UploadHelper (OSS). upload hands the file's URL
 * to the callback; uploadImage keeps it in CommonSetting for the feedback screens.
 */
public class DocUploader {
    private static DocUploader instance;
    private final UploadHelper helper = new UploadHelper();

    public static synchronized DocUploader getInstance(Context context) {
        if (instance == null) {
            instance = new DocUploader();
        }
        instance.helper.context = context;
        return instance;
    }

    public void upload(Activity activity, String filePath, String fileKey, ApiCallback callback) {
        helper.uploadFile(activity, fileKey, filePath, callback);
    }

    public void uploadImage(Activity activity, String filePath, String bucket, UploadHelper.SuccessCallback callback) {
        helper.uploadWithDialog(filePath.substring(filePath.lastIndexOf('/') + 1), filePath, bucket, new UploadHelper.UploadCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String reason) {
            }
        }, activity);
    }
}
