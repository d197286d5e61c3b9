// Stand-in for the Xiaomi game center SDK's MiCommplatform (vendor SDK, not on Maven Central). No Mi account
// or Mi pay is reachable here: there is never a login info, a login ends as cancelled and a payment as
// cancelled (-4005), each through the caller's listener on the main thread. Init succeeds quietly.
package com.xiaomi.gamecenter.appjoint;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

public class MiCommplatform {
    private static final int LOGIN_CANCEL = -12;
    private static final int PAY_CANCEL = -4005;

    private static MiCommplatform instance;
    private static Application application;
    private MiAppInfo appInfo;
    private boolean toastDisplay = true;
    private boolean alertDialogDisplay = true;
    private OnAlertListener alertListener;

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        getInstance().appInfo = appInfo;
    }

    public void setToastDisplay(boolean display) {
        toastDisplay = display;
    }

    public void setAlertDialogDisplay(boolean display) {
        alertDialogDisplay = display;
    }

    public void setOnAlertListener(OnAlertListener listener) {
        alertListener = listener;
    }

    /** The logged-in Mi account: none here. */
    public MiAccountInfo getLoginInfo() {
        return null;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener, int loginType, String from, String extra) {
        new Handler(Looper.getMainLooper()).post(() -> listener.finishLoginProcess(LOGIN_CANCEL, null));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener, String payMethod, String extra) {
        new Handler(Looper.getMainLooper()).post(() -> listener.finishPayProcess(PAY_CANCEL, null));
    }
}
