package com.welretix.pptczd.network.interfaces.ppt;

import ZZZtcCpPp.PDzZ.zdtTtZzddd_2;

/**
 * Only onClear has a default; success, failure and close must be implemented.
 */
public interface OnPPTStreamChatListener {
    void onSuccess(zdtTtZzddd_2 eventSource, String id, String jsonString);

    void onFailed();

    void onClose();

    default void onClear() {
        // Do nothing
    }
}
