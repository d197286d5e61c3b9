package com.welretix.pptczd.network.bean;

import java.util.List;

/**
 * A coupon; the reply carries the user's coupons in coupo. start_time and end_time are unix
 * seconds as text, endtime a "yyyy-MM-dd HH:mm:ss" date.
 */
public class CouponInfos {
    public List<CouponInfos> coupo;
    public String price;
    public String desc;
    public String start_time;
    public String end_time;
    public String endtime;
}
