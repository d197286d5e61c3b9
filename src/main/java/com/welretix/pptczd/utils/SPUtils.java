package com.welretix.pptczd.utils;

import com.fenvero.common.util.PreferenceUtils;

/**
 * SharedPreferences store of the app, kept in the files of PreferenceUtils: plain values in its
 * write-data file, the link history in its link-data file. get returns the stored value typed
 * like the default.
 */
public class SPUtils {

    // Free uses of a trial-limited feature on this device
    public static final int TRIAL_TIMES = 1;
    private static final String TRIAL_PREFIX = "trial_times_";

    public static void put(String key, Object value) {
        PreferenceUtils.putValue(key, value);
    }

    public static Object get(String key, Object defaultValue) {
        return PreferenceUtils.getValue(key, defaultValue);
    }

    public static void remove(String key) {
        PreferenceUtils.removeValue(key);
    }

    public static void putLink(String key, Object value) {
        PreferenceUtils.putLinkValue(key, value);
    }

    public static Object getLink(String key, Object defaultValue) {
        return PreferenceUtils.getLinkValue(key, defaultValue);
    }

    /**
     * True while the feature under this key has free uses left.
     */
    public static boolean judgeTrialTimes(String key) {
        return (int) get(TRIAL_PREFIX + key, 0) < TRIAL_TIMES;
    }

    /**
     * Counts one use of the feature under this key.
     */
    public static void useTrialTimes(String key) {
        put(TRIAL_PREFIX + key, (int) get(TRIAL_PREFIX + key, 0) + 1);
    }
}
