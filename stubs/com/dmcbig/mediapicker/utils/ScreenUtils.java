// Stand-in for MediaPicker's ScreenUtils (com.dmcbig:mediapicker, not on Central): a large screen
// has a smallest side of at least 600 dp (the whole display, or the sizes given); a large window
// is at least 840 dp wide.
package com.dmcbig.mediapicker.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static boolean isLargeScreen(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return Math.min(dm.widthPixels, dm.heightPixels) / dm.density >= 600;
    }

    public static boolean isLargeScreen(int screenWidthDp, int screenHeightDp) {
        return Math.min(screenWidthDp, screenHeightDp) >= 600;
    }

    public static boolean isLargeWindow(Activity activity) {
        return activity.getResources().getConfiguration().screenWidthDp >= 840;
    }
}
