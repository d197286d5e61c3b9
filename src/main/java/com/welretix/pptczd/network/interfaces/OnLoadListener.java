/*
 * Optional typed success and no-argument failure callbacks; both default to doing nothing.
 */
package com.welretix.pptczd.network.interfaces;

public interface OnLoadListener<T> {
    default void onSuccess(T data) {
    }

    default void onFailed() {

    }
}
