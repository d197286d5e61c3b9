/*
 * Sends "tweet" commands to the backend as RxJava GET requests and turns each JSON reply into
 * calls on a BizCallBackListener. Both request methods check the request before sending: network
 * present, login and VIP state for most commands, and whether the same parameters were last
 * rejected for illegal text. Replies are handled on the main thread. They report success or
 * failure, may open the VIP centre or dialogs, and record or clear the rejected parameters in
 * BanManager. The static OLD_PARAMS and ChannelConfig.needsUserRefresh are shared across every
 * call, so concurrent requests see each other's updates.
 */
package com.welretix.pptczd.network;

import io.reactivex.rxjava3.disposables.Disposable;

import app.http.RequestBuilder;
import app.http.ParamsBuilder;

import logging.core.util.Logger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.fenvero.common.util.TimeUtil;
import com.welretix.pptczd.ChannelConfig;
import com.welretix.pptczd.chargecache.BanManager;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.aiui.dialog.ActionDialog;
import com.welretix.app.aiui.dialog.ConfirmDialog;
import com.welretix.pptczd.aiui.dialog.DialogHelper;
import com.welretix.pptczd.manager.bean.BanInfo;
import com.welretix.pptczd.network.bean.ChatInfo;
import com.welretix.pptczd.network.bean.IllegalBean;
import com.welretix.pptczd.network.bean.NetBean;
import com.welretix.pptczd.network.interfaces.BizCallBackListener;
import com.welretix.pptczd.network.rxhttp.RxHttpUtils;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.events.PageState;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TwRequestUtils {

    private static final int MAX_REPEAT_TIMES = 5;
    /**
     * JSON of the parameters from the last tweetRequest(…, String, int, …) call that got past the
     * repeat check. It starts empty, and StringUtil.isEmpty keeps an empty value from ever
     * blocking a call.
     */
    private static String OLD_PARAMS = "";

    /**
     * 释放资源
     */
    public static void dispose(Disposable call) {
        // Null-safe and idempotent, so it is safe to call on the null that tweetRequest returns
        // when it refuses a call, or on a call that was already disposed.
        if (call != null && !call.isDisposed()) {
            call.dispose();
        }
    }


    /**
     * Serialises the bean once with GsonUtils. That JSON string is the value later compared for
     * fast repeats and stored as the rejected request, and it is also how the body parameter is
     * shaped.
     */
    public static Disposable tweetRequest(Context context, String cmd,
                                          Object objParams, BizCallBackListener listener) {
        String params = GsonUtils.beanToJson(objParams);

        //默认为0
        return tweetRequest(context, cmd, params, 0, listener);
    }


    /**
     * Variant that takes a mutable map and sends it as the param value unchanged. It returns
     * nothing, so the caller cannot dispose the subscription. Its reply handling turns codes 406,
     * 407 and 408 into dialogs instead of banning the user.
     */
    @SuppressLint("CheckResult")
    public static void tweetRequest2(Context context, String cmd,
                                      Map<String, Object> param, BizCallBackListener listener) {
        // Both onFailed overloads are fired, so a listener that implements only one of them is
        // still told.
        if (!Utils.isHasNet(context)) {
            listener.onFailed("500", "没有网络,请联网");
            listener.onFailed("没有网络,请联网");
            return;
        }
        // "1185" and "1077" bypass the login and VIP gates; every other command needs a logged-in
        // user.
        if (!"1185".equals(cmd) && !"1077".equals(cmd)) {
            if (!UserManager.getInstance().isLogin()) {
                listener.onFailed("");
                // The cast means context must be an Activity whenever a non-exempt command runs
                // while logged out.
                Utils.goLogin((Activity) context);
                return;
            }
            // These six commands also need VIP. A non-VIP user is sent to the VIP centre with
            // argument 0, and no request is made.
            if (("1036".equals(cmd) || "10361".equals(cmd) || "1034".equals(cmd)
                    || "1041".equals(cmd) || "1042".equals(cmd) || "10421".equals(cmd))
                    && !ChargeCache.getInstance().isVip()) {
                Utils.goVipCenter(context, 0);
                listener.onFailed("请开通会员");
                return;
            }
        }

        // If the last reply flagged illegal text for a map that serialises to the same JSON, the
        // request is refused with a toast until the text changes.
        if (BanManager.getInstance().hasRejectedRequest() && GsonUtils.beanToJson(param).equals(BanManager.getInstance().getRejectedRequest())) {
            Toaster.showLong("请调整文案后重试");
            listener.onFailed("");
            return;
        }


        // The command, version and timestamp are built into the path. For cmd "1036" the path
        // becomes "/tuiwen/tts/api/c=1036&v=3.0&t=<timestamp>&a=andpptczd", and the cmd parameter
        // carries RxHttpUtils.getTweetCmdStr("1036").
        ParamsBuilder request = RequestBuilder.newGetBuilder(
                        "/tuiwen/tts/api/c=" + cmd + "&v=3.0&t="
                                + TimeUtil.getTimestamp() + "&a=andpptczd")
                .setStaticPath()
                .addParam("cmd", RxHttpUtils.getTweetCmdStr(cmd));

        request.addParam("param", param);

        // Results are observed on the main thread because the handlers show toasts and dialogs and
        // start screens.
        request.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                            try {
                                // "1185" passes only NetBean.getData() and "1017" passes the raw
                                // reply. Both return before code checks, illegal-text bookkeeping
                                // and the user refresh. A null NetBean lands in the outer catch.
                                if ("1185".equals(cmd)) {
                                    NetBean netBean=GsonUtils.jsonToBean(response, NetBean.class);
                                    listener.onSuccess(netBean.getData());
                                    return;
                                }else if ("1017".equals(cmd)) {
                                    listener.onSuccess(response);
                                    return;
                                }

                                // Defaults apply if parsing fails part-way. failedReported stops
                                // the final dispatch from reporting a failure a second time.
                                int code = 200;
                                ChatInfo data = null;
                                String message = "";
                                boolean failedReported = false;
                                // Strict parse: missing "code", "message" or "data" keys throw and
                                // fall through to the Gson fallback below.
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    code = jsonObject.getInt("code");
                                    message = jsonObject.getString("message");

                                    data = GsonUtils.jsonToBean(jsonObject.getString("data"), ChatInfo.class);
                                    // 405 is reported at once with the server message and marked,
                                    // so it is not reported again at the end.
                                    if (405 == code) {
                                        listener.onFailed(message);
                                        failedReported = true;
                                    }

                                    // Checks both the top-level code and the nested data.code.
                                    // With top-level 200 and data.code 406, the dialog is shown
                                    // and onSuccess still fires later.
                                    if (code == 406 || data != null && data.code == 406) {//图片不够
                                        // A VIP is offered the add-on pack (goVipCenter argument
                                        // 1) and a non-VIP the membership (argument 0). Cancel
                                        // only closes the dialog.
                                        if (ChargeCache.getInstance().isVip()) {
                                            DialogHelper.showDialog(context, "提示", "剩余图片张数不足，可选择购买加油包生成完整视频", "购买加油包", "取消", new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onDialogConfirm() {
                                                    //跳转加油包
                                                    Utils.goVipCenter(context, 1);
                                                }

                                                @Override
                                                public void onDialogCancel() {
                                                }
                                            });
                                        } else {
                                            //非会员跳转
                                            DialogHelper.showDialog(context, "提示", "剩余图片张数不足，可选择开通会员生成完整视频", "开通会员", "取消", new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onDialogConfirm() {
                                                    Utils.goVipCenter(context, 0);
                                                }

                                                @Override
                                                public void onDialogCancel() {
                                                }
                                            });
                                        }
                                    } else if (code == 407 || data != null && data.code == 407) {
                                        // A VIP gets three choices. A non-VIP is sent straight to
                                        // the membership page with no dialog.
                                        if (ChargeCache.getInstance().isVip()) {
                                            ActionDialog.OnActionClickListener<View> confirm = (dialog, view) -> {
                                                dialog.dismiss();
                                                Utils.goVipCenter(context, 1);
                                            };
                                            ActionDialog.OnActionClickListener<View> cancel2 = new ActionDialog.OnActionClickListener<View>() {
                                                @Override
                                                public void onClick(ActionDialog dialog, View view) {
                                                    dialog.dismiss();
                                                    // "Make partial video" adds createPortion=true to
                                                    // the caller's own map and resends with the same
                                                    // listener. The map stays changed, so its JSON
                                                    // differs in later rejected-request comparisons.
                                                    param.put("createPortion", true);
                                                    tweetRequest2(context, cmd, param, listener);
                                                }
                                            };
                                            ActionDialog.OnActionClickListener<View> cancel = new ActionDialog.OnActionClickListener<View>() {
                                                @Override
                                                public void onClick(ActionDialog dialog, View view) {
                                                    dialog.dismiss();
                                                }
                                            };
                                            DialogHelper.showChoiceDialog(context, "提示", "图片资源不足,建议购买加油包制作高质量视频，或使用现有图片制作部分视频(注:效果可能欠佳)。", "购买加油包", "制作部分视频", "取消", confirm, cancel2, cancel);
                                        } else {
                                            Utils.goVipCenter(context, 0);

                                        }


                                    } else if (code == 408 || data != null && data.code == 408) {
                                        // Same pattern as 406, with the dialog text about video
                                        // duration.
                                        if (ChargeCache.getInstance().isVip()) {
                                            DialogHelper.showDialog(context, "提示", "视频时长不足，可选择购买加油包生成完整视频", "购买加油包", "取消", new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onDialogConfirm() {
                                                    //跳转加油包
                                                    Utils.goVipCenter(context, 1);
                                                }

                                                @Override
                                                public void onDialogCancel() {
                                                }
                                            });
                                        } else {
                                            //非会员跳转
                                            DialogHelper.showDialog(context, "提示", "视频时长不足，可选择开通会员生成完整视频", "开通会员", "取消", new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onDialogConfirm() {
                                                    Utils.goVipCenter(context, 0);
                                                }

                                                @Override
                                                public void onDialogCancel() {
                                                }
                                            });
                                        }
                                    }
                                } catch (Exception e) {
                                    // Fallback: the whole reply is read as a ChatInfo, which
                                    // replaces any code or message read before the failure. If
                                    // Gson yields null, only "code" is re-read; a failure there
                                    // goes to the outer catch.
                                    ChatInfo bodyInfo = GsonUtils.jsonToBean(response, ChatInfo.class);
                                    if (null != bodyInfo) {
                                        code = bodyInfo.code;
                                        message = bodyInfo.message;
                                        data = bodyInfo.data;
                                    } else {
                                        // 二次解析
                                        JSONObject jsonObject = new JSONObject(response);
                                        code = jsonObject.getInt("code");
                                    }
                                }

                                // A message containing "illegalTexts" is itself parsed as
                                // IllegalBean JSON. The param JSON is stored so that the check
                                // before sending blocks an identical retry. A reply with no
                                // illegal texts replaces the stored value with an empty string.
                                // Processing continues afterwards, so a code of 200 still reaches
                                // onSuccess.
                                if (message != null && message.contains("illegalTexts")) {
                                    //检测违规文字
                                    BanManager.getInstance().setRejectedRequest(GsonUtils.beanToJson(param));
                                    listener.onFailed("200", GsonUtils.jsonToBean(message, IllegalBean.class).getIllegalTexts());
                                } else {
                                    if (null != data && (data.getIllegalTexts() != null && !data.getIllegalTexts().isEmpty())) {
                                        BanManager.getInstance().setRejectedRequest(GsonUtils.beanToJson(param));
                                        listener.onFailed("200", data.getIllegalTexts());
                                    } else {
                                        BanManager.getInstance().setRejectedRequest("");
                                    }
                                }

                                // This exact message means the user id is unknown: the user is
                                // sent to login, and the handler returns before the refresh and
                                // the final dispatch.
                                if ("用户id不存在".equals(message)) {
                                    Utils.goLogin((Activity) context);
                                    listener.onFailed("您尚未登录，请先登录!");
                                    return;
                                }
                                // The first reply that sees the shared flag set clears it. If
                                // BanManager still holds a ban for the current user, the ban is
                                // removed and a "refresh" event with PageState "userinfo" is
                                // posted on RxBus.
                                if (ChannelConfig.needsUserRefresh) {
                                    BanInfo banInfo = BanManager.getInstance().getBan(UserManager.getInstance().userId);
                                    ChannelConfig.needsUserRefresh = false;
                                    if (banInfo != null) {
                                        BanManager.getInstance().removeBan(UserManager.getInstance().userId);
                                        RxBus.get().post("refresh", new PageState("userinfo"));
                                    }
                                }

                                // Only 200 reaches onSuccess, with the raw reply string. Any other
                                // code reports the message, unless 405 already did.
                                if (code == 200) {// 200表示后端处理成功
                                    listener.onSuccess(response);
                                } else if (!failedReported) {
                                    listener.onFailed(message);
                                }

                            } catch (Exception e) {
                                // Any exception in the handler, including from the Gson fallback
                                // or the illegal-text parse, is reported as an empty failure.
                                listener.onFailed("");
                                e.printStackTrace();
                            }
                        },
                        (Throwable t) -> {
                            // A transport or stream error fires both onFailed overloads with the
                            // "999" code.
                            listener.onFailed("999", "数据获取失败");
                            listener.onFailed("数据获取失败");
                        });
    }

    /**
     * Main entry point. It returns the subscription, or null whenever a gate refuses the call. The
     * result can be passed straight to dispose.
     */
    @SuppressLint("CheckResult")
    public static Disposable tweetRequest(Context context, String cmd,
                                          String params, int repeatTimes, BizCallBackListener listener) {
        Disposable call = null;
        //间隔时间少于800ms不让请求
        if (!"1185".equals(cmd)) {
            // Except for "1185", a call is refused as "系统繁忙" with null only when
            // isFastDoubleClick(800) is true and its params equal OLD_PARAMS. Example: two
            // identical JSON strings sent back to back lead to the second being refused; different
            // strings both go through.
            if (Utils.isFastDoubleClick(800)) {
                if (!StringUtil.isEmpty(OLD_PARAMS) && OLD_PARAMS.equals(params)) {
                    Logger.log("系统繁忙：： " + params);
                    listener.onFailed("系统繁忙");
                    return null;
                }
            }
        }
        // Updated before the network, login and ban checks, so a call refused later still becomes
        // the reference for the next repeat check.
        OLD_PARAMS = params;

        if (!Utils.isHasNet(context)) {
            listener.onFailed("500", "没有网络,请联网");
            listener.onFailed("没有网络,请联网");
            return call;
        }
        // This path exempts nine commands from the login and VIP gates, a longer list than
        // tweetRequest2 uses.
        if (!"1185".equals(cmd)
                && !"1077".equals(cmd)
                && !"1086".equals(cmd)
                && !"1088".equals(cmd)
                && !"1069".equals(cmd)
                && !"1197".equals(cmd)
                && !"1093".equals(cmd)
                && !"1081".equals(cmd)
                && !"1076".equals(cmd)
        ) {
            if (!UserManager.getInstance().isLogin()) {
                listener.onFailed("");
                // context must be an Activity here, or the cast throws.
                Utils.goLogin((Activity) context);
                return call;
            }
            if (("1036".equals(cmd) || "10361".equals(cmd) || "1034".equals(cmd)
                    || "1041".equals(cmd) || "1042".equals(cmd) || "10421".equals(cmd))
                    && !ChargeCache.getInstance().isVip()) {
                Utils.goVipCenter(context, 0);
                listener.onFailed("请开通会员");
                return call;
            }
        }

        // Compares the raw params string with the string stored by the illegal-text branch below.
        if (BanManager.getInstance().hasRejectedRequest() && params.equals(BanManager.getInstance().getRejectedRequest())) {
            Toaster.showLong("请调整文案后重试");
            listener.onFailed("");
            return call;
        }

        ParamsBuilder request = RequestBuilder.newGetBuilder(
                        "/tuiwen/tts/api/c=" + cmd + "&v=3.0&t="
                                + TimeUtil.getTimestamp() + "&a=andpptczd")
                .setStaticPath()
                .addParam("cmd", RxHttpUtils.getTweetCmdStr(cmd));

        // Shapes the body: empty params send a null value, and text starting with "{" is decoded
        // to a HashMap and sent as an object. Any other text is sent as a plain string. Example:
        // "{\"id\":1}" becomes a map, while "abc" stays a string.
        if (StringUtil.isEmpty(params)) {
            request.addParam("param", null);
        } else {
            if (params.startsWith("{")) {
                Map map = GsonUtils.jsonToBean(params, HashMap.class);
                request.addParam("param", map);
            } else {
                request.addParam("param", params);
            }
        }

        // The subscription is kept so the caller can dispose it, for example when the screen goes
        // away.
        call = request.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                            try {
                                if ("1185".equals(cmd)) {
                                    NetBean netBean=GsonUtils.jsonToBean(response, NetBean.class);
                                    listener.onSuccess(netBean.getData());
                                    return;
                                }else if ("1017".equals(cmd)) {
                                    listener.onSuccess(response);
                                    return;
                                }

                                int code = 200;
                                ChatInfo data = null;
                                String message = "";
                                boolean failedReported = false;
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    code = jsonObject.getInt("code");
                                    message = jsonObject.getString("message");

                                    data = GsonUtils.jsonToBean(jsonObject.getString("data"), ChatInfo.class);
                                    if (405 == code) {
                                        listener.onFailed(message);
                                        failedReported = true;
                                    }

                                    // Here, running out of images or duration is detected by exact
                                    // message text, not by code. The user goes straight to the VIP
                                    // centre: argument 1 for a VIP, 0 otherwise. The failure is
                                    // reported once and marked.
                                    if ("剩余图片张数不足".equals(message)
                                            || "剩余视频时长不足".equals(message)) {
                                        if (ChargeCache.getInstance().isVip()) {
                                            Utils.goVipCenter(context, 1);
                                        } else {
                                            //非会员跳转
                                            Utils.goVipCenter(context, 0);
                                        }
                                        listener.onFailed(message);
                                        failedReported = true;
                                    }
                                } catch (Exception e) {
                                    ChatInfo bodyInfo = GsonUtils.jsonToBean(response, ChatInfo.class);
                                    if (null != bodyInfo) {
                                        code = bodyInfo.code;
                                        message = bodyInfo.message;
                                        data = bodyInfo.data;
                                    } else {
                                        // 二次解析
                                        JSONObject jsonObject = new JSONObject(response);
                                        code = jsonObject.getInt("code");
                                    }
                                }


                                // Same illegal-text bookkeeping as tweetRequest2, but it stores
                                // the params string itself.
                                if (message != null && message.contains("illegalTexts")) {
                                    //检测违规文字
                                    BanManager.getInstance().setRejectedRequest(params);
                                    listener.onFailed("200", GsonUtils.jsonToBean(message, IllegalBean.class).getIllegalTexts());
                                } else {
                                    if (null != data && (data.getIllegalTexts() != null && !data.getIllegalTexts().isEmpty())) {
                                        BanManager.getInstance().setRejectedRequest(params);
                                        listener.onFailed("200", data.getIllegalTexts());
                                    } else {
                                        BanManager.getInstance().setRejectedRequest("");
                                    }
                                }

                                // In this method, 406 bans the user through BanManager.banUser, as in
                                // ApiRequest. In tweetRequest2, the same code means images
                                // have run out. This branch also skips the user refresh and the
                                // final success/failure dispatch.
                                if (code == 406) {
                                    // Reports an empty failure before banUser; context must be an
                                    // Activity for the cast.
                                    listener.onFailed("");
                                    BanManager.getInstance().banUser((Activity) context, UserManager.getInstance().userId);
                                } else if ("用户id不存在".equals(message)) {
                                    // Sends the user to login and skips the refresh and the
                                    // success dispatch.
                                    Utils.goLogin((Activity) context);
                                    listener.onFailed("您尚未登录，请先登录!");
                                } else {
                                    // The shared refresh flag is only consumed on replies that are
                                    // neither a 406 nor an unknown user id.
                                    if (ChannelConfig.needsUserRefresh) {
                                        BanInfo banInfo = BanManager.getInstance().getBan(UserManager.getInstance().userId);
                                        ChannelConfig.needsUserRefresh = false;
                                        if (banInfo != null) {
                                            BanManager.getInstance().removeBan(UserManager.getInstance().userId);
                                            RxBus.get().post("refresh", new PageState("userinfo"));
                                        }
                                    }

                                    // Final dispatch: 200 gives the raw reply to onSuccess. Other
                                    // codes report the message unless an earlier branch already
                                    // did.
                                    if (code == 200) {// 200表示后端处理成功
                                        listener.onSuccess(response);
                                    } else if (!failedReported) {
                                        listener.onFailed(message);
                                    }
                                }
                            } catch (Exception e) {
                                // Parse or callback exceptions end as an empty failure with the
                                // stack trace printed.
                                listener.onFailed("");
                                e.printStackTrace();
                            }
                        },
                        (Throwable t) -> {
                            // Transport errors fire both onFailed overloads, as in tweetRequest2.
                            listener.onFailed("999", "数据获取失败");
                            listener.onFailed("数据获取失败");
                        });

        // Never null here, since subscribe always returns a Disposable. Null only comes from the
        // early returns.
        return call;
    }

}
