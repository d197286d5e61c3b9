/*
 * Sends app commands through RequestBuilder and turns each reply into ApiCallback calls on the
 * main thread. sendRequestWithRetry runs its guards in this order: a duplicate-request check, a
 * network check, a login check, and a check against the last request the server flagged. It then
 * parses the reply as ChatInfo, records or clears the flagged request in BanManager, and handles
 * quota, ban and login replies before calling onSuccess or onFailed. postRequestWithRetry skips
 * those guards and judges replies by their status field. Both resend on transport errors until
 * retryCount reaches its limit, then report onError("999", ...).
 */
package com.welretix.pptczd.aiapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.fenvero.common.util.TimeUtil;
import com.welretix.app.AppConstants;
import com.welretix.app.R;
import com.welretix.pptczd.chargecache.BanManager;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.api.crypto.ApiConfig;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.manager.bean.BanInfo;
import com.welretix.pptczd.network.bean.ChatInfo;
import com.welretix.pptczd.network.bean.IllegalBean;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

import logging.core.util.LogUtil;
import app.http.RequestBuilder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口请求类
 */
public class ApiRequest {
    private static final int MAX_RETRY_COUNT = 5; // 最大重试次数
    /**
     * Static, so one value is shared by all callers: a request from any screen counts as "the
     * previous one" for the duplicate check.
     */
    private static String lastParam = ""; // 保存上次请求的内容

    @SuppressLint("CheckResult")
    public static void sendRequestWithRetry(final Context context, final String cmd, final String param, final int retryCount, final int maxRetryCount, final ApiCallback callback) {


        // 防止重复点击
        if (!"1069".equals(cmd) && !"1072".equals(cmd)) {
            // Applies to every command except 1069 and 1072. A request is rejected only when
            // isFastDoubleClick(800) is true and param is non-empty and equal to the previous one,
            // so a different param in the same window still goes through.
            if (Utils.isFastDoubleClick(800)) {
                if (!StringUtil.isEmpty(lastParam) && lastParam.equals(param)) {
                    LogUtil.showMessage("系统繁忙");
                    callback.onFailed("");
                    return;
                }
            }
        }
        // Recorded even when the request is refused below (no network, not logged in, flagged), so
        // a quick repeat of that same param is then treated as a duplicate.
        lastParam = param;


        // 检查网络

        if (Utils.isHasNet(context)) {
            // 验证登录信息
            if (!"1047".equals(cmd) && !"1069".equals(cmd) && !"1072".equals(cmd) && !"1046".equals(cmd) && !"1050".equals(cmd)) {
                // Commands 1046, 1047, 1050, 1069 and 1072 skip this check. The cast below needs
                // context to be an Activity; any other Context throws ClassCastException.
                if (!UserManager.getInstance().isLoggedIn()) {
                    callback.onFailed("");
                    Utils.goLogin((Activity) context);
                    return;
                }
            }
            // 识别违规词汇
            if (BanManager.getInstance().hasRejectedRequest()) {
                // Only an exact string match with the last flagged param is blocked, so any edit
                // to the text, even whitespace, lets it be sent again.
                if (param.equals(BanManager.getInstance().getRejectedRequest())) {
                    Toaster.showLong("请调整文案后重试");
                    callback.onFailed("");
                    return;
                }
            }
            // param must be JSON object text, because it is parsed into a HashMap before sending.
            // cmd goes raw into the path and is mapped through ApiConfig.getPptCommand for the cmd
            // value.
            RequestBuilder.newGetBuilder("/aippt/api/c=" + cmd + "&v=3.0&a=your_app_id&t=" + TimeUtil.getTimestamp())
                    .resolveUrlPath()
                    .addParamValue("cmd", ApiConfig.getPptCommand(cmd))
                    .addParamValue("param", GsonUtils.jsonToBean(param, HashMap.class))
                    .build()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        try {
                            // When this yields null, the else branch below passes the raw reply to
                            // onSuccess. An exception anywhere in this handler ends in
                            // onFailed("").
                            ChatInfo renderImage = GsonUtils.jsonToBean(s, ChatInfo.class);
                            if (null != renderImage) {
                                // Flagged text can arrive either as JSON inside message or as a
                                // list in data. Either way param is remembered, so an identical
                                // resend is stopped before it reaches the server.
                                if (renderImage.message != null && renderImage.message.contains("illegalTexts")) {
                                    BanManager.getInstance().setRejectedRequest(param);
                                    IllegalBean illegalBean = GsonUtils.jsonToBean(renderImage.message, IllegalBean.class);
                                    callback.onIllegal("200", illegalBean.getIllegalTexts());
                                } else if (renderImage.data != null && renderImage.data.getIllegalTexts() != null && !renderImage.data.getIllegalTexts().isEmpty()) {
                                    BanManager.getInstance().setRejectedRequest(param);
                                    callback.onIllegal("200", renderImage.data.getIllegalTexts());
                                } else {
                                    // Any reply without flagged text clears the remembered
                                    // request, so the block only covers the most recently flagged
                                    // param.
                                    BanManager.getInstance().setRejectedRequest("");
                                    // Code 406 passes the current user id to BanManager.banUser
                                    // and returns, so the code-200 check below is never reached.
                                    if (renderImage.code == 406) {
                                        callback.onFailed("");
                                        BanManager.getInstance().banUser((Activity) context, UserManager.getInstance().userId);
                                        return;
                                    } else if ("次数已用完".equals(renderImage.message)) {
                                        // 弹窗处理
                                        if (!ChargeCache.getInstance().isVipStatusOn()) {
                                            // Users without VIP status get a toast and are sent to
                                            // the VIP center; VIP users only see the server
                                            // message.
                                            Toaster.show(R.string.trial_procedure);
                                            context.startActivity(new Intent(context, VipCenterActivity.class));
                                        } else {
                                            Toaster.showLong(renderImage.message);
                                        }
                                    } else if ("用户id不存在".equals(renderImage.message)) {
                                        // Same Activity cast rule as the login check above. The
                                        // failure message here is fixed rather than taken from the
                                        // server.
                                        Utils.goLogin((Activity) context); // 处理登录
                                        callback.onFailed("您尚未登录，请先登录!");
                                        return;
                                    }
                                    // The quota branch above does not return, so a quota reply
                                    // also ends here: onSuccess only for code 200, otherwise
                                    // onFailed with the server message.
                                    if (renderImage.code == 200) {
                                        callback.onSuccess(s);
                                    } else {
                                        callback.onFailed(renderImage.message);
                                    }
                                }
                            } else {
                                // 处理封禁问题
                                if (AppConstants.sDebugFlag) {
                                    // Runs only while AppConstants.sDebugFlag is set, and clears
                                    // the flag, so the current user's stored ban is removed at
                                    // most once per time the flag is set. The refresh event is
                                    // posted only if a ban existed.
                                    BanInfo ban = BanManager.getInstance().getBan(UserManager.getInstance().userId);
                                    AppConstants.sDebugFlag = false;
                                    if (ban != null) {
                                        BanManager.getInstance().removeBan(UserManager.getInstance().userId);
                                        // 刷新页面
                                        RxBus.get().post("refresh", new PageState("userinfo"));
                                    }
                                }
                                // A null ChatInfo still counts as success, and the raw reply is
                                // passed on unchanged.
                                callback.onSuccess(s);
                            }
                        } catch (Exception exception) {
                            callback.onFailed("");
                            exception.printStackTrace();
                        }
                    }, throwable -> {
                        // Starting from 0, this gives up to maxRetryCount + 1 attempts: the first
                        // plus maxRetryCount retries. Each retry runs all the checks above again;
                        // the duplicate guard lets it through because lastParam is cleared first.
                        if (retryCount < maxRetryCount) {
                            lastParam = "";
                            // Resends at once, with no delay between attempts.
                            sendRequestWithRetry(context, cmd, param, retryCount + 1, maxRetryCount, callback);
                        } else {
                            callback.onError("999", "数据获取失败");
                        }
                    });
        } else {
            // No network reports onError rather than onFailed, and nothing is retried.
            callback.onError("500", "没有网络,请联网");
        }
    }

    public static void sendRequest(final Context context, final String cmd, final String param, final int retryCount, final ApiCallback callback) {
        // Passes retryCount through, so a caller starting at 0 gets up to 6 attempts, while one
        // starting at 3 gets only 3 (attempts 3, 4 and 5).
        sendRequestWithRetry(context, cmd, param, retryCount, MAX_RETRY_COUNT, callback);
    }

    @SuppressLint("CheckResult")
    public static void postRequestWithRetry(final Context context, final String cmd, final String param, final int retryCount, final ApiCallback callback) {
        if (Utils.isHasNet(context)) {
            // There is no duplicate, login or flagged-text check here, the path differs, and cmd
            // is mapped through ApiConfig.getUserCommand.
            RequestBuilder.newGetBuilder("/ppt/api.php?c=" + cmd + "&v=3.0&a=your_app_id&t=" + TimeUtil.getTimestamp())
                    .addParamValue("cmd", ApiConfig.getUserCommand(cmd))
                    .addParamValue("param", GsonUtils.jsonToBean(param, HashMap.class))
                    .build()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        try {
                            // Command 1106 gets the raw reply without a status check. Every other
                            // command needs a JSON reply whose status is "0": {"status":"0"}
                            // succeeds, and {"status":"3","descinfo":"x"} fails with x.
                            if (cmd.equals("1106")) {
                                callback.onSuccess(s);
                            } else {
                                JSONObject jsonObject = new JSONObject(s);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    callback.onSuccess(s);
                                } else {
                                    callback.onFailed(jsonObject.getString("descinfo"));
                                }
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, or lacks status or descinfo, throws
                            // JSONException and is reported with a fixed message.
                            callback.onFailed("数据获取失败");
                            e.printStackTrace();
                        }

                    }, throwable -> {
                        // Starting at 0, this allows six attempts in all. No lastParam is
                        // involved, and the resend is immediate.
                        if (retryCount < MAX_RETRY_COUNT) {
                            postRequestWithRetry(context, cmd, param, retryCount + 1, callback);
                        } else {
                            callback.onError("999", "数据获取失败");
                        }
                    });
        } else {
            // Without a network this reports onError with code 500 and never retries.
            callback.onError("500", "没有网络,请联网");
        }
    }

    public static void postRequest(final Context context, final String cmd, final String param, final ApiCallback callback) {
        // Always starts the retry count at 0, which gives the full six attempts.
        postRequestWithRetry(context, cmd, param, 0, callback);

    }
}
