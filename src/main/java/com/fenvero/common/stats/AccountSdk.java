package com.fenvero.common.stats;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the account statistics service, which is not part of this build: every record
 * is only logged and nothing is sent.
 */
public class AccountSdk {

    private static final String TAG = "AccountSdk";
    private static final AccountSdk instance = new AccountSdk();

    public static AccountSdk getInstance() {
        return instance;
    }

    public void startSession(Context context, Map<String, Object> extra) {
        Log.d(TAG, "startSession");
    }

    public void recordSession(Context context, Map<String, Object> extra) {
        Log.d(TAG, "recordSession");
    }

    public void recordRegister(Context context, Map<String, Object> extra) {
        Log.d(TAG, "recordRegister");
    }

    public void recordPay(Context context, Map<String, Object> extra) {
        Log.d(TAG, "recordPay");
    }

    public void recordEvent(Context context, String category, String action, String label, Map<String, Object> extra) {
        Log.d(TAG, "recordEvent " + category + " " + action + " " + label);
    }
}
