package com.welretix.pptczd.manager.bean;

/**
 * The ban record of one user: number of violations (decimal text) and state "1" once banned.
 */
public class BanInfo {
    public String userid;
    public String number;
    public String state;
}
