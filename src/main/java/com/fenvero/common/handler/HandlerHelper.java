/*
 * Mixin giving implementing classes one main-thread Handler, which all of them share because it is
 * an interface constant. Every post ends in postAtTime with the implementing object as its token,
 * which lets removeAllCallbacks cancel only that object's pending runnables.
 */
package com.fenvero.common.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public interface HandlerHelper {

    Handler mainHandler = new Handler(Looper.getMainLooper());

public default Handler getHandler(){
    return mainHandler;
}

    default void removeCallback(Runnable action) {
        mainHandler.removeCallbacks(action);
    }

    default void removeAllCallbacks() {
        mainHandler.removeCallbacksAndMessages(this);
    }

    default boolean post(Runnable action) {
        return postDelayed(action, 0);
    }

    default boolean postDelayed(Runnable action, long delayMillis) {
        // Negative delays become 0, so the runnable runs as soon as the main loop reaches it.
        delayMillis = delayMillis >= 0 ? delayMillis : 0;
        return postAtTime(action, SystemClock.uptimeMillis() + delayMillis);
    }

    default boolean postAtTime(Runnable action, long uptimeMillis) {
        // 发送和这个对象相关的消息回调
        return mainHandler.postAtTime(action, this, uptimeMillis);
    }

}
