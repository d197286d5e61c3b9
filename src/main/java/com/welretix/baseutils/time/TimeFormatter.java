package com.welretix.baseutils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts. Times pass in and out as epoch seconds in decimal strings, the form the server
 * sends (for example a coupon's end_time "1700086400").
 */
public class TimeFormatter {

    /**
     * Formats epoch seconds with the pattern. Example: "1700086400" and "yyyy-MM-dd" give
     * "2023-11-16" in UTC+8.
     */
    public static String format(String seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * Formats the current time with the pattern.
     */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Today's date as "yyyyMMdd", used as a folder name in upload paths.
     */
    public static String getDateString() {
        return format("yyyyMMdd");
    }

    /**
     * Parses a date text with the pattern, the reverse of format: the result is in epoch seconds,
     * which is what the coupon code compares it with.
     */
    public static String toMillis(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime() / 1000 + "";
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A duration in milliseconds as "mm:ss", or "h:mm:ss" from one hour. Example: 65000 gives
     * "01:05".
     */
    public static String formatDuration(long millis) {
        long total = millis / 1000;
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        long seconds = total % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
