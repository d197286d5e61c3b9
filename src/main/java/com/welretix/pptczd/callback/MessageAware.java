package com.welretix.pptczd.callback;

/**
 * A page that shows a blocking message while work runs.
 */
public interface MessageAware {
    void showMessageDialog(String message);

    void dismissMessageDialog();
}
