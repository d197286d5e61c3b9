package com.welretix.pptczd.network.bean;

/**
 * The customer-service QR code. The server gives expire_time as the code's lifetime in seconds;
 * initExpireTime turns it into the moment (ms) it runs out, which is what gets cached.
 */
public class WxQrCodeBean {
    private String qr_code;
    private long expire_time;

    public String getQr_code() {
        return qr_code;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void initExpireTime() {
        expire_time = System.currentTimeMillis() + expire_time * 1000;
    }
}
