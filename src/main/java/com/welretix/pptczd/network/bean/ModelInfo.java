package com.welretix.pptczd.network.bean;

/**
 * An AI model the user can pick; code is the value sent with the generation requests.
 */
public class ModelInfo {
    public String id;
    public String code;
    public String name;
    public String desc;
    public String icon;
}
