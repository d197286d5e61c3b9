/*
 * Hands a fixed Android ID to the conversion SDK through its custom Android ID callback, and logs
 * the value each time the SDK asks for it.
 */
package com.welretix.app;

import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;

import logging.core.util.LogUtil;

public final class AndroidIdSupplier implements CustomAndroidIDCallback {
    public final String androidId;

    public AndroidIdSupplier(String androidId) {
        this.androidId = androidId;
    }

    @Override
    public final String get() {
        final String androidId = this.androidId;
        LogUtil.d("setCustomAndroidIDCallback Utils.getAndroidId() = " + androidId);
        return androidId;
    }
}
