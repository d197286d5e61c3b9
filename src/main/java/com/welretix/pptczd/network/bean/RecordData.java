/*
 * Holds one record returned by the server, with text, audio and file details plus a fee and a paid
 * flag, as a Serializable value whose identity is its id alone. The all-arguments constructor and
 * the setters fill the fields. Because equals and hashCode look only at id, two objects with
 * different contents but the same id count as the same record in sets and maps.
 */
package com.welretix.pptczd.network.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 后台返回的数据
 */
public class RecordData implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after the class changes; changing this
     * number makes previously serialized copies fail to load.
     */
    private static final long serialVersionUID = 7469021523456982348L;

    // 主键id
    private Long id;

    // 文本内容
    private String text;

    // 文本内容长度
    private int textLength;

    // 记录标题
    private String title;

    // 记录状态
    private String status;

    // 创建时间
    private String creatTime;

    // 录音时长
    private long duration;

    // oss文件地址
    private String ossUrl;

    // oss文件下载地址
    private String downloadUrl;

    // 云端任务id
    private String taskId;

    // 音频文件名
    private String audioName;

    // 文本文件名称
    private String txtFileName;

    // 金币数目
    private int fee;

    // 是否已付费
    private boolean isPaid;

    /**
     * 构造函数
     */
    public RecordData() {}

    /**
     * 构造函数
     */
    public RecordData(
            Long id, String text, int textLength, String title, String status,
            String creatTime, long duration, String ossUrl, String downloadUrl, String taskId,
            String audioName, String txtFileName, int fee, boolean isPaid) {
        // Takes the fields in declaration order. textLength is stored as given and is not worked
        // out from text, so the two can disagree.
        this.id = id;
        this.text = text;
        this.textLength = textLength;
        this.title = title;
        this.status = status;
        this.creatTime = creatTime;
        this.duration = duration;
        this.ossUrl = ossUrl;
        this.downloadUrl = downloadUrl;
        this.taskId = taskId;
        this.audioName = audioName;
        this.txtFileName = txtFileName;
        this.fee = fee;
        this.isPaid = isPaid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextLength() {
        return textLength;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getTxtFileName() {
        return txtFileName;
    }

    public void setTxtFileName(String txtFileName) {
        this.txtFileName = txtFileName;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    /**
     * getIsPaid/setIsPaid and isPaid/setPaid both read and write the one isPaid field, so either
     * pair may be used.
     */
    public boolean getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(boolean paid) {
        isPaid = paid;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    /**
     * Lists every field under the label RecordInfo, with text included in full.
     */
    @Override
    public String toString() {
        return "RecordInfo{" +
                "id=" + id +
                ", text='" + text + '\'' +
                ", textLength=" + textLength +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                ", creatTime='" + creatTime + '\'' +
                ", duration=" + duration +
                ", ossUrl='" + ossUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", taskId='" + taskId + '\'' +
                ", audioName='" + audioName + '\'' +
                ", txtFileName='" + txtFileName + '\'' +
                ", fee=" + fee +
                ", isPaid=" + isPaid +
                '\'' +
                '}';
    }

    /**
     * Only id decides equality: two records with id 5 are equal even if their titles differ, and
     * two records whose ids are both null are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecordData that = (RecordData) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Hashes id alone to match equals, so the hash stays fixed while the other fields are
        // edited.
        return Objects.hash(id);
    }
}
