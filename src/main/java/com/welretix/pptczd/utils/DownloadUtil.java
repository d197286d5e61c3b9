package com.welretix.pptczd.utils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder. The listener is called on the download thread: progress in
 * whole percent while the body arrives, then success with the saved file or failure.
 */
public class DownloadUtil {
    private static volatile DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * A failure comes as the exception or, when there is only a message, as text; a listener
     * that takes only the text gets the exception's message. Progress may be ignored.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        default void onDownloading(int progress) {
        }

        default void onDownloadFailed(Exception e) {
            onDownloadFailed(e.getMessage());
        }

        default void onDownloadFailed(String msg) {
        }
    }

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            synchronized (DownloadUtil.class) {
                if (downloadUtil == null) {
                    downloadUtil = new DownloadUtil();
                }
            }
        }
        return downloadUtil;
    }

    /**
     * Saves url to saveDir/fileName, creating the folder when needed and replacing a file of that
     * name.
     */
    public void download(URL url, String saveDir, String fileName, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                long total = body.contentLength();
                long done = 0;
                byte[] buf = new byte[8192];
                try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        done += len;
                        if (total > 0) {
                            listener.onDownloading((int) (done * 100 / total));
                        }
                    }
                    os.flush();
                } catch (IOException e) {
                    listener.onDownloadFailed(e);
                    return;
                } finally {
                    response.close();
                }
                listener.onDownloadSuccess(file);
            }
        });
    }
}
