/*
 * Reads a reply whose data field is a single string.
 */
package com.welretix.pptczd.network.bean;

public class NetBean {
    private String data;

    public String getData() {
        return data;
    }
}
