/*
 * Caches an access token and its expiry, in epoch seconds, in SPUtils and renews the token by
 * sending request "1106". refreshToken skips the request when more than an hour of validity
 * remains, unless forced. scheduleRefresh runs that check at once and then every 30 minutes on a
 * background Timer. With the one-hour margin, the token is renewed once its remaining life drops
 * to 60 minutes or less.
 */
package com.welretix.pptczd.chargecache;

import android.content.Context;

import com.welretix.app.BaseApplication;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.utils.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import logging.core.util.LogUtil;

public class TokenManager {
    private static volatile TokenManager instance;

    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }
    public void refreshToken(boolean force) {
        if (!force) {
            //如果token剩余有效期超过60分钟则不刷新
            Long token_expires_time = (Long) SPUtils.get("token_expires_time", 0L);
            Long now_time = System.currentTimeMillis() / 1000;
            Long spaceSecond = token_expires_time - now_time;

            // Example: an expiry of 10,000 and a current time of 7,000 leave 3,000 s, which is not
            // over 3,600, so the token is renewed. At 4,000 s left it returns early with no
            // request.
            if (spaceSecond > 60 * 60) {
                String token = (String) SPUtils.get("access_token", "");
                LogUtil.log(token);
                return;
            }
        }
        Context context = BaseApplication.getInstance();
        ApiRequest.postRequest(context, "1106", "", new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result_access_token = jsonObject.getString("access_token");

                    Long result_expires_time = jsonObject.getLong("expires_time");
                    // The server's expires_time is divided by 1000 to match the seconds used in
                    // the check above, so 7,200,000 becomes 7,200.
                    result_expires_time = result_expires_time / 1000;

                    // Both values are stored only after parsing succeeds, so a missing field
                    // leaves the old token and expiry in place.
                    SPUtils.put("token_expires_time", result_expires_time);
                    SPUtils.put("access_token", result_access_token);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the stored values unchanged, and the next scheduled check
            // tries again.
            @Override
            public void onFailed(String error) {
            }
        });
    }
    public void scheduleRefresh() {
        // Each call starts a new Timer thread with its own schedule, so two calls run the check
        // twice per interval.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                refreshToken(false);
            }
        };
        // 立即开始，每隔30分钟执行一次
        timer.scheduleAtFixedRate(task, 0, 30 * 60 * 1000);
    }

}
