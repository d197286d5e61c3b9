package com.welretix.pptczd.network.bean;

import java.util.List;

/**
 * Common reply of the AI commands. data is the same shape again; illegalTexts lists the words the
 * text check refused.
 */
public class ChatInfo {
    public int code;
    public String message;
    public ChatInfo data;
    public List<String> results;
    public String outputContent;
    private List<String> illegalTexts;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }
}
