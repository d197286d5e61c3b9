/*
 * Holds a response with status and descinfo strings plus two separate OfficeDTO lists, ppts and
 * words. Nothing here checks that a record's extension matches the list it sits in, and either
 * list stays null until set.
 */
package com.welretix.pptczd.network.bean;

import java.util.List;

public class OfficeTypeBean {

    private String descinfo;
    private List<OfficeDTO> ppts;
    private String status;//状态
    private List<OfficeDTO> words;

    public String getDescinfo() {
        return descinfo;
    }

    public List<OfficeDTO> getPpts() {
        return ppts;
    }

    public String getStatus() {
        return status;
    }

    public List<OfficeDTO> getWords() {
        return words;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setPpts(List<OfficeDTO> ppts) {
        this.ppts = ppts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWords(List<OfficeDTO> words) {
        this.words = words;
    }
}
