/*
 * Splash screen that holds back SDK start-up until the user accepts the privacy terms for the
 * current app version code. initView compares the stored version with the current one: on a match
 * it runs init at once, otherwise it shows a privacy dialog that cannot be cancelled. Acceptance
 * (dialog confirm, statement dialog, or an "agree_xieyi" RxBus event) stores the version and calls
 * init. init initialises the SDKs, fetches remote config and then opens MainActivity after a
 * delay. Refusal (cancel, back key or "refuse_xieyi") reports a denied grant and shows a second
 * statement dialog, whose decline button ends the process.
 */
package com.welretix.pptczd.aiui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welretix.app.AppConfig;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.mine.HelpActivity;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.app.aiui.dialog.StatementDialogs;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.TokenManager;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import com.umeng.commonsdk.UMConfigure;
import logging.core.util.LogUtil;

/**
 * 闪屏页
 */

public class SplashActivity extends BaseActivity {
    private static final int MSG_SHOW_STATEMENT = 2000;
    /**
     * Holds the version code at acceptance, so a new version code shows the dialog again; for
     * example stored 12 and current 13 give the dialog.
     */
    public static final String KEY_VERSION = "version";

    private static final int MSG_GO_MAIN = 1;

    private static final int MSG_SHOW_AGREEMENT = 2;
    private StatementDialogs.StatementDialog privacyDialog;
    /**
     * Every UI step (statement dialog, navigation, opening an agreement) goes through this one
     * Handler by message code. It is created on the main thread, so those steps run there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_STATEMENT:
                    showStatementDialog();
                    break;
                case MSG_GO_MAIN:
                    goToMain();
                    break;
                case MSG_SHOW_AGREEMENT:
                    //查看协议
                    int type = msg.arg1;
                    if (type == 1) {
                        HelpActivity.start2(SplashActivity.this, "用户服务条款", (String) msg.obj);
                    } else {
                        HelpActivity.start2(SplashActivity.this, getString(R.string.app_name) + "隐私政策", (String) msg.obj);
                    }
                    break;

            }
            return false;
        }
    });

    private void showPrivacyDialog() {
        privacyDialog = new StatementDialogs.StatementDialog(this);
        // Not cancellable by back or an outside touch, so it closes only through its callback
        // buttons.
        privacyDialog.setCancelable(false);
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.setCallback(new StatementDialogs.StatementCallback() {
            @Override
            public void onCancel(CommonDialog dialog) {
                dialog.dismiss();
                // Refusal is reported to the analytics SDK before the statement dialog is queued.
                UMConfigure.submitPolicyGrantResult(SplashActivity.this, false);
                SPUtils.put("agree_permission", false);
                handler.sendEmptyMessage(MSG_SHOW_STATEMENT);
            }

            @Override
            public void onConfirm(CommonDialog dialog) {
                //同意保存当前版本号,隐私权限协议
                dialog.dismiss();
                // Saving the current version code first means the next launch skips the dialog.
                SPUtils.put(KEY_VERSION, Utils.getVersionCode());
                init();
            }
        });
        privacyDialog.show();
    }

    private void goToMain() {
        // Clears pending messages so a second MSG_GO_MAIN cannot start MainActivity twice.
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * 初始化SDK
     */
    private void init() {
        SPUtils.put("agree_permission", true);
        BaseApplication.getInstance().initSdks();
        // Token refresh and navigation wait for the config callback; the splash stays until it
        // fires.
        RemoteConfig.getInstance().fetchConfig(new RemoteConfig.FinishCallback() {
            @Override
            public void finish() {
                TokenManager.getInstance().scheduleRefresh();
                checkUserAndNext();
            }
        });
    }

    private void checkUserAndNext() {
        // Tracking starts only when no UA value is stored yet.
        if (StringUtil.isEmpty(AppConfig.getInstance().getUa())) {
            BaseApplication.getInstance().initTracking();
        }
        // Shows the splash for 1500 ms before MSG_GO_MAIN opens MainActivity.
        handler.sendEmptyMessageDelayed(MSG_GO_MAIN, 1500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        // A fresh install has nothing stored and reads the default 0.
        if ((int) SPUtils.get(KEY_VERSION, 0) == Utils.getVersionCode()) {
            init();
        } else {
            showPrivacyDialog();
        }
    }

    private void showStatementDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        // show() comes first so the dialog is created; setContentView afterwards replaces the
        // default alert layout with the custom one.
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_statement);
        String desc = "感谢您使用" + getString(R.string.app_name) + "软件，在使用我们的软件前请您仔细阅读《隐私政策》及《用户协议》、为保证您可以正常使用本软件所有功能，请同意我们的协议。";
        TextView contentText = dialog.findViewById(R.id.content);
        SpannableString spannableString = new SpannableString(desc);
        // Marks every match. Both bracketed titles are 6 characters, hence index + 6. Type 1 opens
        // the user terms and type 2 the privacy page.
        int index = desc.indexOf("《用户协议》");
        while (index != -1) {
            spannableString.setSpan(new UrlSpan(this, 1, Utils.getUserStatementUrl()), index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index++;
            index = desc.indexOf("《用户协议》", index);
        }
        index = desc.indexOf("《隐私政策》");
        while (index != -1) {
            spannableString.setSpan(new UrlSpan(this, 2, Utils.getPricacyUrl()), index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index++;
            index = desc.indexOf("《隐私政策》", index);
        }
        contentText.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.findViewById(R.id.agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "version" is the same key as KEY_VERSION, so this acceptance also skips the
                // dialog next launch.
                SPUtils.put("version", Utils.getVersionCode());
                init();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.disagreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出应用,Kill掉应用进程
                System.exit(0);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Drops a pending delayed MSG_GO_MAIN so MainActivity does not start after the splash is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.log("onKeyDown");
        // The back key is taken over only while the privacy dialog shows; in every other case
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && privacyDialog != null) {
            if (privacyDialog.isShowing()) {
                //拒绝隐私协议
                UMConfigure.submitPolicyGrantResult(SplashActivity.this, false);
                SPUtils.put("agree_permission", false);
                handler.sendEmptyMessage(MSG_SHOW_STATEMENT);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(PageState state) {
        String key = state.key;
        // Any other key on the "refresh" tag falls through and is ignored.
        switch (key) {
            case "agree_xieyi":
                SPUtils.put(KEY_VERSION, Utils.getVersionCode());
                init();
                break;
            case "refuse_xieyi":
                //拒绝隐私协议
                UMConfigure.submitPolicyGrantResult(SplashActivity.this, false);
                SPUtils.put("agree_permission", false);
                handler.sendEmptyMessage(MSG_SHOW_STATEMENT);
                break;
        }

    }

    /**
     * Turns a tap on an agreement title into a MSG_SHOW_AGREEMENT message, so HelpActivity opens
     * through the shared handler.
     */
    private class UrlSpan extends ClickableSpan {
        private Context activity;
        private String url;
        int type;

        public UrlSpan(SplashActivity splashActivity, int type, String url) {
            this.activity = splashActivity;
            this.url = url;
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            Message msg = handler.obtainMessage(MSG_SHOW_AGREEMENT);
            msg.obj = url;
            msg.arg1 = type;
            msg.sendToTarget();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //设置颜色和没有下划线
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }

}
