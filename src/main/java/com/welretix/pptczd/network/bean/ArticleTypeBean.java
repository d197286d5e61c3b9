/*
 * An article type's label text with two icon references, one for the selected state and one for
 * the unselected state, all read-only through getters.
 */
package com.welretix.pptczd.network.bean;

public class ArticleTypeBean {
    private String content;
    private String selectIcon;
    private String unSelectIcon;

    public String getContent() {
        return content;
    }

    public String getSelectIcon() {
        return selectIcon;
    }

    public String getUnSelectIcon() {
        return unSelectIcon;
    }
}
