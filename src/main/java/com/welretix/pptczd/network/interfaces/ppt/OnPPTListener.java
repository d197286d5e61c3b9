/*
 * Callbacks for PPT requests; the three-argument onSuccess defaults to passing only the JSON on to
 * the one-argument form, which PPTRequest calls directly.
 */
package com.welretix.pptczd.network.interfaces.ppt;

import okhttp3.sse.EventSource;

public interface OnPPTListener {
    void onSuccess(String jsonString);

    default void onSuccess(EventSource eventSource, String requestCmd, String jsonString) {
        onSuccess(jsonString);
    }
    void onFailed();
}
