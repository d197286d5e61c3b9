package com.welretix.pptczd.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action on the main thread: at once when already there, else posted to it.
 */
public interface ChatCallback {
    default void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
