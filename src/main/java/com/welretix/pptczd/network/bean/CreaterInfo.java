package com.welretix.pptczd.network.bean;

import java.io.Serializable;

/**
 * One input of a writing tool's form. type 1 is a choice among infos, otherwise a text field.
 * key names the request parameter; promptIndex the slot in the prompt.
 */
public class CreaterInfo implements Serializable {
    public String title;
    public String key;
    public int type;
    public int promptIndex;
    public boolean isShowStar;
    public String hintStr;
    public boolean isLimitNumber;
    public boolean isNumber;
    public int limit;
    public int inputHeight;
    public String[] infos;
    private String inputStr;

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }
}
