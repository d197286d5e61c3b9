/*
 * Reads a reply whose data object holds a list of OfficeDTO entries.
 */
package com.welretix.pptczd.network.bean;

import java.util.List;

public class OfficeBean {
    private Result data;

    public Result getData() {
        return data;
    }

    public static class Result {
        private List<OfficeDTO> list;

        public List<OfficeDTO> getList() {
            return list;
        }
    }
}
