/*
 * Null-safe emptiness and digit checks, plus a timestamp made of digits only.
 */
package com.welretix.pptczd.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNumeric(String str) {
        // Null and empty count as not numeric. Signs, spaces and decimal points fail the pattern,
        // so "-1" and "1.5" return false.
        return !isEmpty(str) && str.matches("\\d+");
    }

    // Used as a file name suffix, so it holds digits only
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }
}
