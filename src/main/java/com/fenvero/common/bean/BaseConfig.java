/*
 * A plain data holder that Gson turns into JSON field by field. Accessors exist for only some
 * fields: userid, sid and the two Android id fields can only be set here, and fee and out_trade_no
 * can only be read.
 */
package com.fenvero.common.bean;

/**
 * The tracker's config. TrackerManager sends it as JSON, so the field names are the keys the
 * server reads.
 */
public class BaseConfig {

    private String appid;
    private String sha1;
    /**
     * AppConfig returns this value as its ua and uag.
     */
    private String oaid;
    private String userid;
    private String sid;
    private String androidid;
    private String androididmd5;
    private String fee;
    /**
     * The underscore is part of the key, so renaming the field changes the JSON.
     */
    private String out_trade_no;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSha1() {
        return sha1;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setAndroididmd5(String androididmd5) {
        this.androididmd5 = androididmd5;
    }

    public String getFee() {
        return fee;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
