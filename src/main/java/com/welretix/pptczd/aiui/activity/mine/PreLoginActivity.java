/*
 * Shows the pre-login screen, where the user can sign in with WeChat, switch to the account login
 * screen, read the terms or privacy pages, or leave. A WeChat sign-in needs the consent box ticked
 * first. The agreed flag tracks it and the check icon toggles it; if it is not ticked, a consent
 * dialog appears whose confirmation ticks it and starts the sign-in. The UMeng auth listener turns
 * the WeChat profile map into ParamsInfos and hands it to LoginManager, whose callbacks go through
 * resultHandler, which finishes the activity. The screen also closes itself when "hide_logining"
 * or "login_complete" arrives on the RxBus "refresh" tag, which needs the registration made in
 * initView and undone in onDestroy.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.BaseActivity;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.app.aiui.dialog.DialogHelper;
import com.welretix.pptczd.chargecache.LoginManager;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.ParamsInfos;
import com.welretix.pptczd.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class PreLoginActivity extends BaseActivity implements View.OnClickListener, LoginManager.LoginCallback {
    /**
     * Obtained in initView; every WeChat sign-in starts through it and reports back to
     * authListener.
     */
    UMShareAPI shareApi;
    ImageView choiceIcon;
    /**
     * Consent state for the terms: false on each launch, flipped by the check icon and set true
     * when the consent dialog is confirmed. Only the WeChat button reads it.
     */
    boolean agreed = false;
    /**
     * A failure to start the activity is caught and printed, so callers never see an exception
     * from here.
     */
    public static void launch(Context context) {
        try {
            Intent intent = new Intent(context, PreLoginActivity.class);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loginWithInfos(ParamsInfos userInfo) {
        // This activity is both the context and the LoginCallback, so the result arrives in
        // onSuccess or onFailed below, and both finish the screen.
        LoginManager.getInstance(PreLoginActivity.this).loginWithPassword(userInfo, PreLoginActivity.this);
    }

    @Override
    protected void initView() {
        // Without this registration onRefresh never receives "refresh" events.
        RxBus.get().register(this);
        findViewById(R.id.exitBtn).setOnClickListener(this);
        findViewById(R.id.sign_weixin_btn).setOnClickListener(this);
        findViewById(R.id.sign_other_btn).setOnClickListener(this);
        findViewById(R.id.user_statement).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
        choiceIcon = findViewById(R.id.m_choice_iv);
        choiceIcon.setOnClickListener(this);
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.exitBtn) {
            // Tells "refresh" subscribers about the "userinfo" state; onRefresh in this class
            // ignores that key, so it is the finish() call that closes the screen.
            RxBus.get().post("refresh", new PageState("userinfo"));
            PreLoginActivity.this.finish();
            overridePendingTransition(R.anim.exportclose,0);
        } else if (id == R.id.sign_weixin_btn) {
            if (!agreed){
                // Ask for consent first; confirming it also starts the WeChat login
                DialogHelper.showConsentDialog(PreLoginActivity.this, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        agreed = true;
                        choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
                        // Unlike the already-agreed branch, no loading view is shown here;
                        // "logining" is posted on the refresh tag and the screen finishes at once.
                        shareApi.getPlatformInfo(PreLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                        RxBus.get().post("refresh", new PageState("logining"));
                        PreLoginActivity.this.finish();
                    }
                });
            } else {
                shareApi.getPlatformInfo(PreLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                // With consent already given, the screen stays open behind a loading view until a
                // callback finishes it.
                showLoading(getString(R.string.登录中_));
            }
        } else if (id == R.id.sign_other_btn) {
            startActivity(new Intent(PreLoginActivity.this, LoginActivity.class));
            PreLoginActivity.this.finish();
        } else if (id == R.id.m_choice_iv) {
            // Toggles consent and keeps the icon in step: blue when agreed, unchosen otherwise.
            if (agreed){
                agreed = false;
                choiceIcon.setImageResource(R.mipmap.icon_unchoose);
            }else {
                agreed = true;
                choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
            }
        } else if (id == R.id.user_statement) {
            HelpActivity.start2(this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
        } else if (id == R.id.privacy) {
            HelpActivity.start2(this,getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPricacyUrl());
        }
    }

    @Override
    protected boolean isPortraitOnly() { return false; }
    @Override protected int getLayoutId() { return R.layout.activity_prelogin;}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Hides the loading view from the WeChat branch in case the screen closes while it is
        // still shown.
        hideLoading();
    }

    /**
     * Only onComplete carries profile data; onError and onCancel post "hide_logining" and close
     * the screen.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) { }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Only platforms whose name contains "wx" are handled; any other completion is ignored
            // and leaves the screen open.
            if (share_media.getName().contains("wx")) {
                ParamsInfos userInfo = new ParamsInfos();
                userInfo.authtype = "weixin";
                userInfo.authname = map.get("name");
                // The password is the union id with a fixed suffix appended, and the bare union id
                // is also sent as authunionid.
                userInfo.authpassword = map.get("unionid") + "omi";
                userInfo.authunionid = map.get("unionid");
                userInfo.name = map.get("name");
                // Gender "男" maps to "m"; any other value maps to "f".
                userInfo.sex = map.get("gender").equals("男") ? "m" : "f";
                // Contact fields are sent as empty strings rather than left unset.
                userInfo.qq = "";
                userInfo.telephone = "";
                userInfo.weixin = "";
                userInfo.email = "";
                userInfo.photo = map.get("iconurl");
                loginWithInfos(userInfo);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            RxBus.get().post("refresh", new PageState("hide_logining"));
            // A null throwable gives no message, which selects the fallback toast: the return-code
            // text followed by i, e.g. code 2 shows that text with 2 appended.
            String errMsg = throwable == null ? null : throwable.getMessage();
            // A message containing "没有安装应用" is replaced by the install-WeChat prompt; any other
            // message is shown as it is.
            if (errMsg != null && errMsg.contains("没有安装应用"))
                ToastUtils.show(PreLoginActivity.this, getString(R.string.请先安装微信));
            else
                ToastUtils.show(PreLoginActivity.this, errMsg != null ? errMsg : getString(R.string.返回码) + i);
            PreLoginActivity.this.finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            RxBus.get().post("refresh", new PageState("hide_logining"));
            PreLoginActivity.this.finish();
        }
    };
    @SuppressLint("HandlerLeak")
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    Toast.makeText(PreLoginActivity.this, getString(R.string.登录失败_) + result, Toast.LENGTH_SHORT).show();
                default:
                    break;
            }
            PreLoginActivity.this.finish();
        }
    };
    @Override
    public void onSuccess() {
        // what 0 has no case, so the handler only finishes the screen.
        Message msg = new Message();
        msg.what = 0;
        resultHandler.sendMessage(msg);

        // A second finish is queued 2000 ms later.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                PreLoginActivity.this.finish();
            }
        }, 2000);
    }

    @Override
    public void onFailed(String msg) {
        Message message = new Message();
        message.what = 1;
        message.obj = msg;
        // finish() is called here directly as well as in the handler.
        resultHandler.sendMessage(message);
        PreLoginActivity.this.finish();
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("refresh")}
    )
    public void onRefresh (PageState pageState) {
        String key = pageState.key;
        if ("hide_logining".equals(key) || "login_complete".equals(key)) {
            finish();
        }
    }
}
