/*
 * Callback that reports either a string-keyed map result or an error message.
 */
package com.fenvero.common.callback;

import java.util.HashMap;

public interface MapResultCallback {
    void onResult(HashMap<String, String> result);
    void onError(String error);
}
