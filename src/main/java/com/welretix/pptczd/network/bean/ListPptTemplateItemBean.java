package com.welretix.pptczd.network.bean;

import com.welretix.pptczd.utils.SPUtils;

/**
 * A PPT template. cover is relative to the list's prefixUrl, which the list screens store as
 * "PPT_LINK" before showing the items. status is the collect state handed to the preview.
 */
public class ListPptTemplateItemBean {
    private String id;
    private String fileName;
    private String cover;
    private String fileLink;
    private String status;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The file name without its last ".extension".
     */
    public String getFileNameNotExt() {
        if (fileName == null || !fileName.contains(".")) {
            return fileName;
        }
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

    public String getCover() {
        return cover;
    }

    public String getCoverLinkAll() {
        return SPUtils.get("PPT_LINK", "") + cover;
    }

    public String getFileLink() {
        return fileLink;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
