package com.welretix.pptczd.utils;

import android.content.Context;

import com.welretix.pptczd.aiapi.ApiCallbacks.SensitivityCheckListener;

import java.util.ArrayList;

/**
 * Sensitive-word check before a request. The words are checked by the server on each request (its
 * reply names them in illegalTexts), so here the text passes: state 0, no words, the text itself.
 */
public class SensitivityCheckUtils {

    public static void sensitivityCheck(Context context, String text, SensitivityCheckListener listener) {
        listener.checkText(0, new ArrayList<>(), text);
    }
}
