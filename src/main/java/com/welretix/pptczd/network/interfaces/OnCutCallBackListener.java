/*
 * Single callback reporting whether something should be shown or hidden.
 */
package com.welretix.pptczd.network.interfaces;

public interface OnCutCallBackListener {
    void callBack(boolean isShow);
}
