/*
 * Sends the app's backend requests as RxJava GET calls and turns each reply into a success or
 * failure callback on a BizCallBackListener, delivered on the Android main thread. httpRequest
 * only checks connectivity and a status field. writeRequest first runs local gates (repeat
 * submission, connectivity, login, earlier rejected text), then inspects the parsed reply for
 * flagged text, bans, used-up quotas and lost login. Both retry on transport errors by calling
 * themselves with a raised counter until MAX_REPEAT_TIMES. The static OLD_PARAMS and the
 * BanManager rejected-request string are shared across all calls.
 */
package com.welretix.pptczd.network;

import app.http.RequestBuilder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.fenvero.common.util.TimeUtil;
import com.welretix.pptczd.R;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.BanManager;
import com.welretix.pptczd.ChannelConfig;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.manager.bean.BanInfo;
import com.welretix.pptczd.network.bean.ChatInfo;
import com.welretix.pptczd.network.bean.IllegalBean;
import com.welretix.pptczd.network.interfaces.BizCallBackListener;
import com.welretix.pptczd.network.rxhttp.RxHttpUtils;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.events.PageState;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import logging.core.util.Logger;

/**
 * 请求工具类
 */
public class NetRequestUtil {

    /**
     * 重复调用接口的最大次数
     */
    private static final int MAX_REPEAT_TIMES = 5;
    /**
     * Param string of the last writeRequest call that got past the repeat check; it is shared by
     * every caller, so different screens sending the same text can block each other.
     */
    private static String OLD_PARAMS = "";

    /**
     * 请求数据
     *
     * @param cmd      c参数
     * @param paramStr param参数 JSONObject string
     * @param listener 接口
     */
    public static void httpRequest(Context context, String cmd, String paramStr, BizCallBackListener listener) {
        // Starts with a retry count of 0, so up to six attempts are made: the first plus five
        // retries with counts 1 to 5.
        httpRequest(context, cmd, paramStr, 0, listener);
    }

    public static void writeRequest(Context context, String cmd, String paramStr, int repeatLimitTime, BizCallBackListener listener) {
        // The caller's value becomes the starting retry count and MAX_REPEAT_TIMES fills the last
        // argument, which the six-argument version only passes along on retries.
        writeRequest(context, cmd, paramStr, repeatLimitTime, MAX_REPEAT_TIMES, listener);
    }

    @SuppressLint("CheckResult")
    public static void httpRequest(Context context, String cmd, String paramStr, int repeatLimit, BizCallBackListener listener) {
        // Fails at once with code 500 and does not touch the retry counter.
        if (!Utils.isHasNet(context)) {
            listener.onFailed("500", "没有网络,请联网");
            return;
        }
        // The timestamp in the query makes each URL distinct; paramStr must be JSON that GsonUtils
        // can turn into a map.
        RequestBuilder.newGetBuilder("/ppt/api.php?c=" + cmd + "&v=3.0&a=andpptczd&t=" + TimeUtil.getTimestamp())
                .addParamValue("cmd", RxHttpUtils.getBaseCmdStr(cmd))
                .addParamValue("param", GsonUtils.jsonToBean(paramStr, HashMap.class))
                .build()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    try {
                        // Command 1106 skips status parsing and returns the raw body, so its reply
                        // need not be a JSON object.
                        if (cmd.equals("1106")) {
                            listener.onSuccess(s);
                        } else {
                            JSONObject object = new JSONObject(s);
                            String status = object.getString("status");
                            // Success is the string "0"; a missing status or descinfo key makes
                            // getString throw JSONException, which is reported as a generic
                            // failure.
                            if (status.equals("0")) {
                                listener.onSuccess(s);
                            } else {
                                listener.onFailed(object.getString("descinfo"));
                            }
                        }
                    } catch (JSONException e) {
                        listener.onFailed("数据获取失败");
                        e.printStackTrace();
                    }
                }, throwable -> {
                    // Example: starting at 0, a transport error at count 5 is the sixth failure
                    // and ends with code 999; errors while handling a reply are never retried.
                    if (repeatLimit < MAX_REPEAT_TIMES) {
                        httpRequest(context, cmd, paramStr, repeatLimit + 1, listener);
                    } else {
                        listener.onFailed("999", "数据获取失败");
                    }
                });
    }

    /**
     * 请求Ppt后台的接口
     * 1.检查敏感词
     * 2.检查充值
     * 3.检查会员
     */
    @SuppressLint("CheckResult")
    public static void writeRequest(Context context, String cmd, String paramStr, int repeatLimit, int repeatLimitTime, BizCallBackListener listener) {
        // Rejects a resend of identical params when Utils.isFastDoubleClick(800) is true, except
        // for commands 1069 and 1072; an empty OLD_PARAMS never matches, and any request that
        // passes this check becomes the new OLD_PARAMS, even if a later gate stops it.
        if (!"1069".equals(cmd) && !"1072".equals(cmd) && Utils.isFastDoubleClick(800) && !StringUtil.isEmpty(OLD_PARAMS) && OLD_PARAMS.equals(paramStr)) {
            Logger.warn("系统繁忙");
            listener.onFailed("");
            return;
        } else {
            OLD_PARAMS = paramStr;
        }
        if (!Utils.isHasNet(context)) {
            listener.onFailed("500", "没有网络,请联网");
            return;
        }
        // Commands 1047, 1069, 1072, 1046 and 1050 may run without login; for all others context
        // must be an Activity, or the cast throws ClassCastException.
        if (!"1047".equals(cmd) && !"1069".equals(cmd) && !"1072".equals(cmd) && !"1046".equals(cmd) && !"1050".equals(cmd) && !UserManager.getInstance().isLogin()) {
            listener.onFailed("");
            Utils.goLogin((Activity) context);
            return;
        }

        //敏感词拦截
        if (BanManager.getInstance().hasRejectedRequest() && paramStr.equals(BanManager.getInstance().getRejectedRequest())) {
            Toaster.showLong("请调整文案后重试");
            listener.onFailed("");
            return;
        }
        RequestBuilder.newGetBuilder("/aippt/api/c=" + cmd + "&v=3.0&a=andpptczd&t=" + TimeUtil.getTimestamp())
                .resolveUrlPath()
                .addParamValue("cmd", RxHttpUtils.getPptCmdStr(cmd))
                .addParamValue("param", GsonUtils.jsonToBean(paramStr, HashMap.class))
                .build()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    try {
                        // Replies are read as ChatInfo; a null result takes the else branch, which
                        // treats the raw body as success.
                        ChatInfo chatInfo = GsonUtils.jsonToBean(s, ChatInfo.class);

                        if (chatInfo != null) {
                            // Flagged text can arrive either as JSON inside message or as a list
                            // in data; both cases store paramStr as the rejected request and
                            // report code 200 with the flagged texts.
                            if (chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {
                                BanManager.getInstance().setRejectedRequest(paramStr);
                                IllegalBean illegalBean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                                listener.onFailed("200", illegalBean.getIllegalTexts());
                                return;
                            }

                            if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) {

                                BanManager.getInstance().setRejectedRequest(paramStr);
                                listener.onFailed("200", chatInfo.data.getIllegalTexts());
                                return;
                            }

                            // Any reply without flagged text clears the stored rejection, so the
                            // user can send again.
                            BanManager.getInstance().setRejectedRequest("");

                            // Code 406 bans the user locally through BanManager, which again needs
                            // context to be an Activity.
                            if (chatInfo.code == 406) {
                                listener.onFailed("");
                                BanManager.getInstance().banUser((Activity) context, UserManager.getInstance().userId);
                                return;
                            } else if ("次数已用完".equals(chatInfo.message)) {
                                // This branch does not return, so after the toast or the VIP
                                // screen opens, the code check below still calls onFailed or
                                // onSuccess.
                                if (!ChargeCache.getInstance().isVip()) {
                                    Toaster.show(R.string.trial_procedure);
                                    context.startActivity(new Intent(context, VipCenterActivity.class));
                                } else {
                                    Toaster.showLong(chatInfo.message);
                                }
                            } else if ("用户id不存在".equals(chatInfo.message)) {
                                Utils.goLogin((Activity) context);
                                listener.onFailed("您尚未登录，请先登录!");
                                return;
                            }
                            if (chatInfo.code == 200) {
                                listener.onSuccess(s);
                            } else {
                                listener.onFailed(chatInfo.message);
                            }
                        } else {
                            // When a ban check is pending, the flag is cleared once and any stored
                            // ban for this user is removed, with a refresh event posted so the
                            // user info page reloads.
                            if (ChannelConfig.banCheckPending) {
                                BanInfo info = BanManager.getInstance().getBan(UserManager.getInstance().userId);
                                ChannelConfig.banCheckPending = false;
                                if (info != null) {
                                    BanManager.getInstance().removeBan(UserManager.getInstance().userId);
                                    RxBus.get().post("refresh", new PageState("userinfo"));
                                }
                            }
                            listener.onSuccess(s);
                        }
                    } catch (Exception e) {
                        // Any exception while handling the reply becomes an empty-message failure
                        // and is not retried.
                        listener.onFailed("");
                        e.printStackTrace();
                    }
                }, throwable -> {
                    // Retry count here is repeatLimit, checked against MAX_REPEAT_TIMES.
                    if (repeatLimit < MAX_REPEAT_TIMES) {
                        // Each retry passes through every gate again; its paramStr always equals
                        // OLD_PARAMS, so if Utils.isFastDoubleClick(800) is true at that moment,
                        // the retry ends as an empty-message failure instead of a new attempt.
                        writeRequest(context, cmd, paramStr, repeatLimit + 1, repeatLimitTime, listener);
                    } else {
                        listener.onFailed("999", "数据获取失败");
                    }
                });
    }
}
