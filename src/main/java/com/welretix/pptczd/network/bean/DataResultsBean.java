/*
 * Reads a reply whose data object carries results as one plain string rather than a list.
 */
package com.welretix.pptczd.network.bean;

public class DataResultsBean {
    private Result data;

    public Result getData() {
        return data;
    }

    public static class Result {
        private String results;

        public String getResults() {
            return results;
        }
    }
}
