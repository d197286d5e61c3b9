package com.welretix.pptczd.utils;

import android.content.Context;

import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * The image loader handed to the customer-service SDK (Unicorn.init). The SDK's stand-in shows no
 * images, so it asks this loader for none.
 */
public class GlideImageLoader implements UnicornImageLoader {

    public GlideImageLoader(Context context) {
    }
}
