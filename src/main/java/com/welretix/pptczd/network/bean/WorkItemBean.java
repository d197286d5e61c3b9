package com.welretix.pptczd.network.bean;

import com.welretix.pptczd.utils.SPUtils;

/**
 * One generated PPT of the user. status 0 is still generating, 2 failed (see the works lists).
 * cover is relative to the list's prefixUrl, stored as "PPT_LINK_WORK".
 */
public class WorkItemBean {
    private String id;
    private String pptName;
    private String outlineId;
    private String taskId;
    private String cover;
    private String time;
    private int status;

    public String getId() {
        return id;
    }

    public String getPptName() {
        return pptName;
    }

    public void setPptName(String pptName) {
        this.pptName = pptName;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getCoverLinkAll() {
        return SPUtils.get("PPT_LINK_WORK", "") + cover;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
