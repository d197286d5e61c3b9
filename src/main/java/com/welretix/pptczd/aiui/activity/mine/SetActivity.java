/*
 * Builds the settings screen. It shows the saved language, a row that is visible only when
 * AppConstants.sCachedFilePath equals "google", and account rows that are visible only while a
 * user is logged in; onResume refreshes those account rows. Every row goes through onViewClicked,
 * which opens the language or unregister screens, clears media caches, resets the app, signs out,
 * or withdraws privacy consent. The reset, sign-out and withdraw paths all call logout, which
 * sends request "1158", revokes the WeChat authorisation, clears the stored user, posts "userinfo"
 * on the RxBus "refresh" tag and finishes the screen.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.content.Intent;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.AppConstants;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.app.aiui.dialog.CommonTipsDialog;
import com.welretix.app.aiui.dialog.DialogHelper;
import com.welretix.pptczd.binding.SetActivityBinding;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import logging.core.util.LogUtil;

public class SetActivity extends BaseVBActivity<SetActivityBinding> {
    /**
     * Suffixes appended to the app's data directory to reach the folders emptied on reset.
     */
    public static final String SHARED_PREFS_PATH = "/shared_prefs";
    public static final String CACHE_PATH = "/cache";
    public static final String DATABASES_PATH = "/databases";
    /**
     * Only the withdraw-privacy dialog is kept here, so onDestroy can dismiss it; the other
     * dialogs are not tracked.
     */
    private CommonTipsDialog dialog;
    @Override
    protected void initView() {
        getBinding().titleBar.titleText.setText(R.string.设置);
        Utils.setStatusBar(this,getBinding().titleBar.statusBar);
        // The stored code picks the label: "zh-CN", also the default when nothing is saved, shows
        // follow-system; "zh" shows Chinese; any other code, such as "en", shows English.
        String languageCode = (String) SPUtils.get("language", "zh-CN");
        if (languageCode.equals("zh-CN")) {
            getBinding().languageValue.setText(getString(R.string.跟随系统));
        } else if (languageCode.equals("zh")) {
            getBinding().languageValue.setText(getString(R.string.中文));
        } else {
            getBinding().languageValue.setText(getString(R.string.英语));
        }

        if ("google".equals(AppConstants.sCachedFilePath)) {
            getBinding().googleOnlyLl.setVisibility(View.VISIBLE);
        } else {
            getBinding().googleOnlyLl.setVisibility(View.GONE);
        }

        // All rows share onViewClicked, which dispatches on the view id.
        getBinding().googleOnlyLl.setOnClickListener(this::onViewClicked);
        getBinding().languageLl.setOnClickListener(this::onViewClicked);
        getBinding().resetLl.setOnClickListener(this::onViewClicked);
        getBinding().unregisterLl.setOnClickListener(this::onViewClicked);
        getBinding().logoutTv.setOnClickListener(this::onViewClicked);
        getBinding().clearLl.setOnClickListener(this::onViewClicked);
        getBinding().withdrawPrivacyLl.setOnClickListener(this::onViewClicked);
    }

    public void logout() {
        // The server reply is only logged; the local sign-out below goes ahead without waiting for
        // it or checking it.
        ApiRequest.postRequest(SetActivity.this, "1158", "", new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                LogUtil.log(data);
            }
        });
        // With a null listener, the outcome of the WeChat revoke is not observed here.
        UMShareAPI.get(this).deleteOauth(SetActivity.this, SHARE_MEDIA.WEIXIN, null);
        UserManager.getInstance().clearUser();
        RxBus.get().post("refresh", new PageState("userinfo"));
        // Because logout finishes the screen, every caller closes it, including reset and privacy
        // withdrawal.
        SetActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, not only in initView, so the rows reflect a login or logout
        // made on another screen.
        if (UserManager.getInstance().isLoggedIn()) {
            getBinding().unregisterLl.setVisibility(View.VISIBLE);
            getBinding().logoutTv.setVisibility(View.VISIBLE);
        } else {
            getBinding().unregisterLl.setVisibility(View.GONE);
            getBinding().logoutTv.setVisibility(View.GONE);
        }
    }
    public void onViewClicked(View view) {
        if (view.getId() == R.id.m_language_ll) {
            startActivity(new Intent(this, SetLanguageActivity.class));
        } else if (view.getId() == R.id.m_reset_ll) {
            Utils.showTip(this,
                    getString(R.string.您是否要对应用进行重置),
                    getString(R.string.取消), getString(R.string.重置), new DialogItemClickListener() {
                        @Override
                        public void onItemsClick(int which) {
                            // Only which == 1 starts the reset; any other value does nothing.
                            if (which == 1) {
                                // logout runs first. Then the app root folder and the cache,
                                // databases and shared_prefs folders under the data directory are
                                // emptied, and restartApp is called last.
                                logout();
                                FileUtil.delAllFile(CommonConfig.getRootPath());
                                FileUtil.delAllFile(getApplicationInfo().dataDir + CACHE_PATH);
                                FileUtil.delAllFile(getApplicationInfo().dataDir + DATABASES_PATH);
                                FileUtil.delAllFile(getApplicationInfo().dataDir + SHARED_PREFS_PATH);
                                BaseApplication.getInstance().restartApp();
                            }
                        }
                    });
        } else if (view.getId() == R.id.m_clear_ll) {
            DialogHelper.createMessageDialog(SetActivity.this, getString(R.string.温馨提示),
                    getString(R.string.是否要清除缓存), getString(R.string.清除), getString(R.string.取消), new CommonTipsDialog.ButtonListener() {
                        @Override
                        public void onRightClick() {
                            // Only the conf, music and image folders are emptied, so login state
                            // and preferences stay, unlike on reset. The success toast is shown
                            // without checking the result of the deletion.
                            FileUtil.delAllFile(CommonConfig.getConfPath());
                            FileUtil.delAllFile(CommonConfig.getMusicPath());
                            FileUtil.delAllFile(CommonConfig.getImagePath());
                            ToastUtils.show(SetActivity.this, getString(R.string.清除缓存成功));
                        }

                        @Override
                        public void onLeftClick() {

                        }
                    });

        } else if (view.getId() == R.id.m_unregister_ll) {
            UnregisterActivity.start3(this);
        } else if (view.getId() == R.id.m_out_login_tv) {
            logout();
        } else if (view.getId() == R.id.withdraw_privacy_ll) {
            // Kept in the field so onDestroy can dismiss it if the screen closes while it is open.
            dialog = DialogHelper.createMessageDialog(
                    SetActivity.this,
                    "撤回隐私政策授权",
                    "如您撤回隐私政策授权，将无法体验APP的全部功能",
                    "确认撤回",
                    "我再想想",
                    new CommonTipsDialog.ButtonListener() {
                @Override
                public void onRightClick() {
                    // Removes the stored "version" entry, then starts LoginActivity with the
                    // boolean extra "key" set to true and a fade transition.
                    SPUtils.remove("version");
                    Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                    intent.putExtra("key", true);
                    SetActivity.this.startActivity(intent);
                    SetActivity.this.overridePendingTransition(R.anim.activity_alpha_in,R.anim.activity_alpha_out);
                    // logout, which also finishes this screen, is posted 500 ms later, so
                    // LoginActivity is started first.
                    postDelayed(()-> logoutLater(),500);
                }

                @Override
                public void onLeftClick() {

                }

                private void logoutLater() {
                    logout();
                }
            });
        }
    }
}
