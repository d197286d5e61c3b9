package com.welretix.pptczd.network.bean;

/**
 * clickType comes as a number in a string; HomeFragment's banner click switches on it.
 */
public class BannerInfo {
    public String bannerUrl;
    public String clickType;
    public String clickContent;
}
