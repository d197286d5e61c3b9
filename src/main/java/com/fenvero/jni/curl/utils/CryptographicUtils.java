package com.fenvero.jni.curl.utils;

import android.content.Context;

/**
 * Holds the device id and user id that the native request library signs with. The native
 * library is not part of this build, so the ids are only kept here.
 */
public class CryptographicUtils {

    private String deviceId;
    private String userId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId, Context context) {
        this.userId = userId;
    }
}
