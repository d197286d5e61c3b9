/*
 * Wraps OssUploader for three kinds of upload: one with a cancellable progress dialog, a
 * time-limited upload, and a silent bucket upload, each reporting through a callback. On failure
 * each shows an AlertDialog with the message unless the activity is finishing. The passed Context
 * is cast to Activity, so it must be one. After a dialog upload succeeds, the returned URL is
 * stored in CommonSetting under a setting chosen by the bucket name.
 */
package com.welretix.pptczd.chargecache;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.app.aiui.dialog.CommonTipsDialog;
import com.welretix.pptczd.oss.OssUploader;
import com.welretix.pptczd.utils.CommonSetting;

import java.util.UUID;

public class UploadHelper {

    static final int STATE_IDLE = 0;

    static final int STATE_UPLOADING = 1;

    static final int STATE_DONE = 2;

    Context context;

    public static enum ExportType {
        ExportVideoAlbumType,
        ExportVideoType,
        ExportFileType,
        ExportLinkType,
        ExportCardType,
        ExportToQQ,
        ExportToWX,
        ExportToUStorage,
        ExportToOther,
        RealCardType,
        RealToQQ,
        RealToWX,
        RealToUStorage,
        RealToOther,
        RealAlbumType,
        RealVideoType,

    }


    /**
     * Both onSuccess overloads default to no-ops, so implementers override only the one they need.
     * uploadWithDialog calls the no-argument overload first and then the URL overload.
     */
    public interface UploadCallback {

        default void onSuccess() {
        }

        ;

        default void onSuccess(String url) {
        }

        ;

        void onError(String reason);
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    /**
     * Each uploadWithDialog call replaces this dialog. The callbacks read the field when they run,
     * not the dialog created by their own call.
     */
    CommonTipsDialog progressDialog;

    void uploadWithDialog(String fileName, String filePath, String bucket, UploadCallback callback, Context context) {
        progressDialog = new CommonTipsDialog(context, new CommonTipsDialog.ButtonListener() {
            @Override
            public void onRightClick() {
                // The right button cancels the upload on the shared uploader instance.
                OssUploader.getInstance(context).cancelUpload();
            }

            @Override
            public void onLeftClick() {
            }
        });
        progressDialog.show(context.getString(R.string.UploadFileToCloud));
        progressDialog.showLineProgress(0);

        // A random UUID is used as the object key, so each upload gets a distinct key even for the
        // same file.
        String key = UUID.randomUUID().toString();
        OssUploader.getInstance(context).uploadAppFile(filePath, fileName, key, bucket, null, new com.welretix.pptczd.oss.UploadCallback() {
            @Override
            public void onProgress(float progress) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fraction is scaled to a percent of a maximum of 100; for example,
                        // 0.42 becomes 42.
                        progressDialog.updateLineProgress(100, (int) (progress * 100));
                    }
                });
            }

            @Override
            public void onResult(boolean isSuccess, String msg, String url) {
                // The dialog is dismissed only while the activity is alive, because touching its
                // window after teardown can fail.
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    progressDialog.dismiss();
                }
                if (isSuccess) {
                    // The bucket decides where the URL is stored: "mp3" goes to the background
                    // music URL, "png" to the feedback URL, and anything else to the video URL.
                    // bucket must be non-null.
                    if (bucket.equals("mp3")) {
                        CommonSetting.instance().setBackgroundMusicUrl(url);
                    } else if (bucket.equals("png")) {
                        CommonSetting.instance().setFeedBackUrl(url);
                    } else {
                        CommonSetting.instance().setVideoUrl(url);
                    }
                    callback.onSuccess();
                    callback.onSuccess(url);
                } else {
                    callback.onError(msg);
                    // The error callback runs before the finishing check, so it is called even
                    // when no alert is shown.
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    new AlertDialog.Builder(context)
                            .setTitle(null)
                            .setMessage(msg)
                            .setPositiveButton(context.getString(R.string.OK), null)
                            .show();
                }
            }
        });
    }


    /**
     * Runs without a dialog or progress display, using uploadTimeLimitFile with fileKey as the
     * key. On success the URL is handed to ApiCallback.onSuccess.
     */
    void uploadFile(Context context, String fileKey, String filePath, ApiCallback callback) {
        OssUploader.getInstance(context).uploadTimeLimitFile(filePath, fileKey, "", new com.welretix.pptczd.oss.UploadCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg, String url) {
                if (isSuccess) {
                    callback.onSuccess(url);
                } else {
                    callback.onFailed(msg);
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    new AlertDialog.Builder(context)
                            .setTitle(null)
                            .setMessage(msg)
                            .setPositiveButton(context.getString(R.string.OK), null)
                            .show();
                }
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    /**
     * Performs the same bucket upload as uploadWithDialog, with a fresh UUID, but shows no
     * progress and does not update CommonSetting. It still shows an alert on failure.
     */
    void uploadFileSilently(String fileKey, String filePath, String bucket, ApiCallback callback, Context context) {
        OssUploader.getInstance(context).uploadAppFile(filePath, fileKey, UUID.randomUUID().toString(), bucket, "", new com.welretix.pptczd.oss.UploadCallback() {
            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onResult(boolean isSuccess, String msg, String url) {
                if (isSuccess) {
                    callback.onSuccess(url);
                } else {
                    callback.onFailed(msg);
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    new AlertDialog.Builder(context)
                            .setTitle(null)
                            .setMessage(msg)
                            .setPositiveButton(context.getString(R.string.OK), null)
                            .show();
                }
            }
        });
    }
}
