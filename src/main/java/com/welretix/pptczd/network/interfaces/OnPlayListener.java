/*
 * Callbacks for a make action by position, and for play with a URL and status.
 */
package com.welretix.pptczd.network.interfaces;

public interface OnPlayListener {
    void onMakeClick(int position);

    void onPlayClick(String url, boolean status);
}
