package com.welretix.pptczd.network.bean;

import java.util.List;

/**
 * A whole (non-streamed) reply of the AI commands; data.results holds the text.
 */
public class StreamChatErrInfo {
    private int code;
    private String message;
    private Result data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getData() {
        return data;
    }

    public static class Result {
        private List<String> results;

        public List<String> getResults() {
            return results;
        }
    }
}
