package com.welretix.pptczd.network.bean;

/**
 * Reply of the credit report: coins left, VIP status and VIP end time as the server has them.
 */
public class ConsumeInfo {
    public String coins;
    public String vipStatus;
    public String vipendtime;
}
