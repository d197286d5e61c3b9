/*
 * Implementers must handle onSuccess, and override onFailed or onEvent only when they need them.
 */
package com.fenvero.common.callback;

/**
 * 说明：回调自定义接口
 */
public interface ResultCallback {
    void onSuccess(String data);

    default void onFailed(String msg) {
        // 默认不做任何处理
    }

    default void onEvent(String type, String data) {
        // 默认不做任何处理
    }
}
