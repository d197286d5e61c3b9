package com.welretix.pptczd.network.interfaces;

import java.util.List;

/**
 * Only onSuccess must be implemented; each onFailed overload is a no-op unless overridden.
 */
public interface BizCallBackListener {
    void onSuccess(String jsonString);

    default void onFailed(String msg) {
        // default is nothing to do
    }

    /**
     * Calling onFailed with a String and a bare null won't compile, because it matches both this
     * overload and the List one.
     */
    default void onFailed(String code, String message) {
        // default is nothing to do
    }
    default void onFailed(String message, List<String> childList) {
        // default is nothing to do
    }
}
