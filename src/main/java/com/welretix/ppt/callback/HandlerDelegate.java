/*
 * Posts work to a single main-thread Handler shared by every implementer, tagging posts with the
 * implementer so it can cancel just its own.
 */
package com.welretix.ppt.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public interface HandlerDelegate {
    Handler mainHandler = new Handler(Looper.getMainLooper());
    default Handler getHandler() {
        return mainHandler;
    }
    default boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }
    default boolean postDelayed(Runnable runnable, long delayMillis) {
        // Negative delays are clamped to zero; postDelayed(r, -50) runs as soon as possible.
        return postAtTime(runnable, SystemClock.uptimeMillis() + (delayMillis < 0 ? 0 : delayMillis));
    }
    default boolean postAtTime(Runnable runnable, long uptimeMillis) {
        return mainHandler.postAtTime(runnable, this, uptimeMillis);
    }
    default void removeCallback(Runnable runnable) {
        // No token is passed, so matching posts from other implementers are removed too.
        mainHandler.removeCallbacks(runnable);
    }
    default void removeAllCallbacks() {
        mainHandler.removeCallbacksAndMessages(this);
    }
}
