package com.welretix.pptczd.network.bean;

import java.util.List;

/**
 * Parsed share link. type 1 is a video (playAddr), 2 a set of pictures (pics).
 */
public class ExtractCopyDataInfo {
    private int code;
    private Result data;

    public int getCode() {
        return code;
    }

    public Result getData() {
        return data;
    }

    public static class Result {
        private int type;
        private String playAddr;
        private List<String> pics;

        public int getType() {
            return type;
        }

        public String getPlayAddr() {
            return playAddr;
        }

        public List<String> getPics() {
            return pics;
        }
    }
}
