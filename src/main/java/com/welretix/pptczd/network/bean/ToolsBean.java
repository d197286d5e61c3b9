package com.welretix.pptczd.network.bean;

/**
 * An AI tool of the tools list; type -1 is never listed.
 */
public class ToolsBean {
    public int id;
    public int type;
    public boolean selected;
    private String name;
    private String subName;

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }
}
