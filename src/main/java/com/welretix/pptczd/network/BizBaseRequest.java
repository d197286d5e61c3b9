/*
 * Builds a JSON object of common identifying fields: app signature, channel, user and session ids,
 * device id, OS, language, version and user agent, plus fixed app and product ids. getBase reads
 * these from the AppConfig and UserManager singletons at each call, so the values reflect the
 * state at that moment, such as the current login.
 */
package com.welretix.pptczd.network;

import android.content.Context;

import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.app.AppConfig;
import com.welretix.pptczd.ChannelConfig;
import com.welretix.pptczd.utils.StringUtil;

import org.json.JSONObject;

public class BizBaseRequest {
    static final String URL = "https://api.service.example/mix/";
    public static Context mContext;

    public static JSONObject getBase() {
        JSONObject mPostDatas = new JSONObject();
        try {
            // The config is loaded lazily when sha1 is still empty, so a call made before the
            // config was loaded still gets a signature.
            if (StringUtil.isEmpty(AppConfig.getInstance().getSha1())) {
                AppConfig.getInstance().loadConfig();
            }

            mPostDatas.put("sha1", AppConfig.getInstance().getSha1());
            mPostDatas.put("df", ChannelConfig.channel);

            mPostDatas.put("userid", UserManager.getInstance().userId);
            mPostDatas.put("sid", UserManager.getInstance().sessionId);
            mPostDatas.put("deviceid", UserManager.getInstance().deviceId);
            mPostDatas.put("osid", AppConfig.getInstance().getOsid());
            mPostDatas.put("lg", AppConfig.getInstance().getLg());
            mPostDatas.put("version", AppConfig.getInstance().getVersion());
            mPostDatas.put("ua", AppConfig.getInstance().getUag());
            // The network type is always reported as "wifi", whatever the actual connection.
            mPostDatas.put("ap", "wifi");

            mPostDatas.put("appid", "andpptczd");
            mPostDatas.put("pid", "ppt");
        } catch (Exception e) {
        }
        // A failure part-way through is swallowed by the empty catch, so the returned object may
        // hold only the keys put before that point.
        return mPostDatas;
    }
}
