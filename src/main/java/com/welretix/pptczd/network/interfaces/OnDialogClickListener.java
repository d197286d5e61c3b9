/*
 * Callbacks for a dialog's confirm action and for its dismissal.
 */
package com.welretix.pptczd.network.interfaces;

public interface OnDialogClickListener {
    void onDialogConfirm();

    void onDialogDismiss();
}
