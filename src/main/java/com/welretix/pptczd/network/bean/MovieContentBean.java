/*
 * A piece of text plus an edit flag, both read-only here.
 */
package com.welretix.pptczd.network.bean;

public class MovieContentBean {
    private String content;
    private boolean edit;

    public String getContent() {
        return content;
    }

    public boolean isEdit() {
        return edit;
    }
}
