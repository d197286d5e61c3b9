/*
 * Receives an upload's outcome, message and URL, plus fractional progress.
 */
package com.welretix.pptczd.oss;

public interface UploadCallback {
    void onResult(boolean isSuccess, String msg, String url);
    void onProgress(float progress);
}
