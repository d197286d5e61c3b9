/*
 * Single callback delivering an integer status and a file path.
 */
package com.welretix.pptczd.network.interfaces;

public interface OnTransCallBackListener {
    void onTransResult(int status, String filePath);
}
