/*
 * Success and failure callbacks that each receive one of five shared type constants, separating
 * VIP and non-VIP cases.
 */
package com.welretix.pptczd.network.interfaces;

public interface OnWriteRequestHelpListener {
    int TYPE_VIP_LIMIT = 1;
    int TYPE_VIP_COIN = 2;
    int TYPE_VIP_FAILURE = 3;
    int TYPE_NON_VIP_COIN = 4;
    int TYPE_NON_VIP_FAILURE = 5;
    void onSuccess(int type);
    void onFailure(int type);
}
