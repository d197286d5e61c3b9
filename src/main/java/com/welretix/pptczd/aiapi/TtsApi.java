/*
 * Sends action requests as GET calls to a path built from the action id, a timestamp and fixed
 * query parts, with a "cmd" taken from ApiConfig and a "param" payload. The reply is decoded on
 * the main thread and reported through ApiCallback. requestWithBody turns a bean into JSON and
 * passes it to request. request and requestWithParams run the same gates in the same order:
 * network check, login check for most actions, VIP check for a fixed group of actions, then a
 * local refusal of a payload that BanManager recorded as having illegal texts. After the reply is
 * parsed into code, message and data, flagged texts are stored in BanManager and sent to
 * onIllegalTexts, some codes open purchase dialogs or pages, and only code 200 reaches onSuccess.
 * Only request returns a Disposable that cancel can dispose; lastParam is shared static state for
 * request's duplicate-submit guard.
 */
package com.welretix.pptczd.aiapi;

import io.reactivex.rxjava3.disposables.Disposable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.http.ParamsBuilder;
import app.http.RequestBuilder;

import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.fenvero.common.util.TimeUtil;
import com.welretix.app.AppConstants;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.api.crypto.ApiConfig;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.app.aiui.dialog.CommonTipsDialog;
import com.welretix.app.aiui.dialog.DialogHelper;
import com.welretix.pptczd.chargecache.BanManager;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.manager.bean.BanInfo;
import com.welretix.pptczd.network.bean.ChatInfo;
import com.welretix.pptczd.network.bean.IllegalBean;
import com.welretix.pptczd.network.bean.NetBean;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import logging.core.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static members; lastParam is the one mutable field, and every caller of request reads
 * and writes it.
 */
public class TtsApi {
    /**
     * Holds the params string of the latest request call. It is stored before the network and
     * login gates, so even a call that then fails becomes the reference for the next duplicate
     * check. While it is empty the duplicate guard cannot trigger.
     */
    private static String lastParam = "";
    private static final int RETRY_COUNT = 5;

    /**
     * Serialises body to JSON and delegates with a retryDelay of 0. An object body gives text
     * starting with "{", so request parses it back into a HashMap for "param". For example, a bean
     * with field text="hi" becomes {"text":"hi"} and is sent as the map {text=hi}.
     */
    public static Disposable requestWithBody(Context context, String action, Object body, ApiCallback callback) {
        String paramsStr = GsonUtils.beanToJson(body);
        return request(context, action, paramsStr, 0, callback);
    }
    
    /**
     * Map-based variant. It has no duplicate-click guard, and only "1185" and "1077" skip the
     * login check. The rejected-payload check compares the Gson JSON of the map. Codes 406, 407
     * and 408 open dialogs instead of jumping straight to a page. It returns nothing, so the
     * caller cannot cancel the subscription.
     */
    @SuppressLint("CheckResult")
    public static void requestWithParams(Context context, String action, Map<String, Object> params, ApiCallback callback) {
        // Without network, onError("500", …) and then onFailed both fire, so a callback that
        // handles both gets two notifications for one call.
        if (Utils.isHasNet(context)) {
            // 1185不做登录和vip校验
            if (!"1185".equals(action)) {
                // 1077不做登录和vip校验
                if (!"1077".equals(action)) {
                    // A logged-out user gets onFailed with an empty message before being sent to
                    // login. context is cast to Activity here, so any context that is not an
                    // Activity throws ClassCastException on this path.
                    if (!UserManager.getInstance().isLogin()) {
                        callback.onFailed("");
                        Utils.goLogin((Activity) context);
                        return;
                    }
                    // Six action ids need VIP. A non-VIP user is sent to the VIP centre with 0,
                    // and the call ends before any request is built.
                    if ("1036".equals(action) || "10361".equals(action)
                            || "1034".equals(action) || "1041".equals(action) || "1042".equals(action)
                            || "10421".equals(action)) {
                        if (!ChargeCache.getInstance().isVipStatusOn()) {
                            // 非vip，强制前往购买vip页面
                            Utils.goVipCenter(context, 0);
                            callback.onFailed("请开通会员");
                            return;
                        }
                    }
                }
            }
            // 检查是否有缓存的ban
            if (BanManager.getInstance().hasRejectedRequest() && GsonUtils.beanToJson(params).equals(BanManager.getInstance().getRejectedRequest())) {
                Toaster.showLong("请调整文案后重试");
                callback.onFailed("");
                return;
            }
            // For action "1036" at timestamp T the path is
            // "/tuiwen/tts/api/c=1036&v=3.0&t=T&a=andpptczd". The timestamp makes every URL
            // unique, even for identical payloads.
            ParamsBuilder paramsTemp = RequestBuilder.newGetBuilder("/tuiwen/tts/api/c=" + action + "&v=3.0&t=" + TimeUtil.getTimestamp() + "&a=andpptczd")
                    .setStaticPath()
                    .addParam("cmd", ApiConfig.getAiCommand(action));
            // The caller's map object itself is attached, so later changes to it, such as
            // createPortion in the 407 dialog, show up in the retry that reuses it.
            paramsTemp.addParam("param", params);
            // Callbacks and dialogs run on the main thread. The Disposable returned by subscribe
            // is dropped, which is why CheckResult is suppressed.
            paramsTemp.toObservable()
                    .observeOn(AndroidSchedulers.mainThread()) // 指定回调执行在主线程
                    .subscribe(result -> {
                        try {
                            // "1185" replies are parsed as NetBean and only the data is forwarded;
                            // "1017" replies are forwarded raw. Both return early, so they never
                            // set or clear the stored rejected payload and never reach the code
                            // checks.
                            if ("1185".equals(action)) {
                                NetBean netBean = GsonUtils.jsonToBean(result, NetBean.class);
                                callback.onSuccess(netBean.getData());
                                return;
                            } else if ("1017".equals(action)) {
                                callback.onSuccess(result);
                                return;
                            }

                            // code, message and data come from the strict parse below or from the
                            // fallback in the catch. failedReported stops a second onFailed once
                            // the 405 branch has already reported.
                            int code;
                            String message = "";
                            ChatInfo data = null;
                            boolean failedReported = false;
                            try {
                                // getInt and getString throw when "code", "message" or "data" is
                                // missing. Any such throw, even after the 405 callback, jumps to
                                // the fallback parse.
                                JSONObject jsonObject = new JSONObject(result);
                                code = jsonObject.getInt("code");
                                message = jsonObject.getString("message");
                                data = GsonUtils.jsonToBean(jsonObject.getString("data"), ChatInfo.class);
                                // 405回调失败
                                if (405 == code) {
                                    callback.onFailed(message);
                                    failedReported = true;
                                }
                                // Handle "剩余图片张数不足"
                                if (code == 406 || data != null && data.code == 406) {
                                    if (ChargeCache.getInstance().isVipStatusOn()) {
                                        DialogHelper.createMessageDialog(context,
                                                "提示", "剩余图片张数不足，可选择购买加油包生成完整视频",
                                                "购买加油包", "取消",
                                                new CommonTipsDialog.ButtonListener() {
                                                    @Override
                                                    public void onRightClick() {
                                                        Utils.goVipCenter(context, 1);
                                                    }

                                                    @Override
                                                    public void onLeftClick() {
                                                    }
                                                });
                                    } else {
                                        DialogHelper.createMessageDialog(context,
                                                "提示", "剩余图片张数不足，可选择开通会员生成完整视频",
                                                "开通会员", "取消",
                                                new CommonTipsDialog.ButtonListener() {
                                                    @Override
                                                    public void onRightClick() {
                                                        Utils.goVipCenter(context, 0);
                                                    }

                                                    @Override
                                                    public void onLeftClick() {
                                                    }
                                                });
                                    }
                                } else if (code == 407 || data != null && data.code == 407) {
                                    // For 407, a VIP user gets three choices, and a non-VIP user
                                    // goes straight to the VIP centre with 0 and sees no dialog.
                                    // The middle button retries the same action with createPortion
                                    // set, which runs every gate again, including the
                                    // rejected-payload check.
                                    CommonDialog.ButtonClickListener<View> handleUpgrade = (dialog, view) -> {
                                        dialog.dismiss();
                                        Utils.goVipCenter(context, 1);
                                    };

                                    CommonDialog.ButtonClickListener<View> handleUseExisting = new CommonDialog.ButtonClickListener<View>() {
                                        @Override
                                        public void onClick(CommonDialog dialog, View view) {
                                            dialog.dismiss();

                                            // The flag is written into the caller's map and stays
                                            // there for any later call that reuses that map.
                                            params.put("createPortion", true);
                                            requestWithParams(context, action, params, callback);
                                        }
                                    };

                                    CommonDialog.ButtonClickListener<View> handleCancel = new CommonDialog.ButtonClickListener<View>() {
                                        @Override
                                        public void onClick(CommonDialog dialog, View view) {
                                            dialog.dismiss();
                                        }
                                    };

                                    if (ChargeCache.getInstance().isVipStatusOn()) {
                                        DialogHelper.showThreeButtonDialog(context,
                                                "提示",
                                                "图片资源不足,建议购买加油包制作高质量视频，或使用现有图片制作部分视频(注:效果可能欠佳)。",
                                                "购买加油包",
                                                "制作部分视频",
                                                "取消",
                                                handleUpgrade, handleUseExisting, handleCancel);
                                    } else {
                                        Utils.goVipCenter(context, 0);
                                    }
                                } else if (code == 408 || (data != null && data.code == 408)) {
                                    // Same structure as the 406 branch, with duration text; each
                                    // choice is either the VIP centre with 1 for VIP users or with
                                    // 0 for others.
                                    if (ChargeCache.getInstance().isVipStatusOn()) {
                                        DialogHelper.createMessageDialog(context,
                                                "提示", "视频时长不足，可选择购买加油包生成完整视频",
                                                "购买加油包", "取消",
                                                new CommonTipsDialog.ButtonListener() {
                                                    @Override
                                                    public void onRightClick() {
                                                        Utils.goVipCenter(context, 1);
                                                    }

                                                    @Override
                                                    public void onLeftClick() {
                                                    }
                                                });
                                    } else {
                                        DialogHelper.createMessageDialog(context,
                                                "提示", "视频时长不足，可选择开通会员生成完整视频",
                                                "开通会员", "取消",
                                                new CommonTipsDialog.ButtonListener() {
                                                    @Override
                                                    public void onRightClick() {
                                                        Utils.goVipCenter(context, 0);
                                                    }

                                                    @Override
                                                    public void onLeftClick() {
                                                    }
                                                });
                                    }
                                }
                            } catch (Exception ex) {
                                // Fallback: reparse the whole reply as ChatInfo. If Gson yields
                                // null, only "code" is read with JSONObject, and message keeps
                                // whatever value it already had. If that read throws, the outer
                                // catch reports onFailed("").
                                ChatInfo temp = GsonUtils.jsonToBean(result, ChatInfo.class);
                                if (temp != null) {
                                    code = temp.code;
                                    message = temp.message;
                                    data = temp.data;
                                } else {
                                    JSONObject jsonObject = new JSONObject(result);
                                    code = jsonObject.getInt("code");
                                }
                            }
                            // A message containing "illegalTexts" is itself parsed as IllegalBean
                            // JSON. Any other reply clears the stored payload, so a failed or
                            // unrelated response also lifts the local block. Handling continues
                            // afterwards, so onIllegalTexts can be followed by onSuccess or
                            // onFailed.
                            if (message != null && message.contains("illegalTexts")) {
                                BanManager.getInstance().setRejectedRequest(GsonUtils.beanToJson(params));
                                IllegalBean illegalBean = GsonUtils.jsonToBean(message, IllegalBean.class);
                                callback.onIllegalTexts("200", illegalBean.getIllegalTexts());
                            } else if (data != null && data.getIllegalTexts() != null && !data.getIllegalTexts().isEmpty()) {
                                BanManager.getInstance().setRejectedRequest(GsonUtils.beanToJson(params));
                                callback.onIllegalTexts("200", data.getIllegalTexts());
                            } else {
                                BanManager.getInstance().setRejectedRequest("");
                            }
                            // Compared by exact message text; this branch skips the debug-flag
                            // block and the code check below.
                            if ("用户id不存在".equals(message)) {
                                Utils.goLogin((Activity) context);
                                callback.onFailed("您尚未登录，请先登录!");
                            } else {
                                // One-shot: the first reply reaching this point after the flag is
                                // set clears it whether or not a ban exists. Only an existing ban
                                // for the current user is removed and followed by a "refresh"
                                // event with PageState("userinfo").
                                if (AppConstants.sDebugFlag) {
                                    BanInfo existingBan = BanManager.getInstance().getBan(UserManager.getInstance().userId);
                                    AppConstants.sDebugFlag = false;
                                    if (existingBan != null) {
                                        BanManager.getInstance().removeBan(UserManager.getInstance().userId);
                                        RxBus.get().post("refresh", new PageState("userinfo"));
                                    }
                                }
                                // Only 200 succeeds. Any other code, including those that opened a
                                // dialog above, reports the server message unless 405 already did.
                                if (code == 200) {
                                    callback.onSuccess(result);
                                } else if (!failedReported) {
                                    callback.onFailed(message);
                                }
                            }
                        } catch (Exception ex) {
                            // Any exception while handling, including a failed fallback parse or a
                            // throw from a callback, is reported as onFailed with an empty
                            // message.
                            callback.onFailed("");
                            ex.printStackTrace();
                        }
                    }, error -> {
                        // 错误处理
                        callback.onError("999", "数据获取失败");
                        // A transport or stream error produces onError("999", …) and then onFailed
                        // with the same text, so callers see two notifications.
                        callback.onFailed("数据获取失败");
                    });
        } else {
            // 无网络
            callback.onError("500", "没有网络,请联网");
            callback.onFailed("没有网络,请联网");
        }
    }
    
    /**
     * String-based variant that returns the subscription handle for cancel. params may be empty,
     * JSON object text or any other string, and each is encoded differently below. The result is
     * null whenever the call is refused before sending.
     */
    @SuppressLint("CheckResult")
    public static Disposable request(Context context, String action, String params, int retryDelay, ApiCallback callback) {
        Disposable handle = null;
        // Duplicate guard, skipped for "1185": a call within 800 ms (as judged by
        // Utils.isFastDoubleClick) with the same non-empty params as the previous call fails as
        // busy. Two identical calls 300 ms apart mean the second fails; different params pass.
        if (!"1185".equals(action)) {
            if (Utils.isFastDoubleClick(800) && !StringUtil.isEmpty(lastParam) && lastParam.equals(params)) {
                LogUtil.log("系统繁忙：： " + params);
                callback.onFailed("系统繁忙");
                return null;
            }
        }
        // Stored before every gate below, so a call refused for network, login or VIP still counts
        // as the last one.
        lastParam = params;
        if (Utils.isHasNet(context)) {
            // 以下接口不做登录和vip校验
            if (!"1185".equals(action) && !"1077".equals(action)
                    && !"1086".equals(action) && !"1088".equals(action)
                    && !"1069".equals(action)
                    && !"1197".equals(action)
                    && !"1093".equals(action)
                    && !"1081".equals(action)
            
                    && !"1076".equals(action)) {
                // Applies to every action outside the nine exempt ids above; the context must be
                // an Activity for the login navigation cast.
                if (!UserManager.getInstance().isLogin()) {
                    callback.onFailed("");
                    Utils.goLogin((Activity) context);
                    return null;
                }
                // The same six VIP-only ids as in requestWithParams; a refusal returns null, so no
                // handle exists.
                if ("1036".equals(action) || "10361".equals(action)
                        || "1034".equals(action) || "1041".equals(action) || "1042".equals(action)
                        || "10421".equals(action)) {
                    if (!ChargeCache.getInstance().isVipStatusOn()) {
                        // 非vip，强制前往购买vip页面
                        Utils.goVipCenter(context, 0);
                        callback.onFailed("请开通会员");
                        return null;
                    }
                }
            }
            // 检查是否有缓存的ban
            if (BanManager.getInstance().hasRejectedRequest() && params.equals(BanManager.getInstance().getRejectedRequest())) {
                Toaster.showLong("请调整文案后重试");
                callback.onFailed("");
                return null;
            }
            ParamsBuilder paramsTemp = RequestBuilder.newGetBuilder("/tuiwen/tts/api/c=" + action + "&v=3.0&t=" + TimeUtil.getTimestamp() + "&a=andpptczd")
                    .setStaticPath()
                    .addParam("cmd", ApiConfig.getAiCommand(action));
            // An empty string sends a null param. Text starting with "{" is parsed into a HashMap
            // and sent as structured data. Anything else, including a JSON array or text with a
            // leading space, is sent as a plain string.
            if (StringUtil.isEmpty(params)) {
                paramsTemp.addParam("param", null);
            } else if (params.startsWith("{")) {
                paramsTemp.addParam("param", GsonUtils.jsonToBean(params, HashMap.class));
            } else {
                paramsTemp.addParam("param", params);
            }
            // Assigned only here, so early returns and the no-network path return null; the
            // subscription delivers results on the main thread.
            handle = paramsTemp.toObservable()
                    .observeOn(AndroidSchedulers.mainThread()) // 指定回调执行在主线程
                    .subscribe(result -> {
                        try {
                            String message = "";
                            // 1185直接返回data
                            if ("1185".equals(action)) {
                                NetBean netBean = GsonUtils.jsonToBean(result, NetBean.class);
                                callback.onSuccess(netBean.getData());
                                return;
                            } else if ("1017".equals(action)) {
                                callback.onSuccess(result);
                                return;
                            }

                            ChatInfo data = null;
                            int code;
                            // failedReported keeps the 405 branch and the low-balance branch from
                            // triggering the final onFailed a second time.
                            boolean failedReported = false;
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                code = jsonObject.getInt("code");
                                message = jsonObject.getString("message");
                                data = GsonUtils.jsonToBean(jsonObject.getString("data"), ChatInfo.class);
                                // 405回调失败
                                if (405 == code) {
                                    callback.onFailed(message);
                                    failedReported = true;
                                }

                                // Unlike requestWithParams, low-balance replies are matched by
                                // exact message text rather than by code, and the user is sent
                                // straight to the VIP centre with no dialog: 1 for VIP users, 0
                                // for others. onFailed fires at most once here.
                                if ("剩余图片张数不足".equals(message) || "剩余视频时长不足".equals(message)) {
                                    if (ChargeCache.getInstance().isVipStatusOn()) {
                                        Utils.goVipCenter(context, 1);
                                    } else {
                                        Utils.goVipCenter(context, 0);
                                    }
                                    if (!failedReported) {
                                        callback.onFailed(message);
                                    }
                                    failedReported = true;
                                }

                            } catch (Exception ex) {
                                // The same fallback as in requestWithParams. A null result leaves
                                // message empty, so only the code decides the outcome.
                                ChatInfo temp = GsonUtils.jsonToBean(result, ChatInfo.class);
                                if (temp != null) {
                                    code = temp.code;
                                    message = temp.message;
                                    data = temp.data;
                                } else {
                                    JSONObject jsonObject = new JSONObject(result);
                                    code = jsonObject.getInt("code");
                                }
                            }

                            // Stores the raw params string, so resending the exact same text is
                            // refused by the check before sending. Any reply without illegal texts
                            // clears the stored payload.
                            if (message != null && message.contains("illegalTexts")) {
                                BanManager.getInstance().setRejectedRequest(params);
                                IllegalBean illegalBean = GsonUtils.jsonToBean(message, IllegalBean.class);
                                callback.onIllegalTexts("200", illegalBean.getIllegalTexts());
                            } else if (data != null && data.getIllegalTexts() != null && !data.getIllegalTexts().isEmpty()) {
                                BanManager.getInstance().setRejectedRequest(params);
                                callback.onIllegalTexts("200", data.getIllegalTexts());
                            } else {
                                BanManager.getInstance().setRejectedRequest("");
                            }

                            // Only the top-level code is checked. 406 reports onFailed("") and
                            // bans the current user through BanManager, which needs an Activity
                            // context. It takes precedence over the login-message check and the
                            // debug-flag block.
                            if (code == 406) {
                                callback.onFailed("");
                                BanManager.getInstance().banUser((Activity) context, UserManager.getInstance().userId);
                            } else if ("用户id不存在".equals(message)) {
                                Utils.goLogin((Activity) context);
                                callback.onFailed("您尚未登录，请先登录!");
                            } else {
                                // The same one-shot debug handling as in requestWithParams; it
                                // runs only for replies that are neither 406 nor the missing-user
                                // message.
                                if (AppConstants.sDebugFlag) {
                                    BanInfo existingBan = BanManager.getInstance().getBan(UserManager.getInstance().userId);
                                    AppConstants.sDebugFlag = false;
                                    if (existingBan != null) {
                                        BanManager.getInstance().removeBan(UserManager.getInstance().userId);
                                        RxBus.get().post("refresh", new PageState("userinfo"));
                                    }
                                }
                                // Success requires code 200. A low-balance message already
                                // reported above is not reported again.
                                if (code == 200) {
                                    callback.onSuccess(result);
                                } else if (!failedReported) {
                                    callback.onFailed(message);
                                }
                            }
                        } catch (Exception ex) {
                            // Errors inside the handler, including a throw from a callback, end as
                            // onFailed with an empty message.
                            callback.onFailed("");
                            ex.printStackTrace();
                        }
                    }, error -> {
                        // 错误处理
                        callback.onError("999", "数据获取失败");
                        // A stream error first reports onError("999", …) and then onFailed with
                        // the same text.
                        callback.onFailed("数据获取失败");
                    });
        } else {
            // 无网络
            callback.onError("500", "没有网络,请联网");
            callback.onFailed("没有网络,请联网");
        }
        // Null when the call was refused or had no network; otherwise it is the live subscription
        // to pass to cancel.
        return handle;
    }

    /**
     * Accepts the null that request returns on refusal. Once disposed, the pending reply no longer
     * reaches the handlers, so the callback gets neither success nor failure.
     */
    public static void cancel(Disposable requestHandle) {
        if (requestHandle != null && !requestHandle.isDisposed()) {
            requestHandle.dispose();
        }
    }
}
