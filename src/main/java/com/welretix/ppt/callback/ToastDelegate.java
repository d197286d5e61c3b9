package com.welretix.ppt.callback;

import androidx.annotation.StringRes;

import com.hjq.toast.Toaster;

/**
 * Toast helpers; each method passes its arguments unchanged to Toaster, so implementing this
 * interface is all a class needs.
 */
public interface ToastDelegate {
    default void showToast(CharSequence text) {
        Toaster.showShort(text);
    }
    default void showLongToast(CharSequence text) {
        Toaster.showLong(text);
    }
    default void showObjectToast(Object obj) {
        Toaster.show(obj);
    }
    default void showDelayedToast(Object obj, long time) {
        Toaster.delayedShow(obj, time);
    }
    default void showToastRes(@StringRes int stringRes) {
        Toaster.show(stringRes);
    }
}
