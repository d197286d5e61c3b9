/*
 * Layout-ID based activity base: onCreate sets the content from getLayoutId, applies the stored
 * language and a transparent light status bar, locks portrait by default, then runs initView and
 * wires the optional back button. It also hides the keyboard on taps outside the focused EditText,
 * shows and hides one reusable processing dialog from any thread, and restarts the app on state
 * restore when TrackerManager has no config.
 */
package com.welretix.pptczd.aiui.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvero.common.TrackerManager;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.app.aiui.dialog.ProcessingDialog;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.Utils;
import com.welretix.ppt.callback.HandlerDelegate;
import com.welretix.ppt.callback.KeyboardHelper;
import com.welretix.ppt.callback.ToastDelegate;

public abstract class BaseActivity extends AppCompatActivity implements ToastDelegate,
        HandlerDelegate, KeyboardHelper  {

    /**
     * Created on the first showLoading and kept for later calls.
     */
    protected ProcessingDialog messageDialog;
    /**
     * Last value passed to setTitleText, kept even without a title view.
     */
    protected String title = "";

    public String language;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content goes in first so findViewById works in initView and initBackButton.
        setContentView(getLayoutId());

        Utils.setStatusBarFullTransparent(this);
        // The cast assumes the stored preference value is a String.
        language = (String) SPUtils.get("language",  "zh-CN");
        Utils.setLanguage(this, language);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Layout extends under the status bar, whose icons are drawn dark for a light
            // background.
            getWindow().getDecorView().
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        
        // 设置竖屏显示
        if (isPortraitOnly()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 标题栏点击处理方法
     */
    private void onBackClick(View v) {
        finish();
    }

    private void init() {
        // initView runs before initBackButton, so a listener set on the back view in initView is
        // replaced by the finish handler.
        initView();
        initBackButton();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 初始化返回按钮，如果存在的话
     */
    protected void initBackButton() {
        View backView = findViewById(R.id.m_back_iv);
        if (backView != null) {
            backView.setOnClickListener(this::onBackClick);
        }
    }

    protected void setTitleText(String titleText) {
        this.title = titleText;
        TextView titleView = findViewById(R.id.m_title_tv);
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    /**
     * 点击输入框外部时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial press is checked, not moves or lifts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // With nothing focused, getCurrentFocus is null and the check returns false.
            if (isTouchOutsideEditText(view, event)) {
                hideKeyboard(view);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * msg is used only when the dialog is first built; later calls pass no message, so the first
     * one stays.
     */
    public void showLoading(String msg){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (messageDialog == null) {
                    // Both dialog callbacks are empty, so confirm and cancel trigger nothing here.
                    messageDialog = new ProcessingDialog(BaseActivity.this, msg, new ProcessingDialog.ConfirmCancelListener() {
                        @Override
                        public void onCancel2() {
                        }
                        @Override
                        public void onConfirm() {
                        }
                    });
                }
                messageDialog.showDialog();
            }
        });
    }

    public void hideLoading() {
        // Before any showLoading has built the dialog, this does nothing.
        if(messageDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageDialog.dismissDialog();
                }
            });
        }
    }

    protected void setStatusBarImmersion(View barView, boolean isDarkFont, boolean keyboardEnable) {
        // Differs from setNavigationBarImmersion only in passing barView to titleBar instead of
        // statusBarView.
        ImmersionBar.with(this)
                .titleBar(barView)
                .statusBarDarkFont(isDarkFont)
                .navigationBarDarkIcon(isDarkFont)
                .keyboardEnable(keyboardEnable)
                .keyboardMode(16)
                .init();
    }

    protected void setNavigationBarImmersion(View barView, boolean isDarkFont, boolean keyboardEnable) {
        ImmersionBar.with(this)
                .statusBarView(barView)
                .statusBarDarkFont(isDarkFont)
                .navigationBarDarkIcon(isDarkFont)
                .keyboardEnable(keyboardEnable)
                .keyboardMode(16)
                .init();
    }

    protected void applyStatusBarImmersion(View toolbar) {
        // Dark status font and navigation icons, keyboard handling off.
        setStatusBarImmersion(toolbar, true, false);
    }

    protected void applyNavigationBarImmersion(View bottomView) {
        setNavigationBarImmersion(bottomView, false, false);
    }

    protected void applyDefaultStatusBarImmersion() {
        setStatusBarImmersion(null, true, false);
    }

    /**
     * Subclasses return false to skip the portrait lock in onCreate.
     */
    protected boolean isPortraitOnly() {
        return true;
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // A null tracker config after restore leads to a full app restart; a missing
            // application is simply set again.
            if (null == TrackerManager.getInstance().getConfig()) {
                BaseApplication.getInstance().restartApp();
            } else if (null == TrackerManager.getInstance().getApplication()) {
                TrackerManager.getInstance().setApplication(BaseApplication.getInstance());
            }
        } catch (Exception e) {
            // Any exception from the checks also restarts the app.
            BaseApplication.getInstance().restartApp();
        }

    }

    public boolean isActivityDestroyed() {
        return isFinishing() || isDestroyed();
    }
}
