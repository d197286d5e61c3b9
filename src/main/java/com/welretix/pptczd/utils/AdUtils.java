package com.welretix.pptczd.utils;

import android.content.Context;

/**
 * Ad attribution. The ad track id comes from the ad platforms' install attribution, which this
 * build does not include, so no track id is available.
 */
public class AdUtils {

    /**
     * The ad track id of the given package's install, or "" when there is none.
     */
    public static String getTrackId(Context context, String packageName) {
        return "";
    }
}
