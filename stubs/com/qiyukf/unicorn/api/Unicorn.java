// Stand-in for Qiyu customer service's Unicorn entry point (vendor SDK, not on Maven Central). init keeps the app
// key and options inside the app and succeeds quietly; no service connection is made.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;

    public static boolean init(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        appKey = key;
        options = ysfOptions;
        imageLoader = loader;
        return true;
    }

    // No service connection exists, so no chat page opens.
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
