// Stand-in for Toaster (com.github.getActivity:Toaster, JitPack only): every call puts up a plain
// Android Toast, posted to the main thread when made from another thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Application application;
    private static boolean debugMode;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    /**
     * The flag is stored but never read in this stub, whereas Toaster uses debug mode to log where
     * each toast was requested.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void show(int id) {
        show(application.getResources().getText(id));
    }

    public static void show(Object object) {
        showToast(String.valueOf(object), Toast.LENGTH_SHORT, 0);
    }

    public static void showShort(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT, 0);
    }

    public static void showLong(CharSequence text) {
        showToast(text, Toast.LENGTH_LONG, 0);
    }

    public static void delayedShow(Object object, long delayMillis) {
        showToast(String.valueOf(object), Toast.LENGTH_SHORT, delayMillis);
    }

    private static void showToast(CharSequence text, int duration, long delayMillis) {
        Runnable r = () -> Toast.makeText(application, text, duration).show();
        if (delayMillis <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.postDelayed(r, delayMillis);
        }
    }
}
