// Stand-in for MediaPicker's DateUtils (com.dmcbig:mediapicker, not on Central): a duration in
// milliseconds as m:ss, or h:mm:ss from one hour up.
package com.dmcbig.mediapicker.utils;

import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    public static String formatDuration(long millis) {
        long s = millis / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }
}
