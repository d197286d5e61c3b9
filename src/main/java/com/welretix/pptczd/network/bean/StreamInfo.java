package com.welretix.pptczd.network.bean;

/**
 * One chat message; role is "user" or "assistant".
 */
public class StreamInfo {
    private String role;
    private String content;

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
