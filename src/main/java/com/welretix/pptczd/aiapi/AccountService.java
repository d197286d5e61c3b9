/*
 * Logs a user in through API command 1090 and, on success, copies the returned profile into the
 * shared UserManager singleton. login builds a parameter map on a new worker thread, serialises it
 * with Gson and posts it through ApiRequest. The response handler parses the JSON, fills and saves
 * UserManager, drops any stored ban for the returned user id and passes the server's descinfo to
 * the caller. Request errors, non-zero statuses and JSON problems are all reported through
 * LoginCallback.onFailed.
 */
package com.welretix.pptczd.aiapi;

import android.content.Context;

import com.google.gson.Gson;
import com.welretix.baseutils.util.PhoneChecker;
import com.welretix.app.AppConstants;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.manager.bean.BanInfo;
import com.welretix.pptczd.chargecache.BanManager;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号相关 API 服务
 * 包含登录（1090）
 */
public class AccountService {

    Context context;

    public AccountService(Context context) {
        this.context = context;
    }

    /**
     * onSuccess receives the server's descinfo text. onFailed receives the request error, a fixed
     * message for status 100027, the server's descinfo, or the literal "Exception".
     */
    public interface LoginCallback {
        void onFailed(String error);
        void onSuccess(String descinfo);
    }

    /**
     * Gson skips null map values by default, so a null optional argument is absent from the JSON.
     * authType must not be null, and telephone must not be null unless authType is xiaomi, weixin
     * or qq, because the branch below calls equals on them; a null there is reported as
     * "Exception".
     */
    public void login(final LoginCallback callback, final String authType, final String authName, final String authPassword, final String name, final String sex, final String qq, final String telephone, final String weixin, final String email, final String photo, final String authUnionId) {
        // The work runs on a new thread, so the catch-path onFailed is delivered on that thread
        // and not on the caller's.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("authtype", authType);
                    params.put("authname", authName);
                    params.put("authpassword", authPassword);
                    params.put("name", name);
                    params.put("sex", sex);
                    params.put("qq", qq);
                    params.put("telephone", telephone);
                    params.put("weixin", weixin);
                    params.put("email", email);
                    params.put("photo", photo);

                    // The first branch wins: third-party logins, or any login whose telephone
                    // equals PhoneChecker.getLastPhone(), send authUnionId unchanged. Only other
                    // SMS logins get the suffix, so "abc" becomes "abcomi". Any other auth type
                    // sends no authunionid at all.
                    if (authType.equals("xiaomi") || authType.equals("weixin") || authType.equals("qq") || telephone.equals(PhoneChecker.getLastPhone())) {
                        params.put("authunionid", authUnionId);
                    } else if (authType.equals("SMS")) {
                        params.put("authunionid", authUnionId + "omi");
                    }

                    ApiRequest.postRequest(context, "1090", new Gson().toJson(params), new ApiCallback() {
                        @Override
                        public void onFailed(String error) {
                            callback.onFailed(error);
                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                String status = object.getString("status");
                                if (status.equals("0")) {
                                    // getString throws when a key is missing. A success reply
                                    // lacking any of these fields therefore jumps to the catch
                                    // after the earlier fields were already written and before
                                    // save runs.
                                    UserManager.getInstance().userId = object.getString("userid");
                                    UserManager.getInstance().sessionId = object.getString("sid");
                                    UserManager.getInstance().nickname = object.getString("name");

                                    if (StringUtil.isEmpty(UserManager.getInstance().deviceId)) {
                                        UserManager.getInstance().deviceId = Utils.getDeviceId(context);
                                    }
                                    // An empty value becomes "0". A value that
                                    // StringUtil.isNumeric accepts is parsed directly, so "1"
                                    // gives 1. "M" lowercases to "m" and gives 0, and any other
                                    // text gives 1.
                                    String genderStr = object.getString("sex").toLowerCase();
                                    if (StringUtil.isEmpty(genderStr)) genderStr = "0";
                                    if (StringUtil.isNumeric(genderStr)) {
                                        UserManager.getInstance().gender = Integer.parseInt(genderStr);
                                    } else if (genderStr.equals("m") || genderStr.equals("man")) {
                                        UserManager.getInstance().gender = 0;
                                    } else {
                                        UserManager.getInstance().gender = 1;
                                    }

                                    UserManager.getInstance().qq = object.getString("qq");
                                    UserManager.getInstance().weixin = object.getString("weixin");
                                    UserManager.getInstance().phone = object.getString("telephone");
                                    UserManager.getInstance().email = object.getString("email");
                                    UserManager.getInstance().avatarUrl = object.getString("photo");
                                    UserManager.getInstance().authType = authType;
                                    UserManager.getInstance().authName = authName;
                                    UserManager.getInstance().authPassword = authPassword;
                                    // Reads back the value actually sent, so this is the suffixed
                                    // id for SMS and null when no authunionid was put.
                                    UserManager.getInstance().authUnionId = (String) params.get("authunionid");
                                    UserManager.getInstance().firstLogin = object.getBoolean("isFirstLogin");
                                    UserManager.getInstance().save();

                                    // A locally stored ban for this user id is dropped after a
                                    // successful login. The debug flag is reset on every success,
                                    // whether or not a ban existed.
                                    BanInfo banInfo = BanManager.getInstance().getBan(UserManager.getInstance().userId);
                                    AppConstants.sDebugFlag = false;
                                    if (banInfo != null) {
                                        BanManager.getInstance().removeBan(UserManager.getInstance().userId);
                                    }

                                    callback.onSuccess(object.getString("descinfo"));
                                } else if (status.equals("100027")) {
                                    callback.onFailed("请检查权限或升级版本");
                                } else {
                                    callback.onFailed(object.getString("descinfo"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailed("Exception");
                            }
                        }
                    });
                } catch (Exception e) {
                    callback.onFailed("Exception");
                }
            }
        });
        thread.start();
    }

}
