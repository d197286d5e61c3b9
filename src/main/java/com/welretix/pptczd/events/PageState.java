/*
 * Carries a key plus optional payloads: tip text, coupon, music info, login message, a real-login
 * flag and a template. They move through plain getters and setters with no checks. Only key is set
 * by the constructor; every other field stays null or false until its setter runs. stateCode is a
 * public field with no accessor.
 */
package com.welretix.pptczd.events;

import com.welretix.pptczd.network.bean.CouponInfos;
import com.welretix.pptczd.network.bean.ListPptTemplateItemBean;
import com.welretix.pptczd.network.bean.Mp3Info;

/**
 * @Description: pageState
 */
public class PageState {


    public String key;

    public int stateCode;

    //文本状态
    private String tipText;

    private CouponInfos coupon;

    /**
     * Package-private, so classes in this package can read or write it without going through
     * setMusicInfo.
     */
    Mp3Info musicInfo;

    private String loginMessage;

    private boolean realLogin;

    /**
     * Accepts any key, including null, without checking.
     */
    public PageState(String key) {
        this.key = key;

    }

    public void setRealLogin(boolean val) {
        this.realLogin = val;
    }


    /**
     * Also package-private, like musicInfo, so it can change without setTemplate.
     */
    ListPptTemplateItemBean template;

    public ListPptTemplateItemBean getTemplate() {
        return this.template;
    }


    public Mp3Info getMusicInfo() {
        return this.musicInfo;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    public void setMusicInfo(Mp3Info musicInfo) {
        this.musicInfo = musicInfo;
    }

    public void setLoginMessage(String text) {
        loginMessage = text;
    }

    public boolean isRealLogin() {
        return realLogin;
    }

    public CouponInfos getCoupon() {
        return coupon;
    }

    public void setTemplate(ListPptTemplateItemBean template) {
        this.template = template;
    }

    public String getLoginMessage() {
        return loginMessage;
    }

    public String getTipText() {
        return tipText;
    }
}
