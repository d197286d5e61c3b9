/*
 * Callbacks whose methods all default to doing nothing, so implementers override only the ones
 * they use; one onSuccess form also receives the EventSource, and one onFailed form carries a
 * type, a string list and a message.
 */
package com.welretix.pptczd.network.interfaces;

import okhttp3.sse.EventSource;

import java.util.List;

public interface OnChatListener {

    default void onSuccess(String id, String type, String jsonData) {
        // Do nothing
    }

    default void onSuccess(EventSource eventSource, String id, String type, String jsonData) {
        // Do nothing
    }

    default void onClose() {
        // Do nothing
    }

    default void onFailed() {
        // Do nothing
    }

    default void onFailed(String type, List<String> list, String msg) {
        // Do nothing
    }
}
