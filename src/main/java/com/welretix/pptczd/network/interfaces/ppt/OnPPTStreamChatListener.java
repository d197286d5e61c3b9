/*
 * Callbacks for a streamed chat: each chunk arrives with its EventSource and id, plus failure and
 * close callbacks and an optional clear.
 */
package com.welretix.pptczd.network.interfaces.ppt;

import okhttp3.sse.EventSource;

public interface OnPPTStreamChatListener {
    void onSuccess(EventSource eventSource, String id, String jsonString);

    void onFailed();

    void onClose();

    default void onClear() {
        // Do nothing
    }
}
