/*
 * Plain holder with a getter and setter for each field; LocalMusic fills it from media store rows.
 * Being Serializable, it can be passed whole, for example in a Bundle.
 */
package com.welretix.pptczd.network.bean;

import java.io.Serializable;

/**
 * A local media or document file: its path (url), name, size text and, for audio, the title,
 * artist, creation time and duration in milliseconds.
 */
public class Mp3Info implements Serializable {
    private String url;
    private String fileName;
    /**
     * LocalMusic fills this with the byte count in decimal, for example "2048".
     */
    private String fileSize;
    private String title;
    private String artist;
    /**
     * LocalMusic writes this as "yyyy-MM-dd HH:mm" in the device's default locale.
     */
    private String createTime;
    private long duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
