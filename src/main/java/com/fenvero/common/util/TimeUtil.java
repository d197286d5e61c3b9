package com.fenvero.common.util;

/**
 * The timestamp that request URLs carry as their t parameter.
 */
public class TimeUtil {

    /**
     * The current time in epoch seconds.
     */
    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000;
    }
}
