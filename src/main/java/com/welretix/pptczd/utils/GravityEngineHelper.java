package com.welretix.pptczd.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Reports to the GravityEngine analytics service: start-up, device id, screens, registration and
 * payments. Analytics is not part of this build, so the reports go nowhere.
 */
public class GravityEngineHelper {
    private static volatile GravityEngineHelper instance;

    public static GravityEngineHelper getInstance() {
        if (instance == null) {
            synchronized (GravityEngineHelper.class) {
                if (instance == null) {
                    instance = new GravityEngineHelper();
                }
            }
        }
        return instance;
    }

    public static void initGravityEngineSDK(Context context, boolean debug) {
    }

    public static void initDeviceIdId(String deviceId) {
    }

    public void trackViewScreen(Fragment fragment) {
    }

    public void trackRegisterEvent() {
    }

    /**
     * amount is in cents, e.g. 1900 for 19 yuan.
     */
    public void trackPayEvent(int amount, String currency, String orderId, String productName, String payType) {
    }
}
