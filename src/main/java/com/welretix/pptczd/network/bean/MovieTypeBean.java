/*
 * A movie type label with a selection flag; only the flag can be changed, so a list can toggle it
 * in place.
 */
package com.welretix.pptczd.network.bean;

public class MovieTypeBean {
    private String movieType;
    private boolean selected;

    public String getMovieType() {
        return movieType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
