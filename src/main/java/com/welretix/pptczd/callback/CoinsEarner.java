package com.welretix.pptczd.callback;

import com.welretix.ppt.callback.ToastDelegate;

/**
 * Toasts for request helpers and pages, from ToastDelegate.
 */
public interface CoinsEarner extends ToastDelegate {
}
