package com.welretix.pptczd.network.bean;

public class VideoParseInfo {
    private Result data;

    public Result getData() {
        return data;
    }

    public static class Result {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
