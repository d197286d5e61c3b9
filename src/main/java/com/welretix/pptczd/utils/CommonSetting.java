package com.welretix.pptczd.utils;

/**
 * Settings kept in SharedPreferences: the VIP status and end time exactly as the server's consume
 * reply set them ("1" is VIP; nothing stored means not VIP), the product list version, counters
 * and the day markers of the daily resets.
 */
public class CommonSetting {

    private static final CommonSetting INSTANCE = new CommonSetting();

    public static CommonSetting instance() {
        return INSTANCE;
    }

    public String getVipStatus() {
        return (String) SPUtils.get("vip_status", "");
    }

    public void setVipStatus(String vipStatus) {
        SPUtils.put("vip_status", vipStatus);
    }

    public String getVipEndTime() {
        return (String) SPUtils.get("vip_end_time", "");
    }

    public void setVipEndTime(String vipEndTime) {
        SPUtils.put("vip_end_time", vipEndTime);
    }

    public int getChargeVersion() {
        return (int) SPUtils.get("charge_version", 0);
    }

    public void setChargeVersion(int chargeVersion) {
        SPUtils.put("charge_version", chargeVersion);
    }

    public int getConsumeNums() {
        return (int) SPUtils.get("consume_nums", 0);
    }

    public void setConsumeNums(int consumeNums) {
        SPUtils.put("consume_nums", consumeNums);
    }

    public void setCameraFreeNums(int cameraFreeNums) {
        SPUtils.put("camera_free_nums", cameraFreeNums);
    }

    public String getFeedBackUrl() {
        return (String) SPUtils.get("feedback_url", "");
    }

    public void setFeedBackUrl(String url) {
        SPUtils.put("feedback_url", url);
    }

    public void setVideoUrl(String url) {
        SPUtils.put("video_url", url);
    }

    public void setBackgroundMusicUrl(String url) {
        SPUtils.put("background_music_url", url);
    }

    public boolean getISShowNextTip() {
        return (boolean) SPUtils.get("show_next_tip", true);
    }

    public void setISShowNextTip(boolean show) {
        SPUtils.put("show_next_tip", show);
    }

    public String getIsTodayFirst() {
        return (String) SPUtils.get("is_today_first", "");
    }

    public void setIsTodayFirst(String today) {
        SPUtils.put("is_today_first", today);
    }

    public String getIsRetainFirst() {
        return (String) SPUtils.get("is_retain_first", "");
    }

    public void setIsRetainFirst(String today) {
        SPUtils.put("is_retain_first", today);
    }
}
