/*
 * Saves a file that a WebView page holds as a blob URL into the works folder. getBlobScript builds
 * a script that reads the blob as a base64 data URL and hands it to getBase64FromBlobData on the
 * object the page knows as Android. The file name passes between these steps through static
 * fields, so the script must be built first. Decoding and writing run on a worker thread and
 * report through an optional BlobCallback.
 */
package com.welretix.pptczd.web;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.welretix.pptczd.chargecache.WorkerExecutor;
import com.welretix.pptczd.utils.CommonConfig;
import logging.core.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Blob保存
 */
public class BlobDownloader {

    /**
     * Base64 characters per piece. Being a multiple of 4, every piece ends on a whole base64 group
     * and decodes exactly as the whole string would.
     */
    private static final int CHUNK_SIZE = 1024 * 1024;

    private Context context;
    private BlobCallback callback;
    /**
     * Static, so shared by every instance and set by the last blob script built.
     */
    private static String mimeType = "";
    private static String fileName = "";

    public BlobDownloader(Context context) {
        this.context = context;
    }

    /**
     * Non-blob URLs get a script that only logs, leaving the stored name and type unchanged.
     * urlFileName must not be null; deck becomes deck.pptx and a.pdf becomes a.pdf.pptx.
     */
    public static String getBlobScript(String blobUrl, String fileMimeType,
                                        String urlFileName) {
        if (!urlFileName.endsWith(".pptx")) {
            urlFileName = urlFileName + ".pptx";
        }
        LogUtil.log("getBase64StringFromBlobUrl blobUrl = " + blobUrl + ";fileMimeType = " +
                fileMimeType + ";urlFileName = " + urlFileName);

        String javaScript;
        if (blobUrl.startsWith("blob")) {
            mimeType = fileMimeType;
            fileName = urlFileName;
            javaScript = "javascript: var xhr = new XMLHttpRequest();" +
                    "            console.log('11111');" +
                    "xhr.open('GET', '" + blobUrl + "', true);" +
                    "xhr.setRequestHeader('Content-type','" + fileMimeType + ";charset=UTF-8');" +
                    "xhr.responseType = 'blob';" +
                    "xhr.onload = function(e) {" +
                    "    if (this.status == 200) {" +
                    "        var blobFile = this.response;" +
                    "        var reader = new FileReader();" +
                    "        reader.readAsDataURL(blobFile);" +
                    "        reader.onloadend = function() {" +
                    "            base64data = reader.result;" +
                    "            console.log('AAAAA');" +
                    "            Android.getBase64FromBlobData(base64data);" +
                    "        }" +
                    "    }" +
                    "    else {console.log('BBBB');}" +
                    "};" +
                    "xhr.send();";
        } else {
            javaScript = "javascript: console.log('It is not a Blob URL');";
        }
        return javaScript;
    }

    private void saveBlobData(String base64data) {
        // Only the last path segment is kept, and it is appended to the works path with no
        // separator added. If that name is taken, the current milliseconds are prefixed once,
        // giving <millis>deck.pptx.
        String baseName = new File(fileName).getName();
        File file = new File(CommonConfig.getWorksPath() + baseName);
        if (file.exists()) {
            String name = System.currentTimeMillis() + (baseName);
            file = new File(CommonConfig.getWorksPath() + name);
        }
        LogUtil.log("路径：" + file.getPath().toString());

        writeBase64ToFile(base64data, file);
    }

    static String getMimeType() {
        return mimeType;
    }

    /**
     * Callbacks run on the worker thread, and the file is truncated first.
     */
    private void writeBase64ToFile(String base64Data, File targetFile) {
        WorkerExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart();
                }
                try (FileOutputStream fos = new FileOutputStream(targetFile, false)) {
                    // The data URL's own header, "data:<type>;base64,", ends at its first comma.
                    String data = base64Data.substring(base64Data.indexOf(',') + 1);
                    // 2,500,000 characters make 3 pieces, with progress 0, 33 and 66 before each,
                    // then onSaved and never 100. An empty payload makes an empty file and still
                    // reports onSaved.
                    double partCount = Math.ceil((double) data.length() / (double) CHUNK_SIZE);
                    for (int index = 0; index < partCount; index++) {
                        if (callback != null) {
                            int progress = (int) (100 * index / partCount);
                            callback.onProgress(progress);
                        }
                        String temp;
                        // Only the last piece can be short, so its end is clamped: piece 2 above
                        // spans 2,097,152 to 2,500,000.
                        if ((index + 1) == partCount) {
                            temp = data.substring(CHUNK_SIZE * index,
                                    Math.min(CHUNK_SIZE * (index + 1), data.length()));
                        } else {
                            temp = data.substring(CHUNK_SIZE * index, CHUNK_SIZE * (index + 1));
                        }

                        byte[] tempData = Base64.decode(temp, Base64.DEFAULT);
                        fos.write(tempData);
                    }
                    fos.flush();
                    if (callback != null) {
                        callback.onSaved(targetFile.getAbsolutePath());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed(e.getMessage());
                    }
                }
            }
        });
    }

    public void setCallback(BlobCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs on the WebView's JavaScript bridge thread and returns once the write is queued.
     */
    @JavascriptInterface
    public void getBase64FromBlobData(String base64data) {
        LogUtil.log("getBase64FromBlobData");
        saveBlobData(base64data);
    }

    /**
     * Only onSaved must be implemented.
     */
    public interface BlobCallback {
        default void onStart() {
        }

        default void onProgress(int size) {
        }

        void onSaved(String filePath);

        default void onFailed(String message) {
        }
    }

}
