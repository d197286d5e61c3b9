package com.welretix.pptczd.network.bean;

public class ToolsTypeBean {
    public boolean selected;
    private String name;
    private String pic_left;
    private String pic_right;

    public String getName() {
        return name;
    }

    public String getPic_left() {
        return pic_left;
    }

    public String getPic_right() {
        return pic_right;
    }
}
