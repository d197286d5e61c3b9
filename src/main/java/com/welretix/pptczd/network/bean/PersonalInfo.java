/*
 * Plain holder of eight public string fields with no behaviour, each null until assigned.
 */
package com.welretix.pptczd.network.bean;

public class PersonalInfo {
    public String key;
    public String scene;
    public String objective;
    public String timestamp;   //时间戳
    public String content;
    public String time;
    public String collectNum;
    public String look;
}
