/*
 * Gives read access to a list reply: a status code and message, plus a ListData that holds the
 * records of type T together with the prefixUrl and fileUrl texts.
 */
package com.welretix.pptczd.network.bean;

import java.util.List;

/**
 * Reply wrapper for a page of records. The record links are relative to data.prefixUrl.
 */
public class BaseNetListBean<T> {
    private int code;
    private String message;
    private ListData<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ListData<T> getData() {
        return data;
    }

    public static class ListData<T> {
        /**
         * Base text that relative links are appended to, as ListPptTemplateItemBean does with its
         * cover once the list screen has stored this value as PPT_LINK.
         */
        private String prefixUrl;
        private String fileUrl;
        private List<T> record;

        public String getPrefixUrl() {
            return prefixUrl;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public List<T> getRecord() {
            return record;
        }
    }
}
