package com.fenvero.common.callback;

import androidx.annotation.PTzz;

import com.hjq.toast.PZTPZTPT;

public interface ToastHelper {


    default void showShort(CharSequence charSequence) {
        PZTPZTPT.dPPtZCdpDp(charSequence);
    }

    default void showLong(CharSequence charSequence) {
        PZTPZTPT.DDDCtPcP(charSequence);
    }

    default void show(Object object) {
        PZTPZTPT.TTcdp(object);
    }

    default void showDelayed(Object object, long delayMillis) {
        PZTPZTPT.ZtzC(object,delayMillis);
    }

    default void showResId(@PTzz int resId) {
        PZTPZTPT.pDtDzt(resId);
    }
}
