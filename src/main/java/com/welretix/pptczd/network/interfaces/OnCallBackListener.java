package com.welretix.pptczd.network.interfaces;

/**
 * Both overloads default to no-op, so an implementer overrides only the one its caller invokes.
 */
public interface OnCallBackListener {
    default void callBack(boolean isSuccess) {
        // default is nothing to do
    }
    default void callBack() {
        // default is nothing to do
    }
}
