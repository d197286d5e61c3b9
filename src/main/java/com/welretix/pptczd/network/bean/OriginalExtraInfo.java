/*
 * Holds one selectable option made of a text, an image resource id and an int change type, plus a
 * selection flag changed through setSelect.
 */
package com.welretix.pptczd.network.bean;

import com.welretix.app.R;

public class OriginalExtraInfo {
    /**
     * Both constructors overwrite extraText, imageResId and changeType, so these initial values
     * never survive construction. Only isSelect keeps its default, and only under the
     * three-argument constructor.
     */
    private String extraText = "";
    private int imageResId = R.mipmap.ic_original_extra_1;
    private int changeType = 2;
    private boolean isSelect = false;

    public OriginalExtraInfo(String extraText,  int imageResId, int changeType) {
        this.extraText = extraText;
        this.imageResId = imageResId;
        this.changeType = changeType;
    }

    public OriginalExtraInfo(String extraText,  int imageResId, int changeType, boolean isSelect) {
        this.extraText = extraText;
        this.imageResId = imageResId;
        this.changeType = changeType;
        this.isSelect = isSelect;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
