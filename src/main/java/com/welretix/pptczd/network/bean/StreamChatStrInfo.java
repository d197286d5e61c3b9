package com.welretix.pptczd.network.bean;

/**
 * One chunk of a streamed AI reply whose data is the text itself.
 */
public class StreamChatStrInfo {
    public int code;
    public String message;
    private String data;

    /**
     * The chunk's text, or "" when it has none.
     */
    public String getChatInfo() {
        return data == null ? "" : data;
    }
}
