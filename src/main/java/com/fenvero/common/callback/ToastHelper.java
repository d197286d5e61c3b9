/*
 * Mixin whose default methods forward to the Toaster library, so any implementing class gets
 * short, long, delayed, object and string-resource toasts without writing them itself.
 */
package com.fenvero.common.callback;

import androidx.annotation.StringRes;

import com.hjq.toast.Toaster;

public interface ToastHelper {


    default void showShort(CharSequence charSequence) {
        Toaster.showShort(charSequence);
    }

    default void showLong(CharSequence charSequence) {
        Toaster.showLong(charSequence);
    }

    default void show(Object object) {
        Toaster.show(object);
    }

    default void showDelayed(Object object, long delayMillis) {
        Toaster.delayedShow(object,delayMillis);
    }

    default void showResId(@StringRes int resId) {
        Toaster.show(resId);
    }
}
