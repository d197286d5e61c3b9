package com.welretix.app;

/**
 * Process-wide values shared between the start-up code and the screens.
 */
public class AppConstants {

    // Install channel, filled from Utils.getAppChannel() where first needed
    public static String channel;
    // Channel sent as the "df" request parameter
    public static String sCachedFilePath;
    // Track id from the ad SDK
    public static String sTrackId;
    // OAID as last received
    public static String sOaid;
    public static boolean sBanned;
    public static boolean sDebugFlag;

    public static String getWechatAppId() {
        return "YOUR_WECHAT_APP_ID";
    }
}
