// Stand-in for MediaPicker's DeviceUtils (com.dmcbig:mediapicker, not on Central): tablet test
// (smallest side at least 600 dp) and sp to px.
package com.dmcbig.mediapicker.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isTablet(Activity activity) {
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet(int screenWidthDp, int screenHeightDp) {
        return Math.min(screenWidthDp, screenHeightDp) >= 600;
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
