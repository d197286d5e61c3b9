/*
 * Pairs an outline id with the root PptOutlineItemBean. This outLineId and the root's own
 * outLineId are separate fields that nothing here keeps in step.
 */
package com.welretix.pptczd.network.bean;

public class PptOutlineResultsBean {
    private String outLineId;
    private PptOutlineItemBean results;

    public String getOutLineId() {
        return outLineId;
    }

    public void setOutLineId(String outLineId) {
        this.outLineId = outLineId;
    }

    public PptOutlineItemBean getResults() {
        return results;
    }

    public void setResults(PptOutlineItemBean results) {
        this.results = results;
    }
}
