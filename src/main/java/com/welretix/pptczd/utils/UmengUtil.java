package com.welretix.pptczd.utils;

import com.umeng.analytics.MobclickAgent;
import com.welretix.app.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage events for UMeng analytics, each under its event id with the value under the given key
 * (the event id when the key is empty). UMeng sends them only once it was initialised after the
 * user's consent.
 */
public class UmengUtil {

    private static void onEvent(String eventId, String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringUtil.isEmpty(key) ? eventId : key, value);
        MobclickAgent.onEventObject(BaseApplication.getInstance(), eventId, map);
    }

    public static void useEvent(String key, String value) {
        onEvent("use", key, value);
    }

    public static void useEventNonmember(String key, String value) {
        onEvent("use_nonmember", key, value);
    }

    public static void useEventPay(String key, String value) {
        onEvent("pay", key, value);
    }

    public static void useEventSensitiveWords(String key, String value) {
        onEvent("sensitive_words", key, value);
    }

    public static void extractEvent(String value) {
        onEvent("extract", "", value);
    }

    public static void saveEvent(String value) {
        onEvent("save", "", value);
    }

    public static void exportEvent(String key, String value) {
        onEvent("export", key, value);
    }

    public static void exportEventLog(String key, String value) {
        onEvent("export_log", key, value);
    }
}
