/*
 * Holds only the illegalTexts list, the same field that ChatInfo carries.
 */
package com.welretix.pptczd.network.bean;

import java.util.List;

public class IllegalBean {
    private List<String> illegalTexts;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }
}
