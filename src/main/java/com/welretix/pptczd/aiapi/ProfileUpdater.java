/*
 * Copies the four profile fields out of the UserManager singleton into a JSON map, posts it
 * through ApiRequest and reports the server's descinfo text as the success message.
 */
package com.welretix.pptczd.aiapi;

import android.content.Context;

import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.utils.GsonUtils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Sends the profile kept in UserManager (nickname, phone, id name, avatar) to the server
 * (user:1005 UpdateUserInfo).
 */
public class ProfileUpdater {

    public interface ProfileUpdateCallback {
        void onSuccess(String msg);

        void onFailed(String msg);
    }

    private final Context context;

    public ProfileUpdater(Context context) {
        this.context = context;
    }

    public void update(ProfileUpdateCallback callback) {
        // Fields are read when update is called, so changes made to UserManager after this call
        // are not sent.
        UserManager user = UserManager.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", user.nickname);
        params.put("telephone", user.phone);
        params.put("idName", user.idName);
        params.put("photo", user.avatarUrl);
        ApiRequest.postRequest(context, "1005", GsonUtils.beanToJson(params), new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // optString yields an empty string when descinfo is absent.
                    callback.onSuccess(new JSONObject(result).optString("descinfo"));
                } catch (Exception e) {
                    // A reply that is not a JSON object still counts as success, since ApiRequest
                    // already reported it as one; only the message is lost.
                    callback.onSuccess("");
                }
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
    }
}
