package com.welretix.ppt.callback;

import androidx.annotation.StringRes;

import com.hjq.toast.PZTPZTPT;

/**
 * Toast helpers; each method passes its arguments unchanged to PZTPZTPT, so implementing this
 * interface is all a class needs.
 */
public interface ToastDelegate {
    default void showToast(CharSequence text) {
        PZTPZTPT.dPPtZCdpDp(text);
    }
    default void showLongToast(CharSequence text) {
        PZTPZTPT.DDDCtPcP(text);
    }
    default void showObjectToast(Object obj) {
        PZTPZTPT.TTcdp(obj);
    }
    default void showDelayedToast(Object obj, long time) {
        PZTPZTPT.ZtzC(obj, time);
    }
    default void showToastRes(@StringRes int stringRes) {
        PZTPZTPT.pDtDzt(stringRes);
    }
}
