/*
 * ViewBinding-based activity base: onCreate inflates the binding for the subclass's VB type
 * argument and sets it as content, makes the status bar transparent with dark icons, locks
 * portrait by default, then wires the optional back button and calls initView. Only the uiMode of
 * an override configuration survives. The activity is also the listener of its own reusable
 * processing dialog, hides the keyboard on taps outside the focused EditText, and restarts the app
 * when TrackerManager lacks config after restore.
 */
package com.welretix.pptczd.aiui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvero.common.TrackerManager;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.app.aiui.dialog.ProcessingDialog;
import com.welretix.pptczd.utils.Utils;
import com.welretix.ppt.callback.HandlerDelegate;
import com.welretix.ppt.callback.KeyboardHelper;
import com.welretix.ppt.callback.ToastDelegate;
import logging.core.util.LogUtil;

/**
 * Being its own ConfirmCancelListener lets showLoading pass this to the dialog; subclasses react
 * by overriding onConfirm and onCancel2.
 */
public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity implements ToastDelegate, HandlerDelegate, KeyboardHelper, ProcessingDialog.ConfirmCancelListener {

    protected VB binding;
    protected ProcessingDialog messageDialog;
    protected String title = "";

    public String language;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // VB is resolved from the subclass's generic type argument; on failure the error is
            // only logged, binding stays null and no content view is set, yet setup continues.
            binding = com.dylanc.viewbinding.ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
        }

        Utils.setStatusBarFullTransparent(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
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
        // Dropped so the view tree is not held past destruction.
        binding = null;
    }

    /**
     * 标题栏点击处理方法
     */
    private void onBackClick(View v) {
        finish();
    }

    private void init() {
        // initBackButton runs first, so initView may replace the default finish listener on the
        // back view.
        initBackButton();
        initView();
    }

    protected abstract void initView();

    /**
     * Data set-up hook for subclasses; empty here and not called by this class.
     */
    protected void initData() {
    }

    /**
     * Null before onCreate, after a failed inflation and after onDestroy.
     */
    public VB getBinding() {
        return binding;
    }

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
        // The title is stored even when the layout lacks m_title_tv.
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
        // Only presses are checked; with no focused view the hit test returns false and nothing is
        // hidden.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, event)) {
                hideKeyboard(view);
            }
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Keeps only the requested uiMode: the override is overwritten with the base context's
        // configuration, then uiMode is put back. A request for night mode plus a larger font
        // scale ends as night mode with the base font scale.
        if (overrideConfiguration != null)
        {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    public void showLoading(String msg){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built once with the first msg and this activity as listener; later calls reuse
                // it.
                if (messageDialog == null) {
                    messageDialog = new ProcessingDialog(BaseVBActivity.this, msg , BaseVBActivity.this);
                }
                messageDialog.showDialog();
            }
        });
    }

    public boolean isActivityDestroyed() {
        // True from finish() onward.
        return isFinishing() || isDestroyed();
    }

    public void hideLoading() {
        // After destruction nothing is posted, so no dismissal is queued for a destroyed activity.
        if (isDestroyed()) {
            return;
        }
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
        // Same chain as setNavigationBarImmersion except that barView goes to titleBar.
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

    protected boolean isPortraitOnly() {
        // Subclasses return false to skip the portrait lock in onCreate.
        return true;
    }

    /**
     * Empty default for the dialog callback; subclasses override to respond.
     */
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel2() {

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A null tracker config after restore triggers an app restart, as does any exception; a
        // missing application is set again.
        try {
            if (null == TrackerManager.getInstance().getConfig()) {
                BaseApplication.getInstance().restartApp();
            } else if (null == TrackerManager.getInstance().getApplication()) {
                TrackerManager.getInstance().setApplication(BaseApplication.getInstance());
            }
        } catch (Exception e) {
            BaseApplication.getInstance().restartApp();
        }

    }
}
