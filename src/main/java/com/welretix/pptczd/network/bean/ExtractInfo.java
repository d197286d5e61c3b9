package com.welretix.pptczd.network.bean;

/**
 * Speech recognition reply; the keys are capitalised as the recognition service sends them.
 */
public class ExtractInfo {
    public ResponseBean Response;

    public static class ResponseBean {
        public DataBean Data;
    }

    public static class DataBean {
        public String Result;
        public String AudioDuration;
    }
}
