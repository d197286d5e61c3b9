/*
 * Builds a JSON object of common fields taken from AppConfig, AppConstants and UserManager,
 * reloading the config first if its sha1 is empty.
 */
package com.welretix.pptczd.aiapi;

import android.content.Context;

import com.welretix.app.AppConfig;
import com.welretix.app.AppConstants;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.utils.StringUtil;

import org.json.JSONObject;

public class CommonParams {
    public static Context context;
    static final String BASE_URL = "https://api.vendor.example/mix/";

    public static JSONObject buildCommonParams() {
        JSONObject json = new JSONObject();
        try {

            // sha1 为空时重新加载配置
            if (StringUtil.isEmpty(AppConfig.getInstance().getSha1())) {
                // Reloads only when sha1 is empty, so the fields below read a populated config. If
                // sha1 is still empty afterwards, the empty value is sent.
                AppConfig.getInstance().loadConfig();

            }
            json.put("sha1", AppConfig.getInstance().getSha1());
            json.put("df", AppConstants.sCachedFilePath);
            json.put("userid", UserManager.getInstance().userId);
            json.put("sid", UserManager.getInstance().sessionId);
            json.put("deviceid", UserManager.getInstance().deviceId);
            json.put("osid", AppConfig.getInstance().getOsid());
            json.put("lg", AppConfig.getInstance().getLg());
            json.put("version", AppConfig.getInstance().getVersion());
            json.put("ua", AppConfig.getInstance().getUag());
            // ap is always "wifi", whatever network the device is on.
            json.put("ap", "wifi");
            json.put("appid", "your_app_id");
            json.put("pid", "ppt");
        } catch (Exception e) {
        }
        // Exceptions are swallowed, so on failure the caller gets whatever fields were put before
        // it, possibly none, rather than an error.
        return json;
    }
}
