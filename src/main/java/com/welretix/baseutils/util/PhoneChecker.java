package com.welretix.baseutils.util;

import java.util.regex.Pattern;

public class PhoneChecker {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * The reserved account's number, which logs in without an SMS code. None is configured in
     * this build, so null is returned and every number goes through the code check.
     */
    public static String getLastPhone() {
        return null;
    }
}
