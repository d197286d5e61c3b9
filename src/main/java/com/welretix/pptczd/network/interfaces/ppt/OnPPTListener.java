package com.welretix.pptczd.network.interfaces.ppt;

import ZZZtcCpPp.PDzZ.zdtTtZzddd_2;

/**
 * Callers of sendRequest in PPTRequest receive results here on the main thread.
 */
public interface OnPPTListener {
    void onSuccess(String jsonString);

    /**
     * The event source and command are dropped; only the JSON reaches the one-argument onSuccess.
     */
    default void onSuccess(zdtTtZzddd_2 eventSource, String requestCmd, String jsonString) {
        onSuccess(jsonString);
    }
    void onFailed();
}
