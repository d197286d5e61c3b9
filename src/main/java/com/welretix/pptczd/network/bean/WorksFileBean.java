package com.welretix.pptczd.network.bean;

import java.io.Serializable;

/**
 * A file of the conversion tools. fileSwitchResult 2 marks a finished conversion; downloadFile is
 * the converted file's link and ossUrl the uploaded source's.
 */
public class WorksFileBean implements Serializable {
    private String fileId;
    private String fileName;
    private String fileTitle;
    private long fileSize;
    private int fileSwitchResult;
    private String downloadFile;
    private String ossUrl;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getFileSwitchResult() {
        return fileSwitchResult;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileSwitchResult(int fileSwitchResult) {
        this.fileSwitchResult = fileSwitchResult;
    }

    public String getDownloadFile() {
        return downloadFile;
    }

    public void setDownloadFile(String downloadFile) {
        this.downloadFile = downloadFile;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }
}
