/*
 * Single callback delivering a parent position, a keyword list and content text.
 */
package com.welretix.pptczd.network.interfaces;

import java.util.List;

public interface OnCheckTextListener {
    void checkText(int parentPosition, List<String> keyWords, String content);
}
