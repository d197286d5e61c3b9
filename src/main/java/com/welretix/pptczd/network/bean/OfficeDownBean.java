/*
 * Holds a response made of a status string, a descinfo string and a list of OfficeDTO records
 * under file, storing exactly what its setters are given, with file null until set.
 */
package com.welretix.pptczd.network.bean;

import java.util.List;

public class OfficeDownBean {

    private String descinfo;
    private String status;//状态
    private List<OfficeDTO> file;

    public String getDescinfo() {
        return descinfo;
    }

    public List<OfficeDTO> getFile() {
        return file;
    }

    public String getStatus() {
        return status;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setFile(List<OfficeDTO> file) {
        this.file = file;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
