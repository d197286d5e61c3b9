package com.welretix.ppt.callback;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Static toasts for code that holds a Context: each call shows a short Android Toast of the text
 * or string resource.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, @StringRes int stringRes) {
        Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, @StringRes int stringRes) {
        show(context, stringRes);
    }

    public static void showToastRes(Context context, @StringRes int stringRes) {
        show(context, stringRes);
    }
}
