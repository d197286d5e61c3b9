package com.welretix.pptczd.network.bean;

/**
 * One list entry: a title with an optional text, an icon resource and an id the screens switch on.
 * mTextBean is a second entry shown in the same row.
 */
public class TextBean {
    public int id;
    public String title;
    public String text;
    public String content;
    public int imgId;
    public int imgId2;
    public String imgUrl;
    public boolean selected;
    public TextBean mTextBean;

    public TextBean() {
    }

    public TextBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public TextBean(int id, String title, int imgId) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
    }

    public TextBean(String title, String text, int id, int imgId) {
        this.title = title;
        this.text = text;
        this.id = id;
        this.imgId = imgId;
    }

    public void toggleSelected() {
        selected = !selected;
    }
}
