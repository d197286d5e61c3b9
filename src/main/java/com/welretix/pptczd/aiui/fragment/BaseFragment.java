/*
 * A base fragment that offers ImmersionBar setup helpers and shows or dismisses one reusable
 * MessageDialog on the UI thread. It also forwards view-creation, visibility, resume and pause
 * events to the tracking helpers. Subclasses call one of the setup methods with their top view;
 * the helpers differ in whether that view is registered as the status-bar view or as the title
 * bar, and in their dark-font and keyboard flags. The destroyed flag, set in onDestroy, stops
 * dismissMessageDialog from posting work after destruction.
 */
package com.welretix.pptczd.aiui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.gravity.android.aop.FragmentTrackHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.welretix.pptczd.callback.ChatCallback;
import com.welretix.pptczd.callback.CoinsEarner;
import com.welretix.pptczd.callback.MessageAware;
import com.welretix.pptczd.aiui.dialog.MessageDialog;
import com.welretix.pptczd.utils.GravityEngineHelper;

public class BaseFragment extends Fragment implements CoinsEarner, MessageAware, ChatCallback {

    /**
     * Registers the view as the status-bar view with keyboard handling enabled.
     */
    protected void setupImmersiveBar(View view, boolean darkFont) {
        setupImmersiveBarForView(view, darkFont, true);
    }

    protected void setupImmersiveBarSimple(View view, boolean darkFont) {
        setupImmersiveBarWithPadding(view, darkFont, true);
    }

    /**
     * Uses the view as a title bar instead of a status-bar view; darkFont drives both the
     * status-bar font and the navigation-bar icons, and fitsSys is passed to keyboardEnable.
     */
    protected void setupImmersiveBarWithPadding(View view, boolean darkFont, boolean fitsSys) {
        ImmersionBar.with(this).titleBar(view)
                .statusBarDarkFont(darkFont).navigationBarDarkIcon(darkFont)
                .keyboardEnable(fitsSys).keyboardMode(16)
                .init();
    }

    protected void setupImmersiveBarDefault(View view) {
        setupImmersiveBarSimple(view, true);
    }

    protected void setupImmersiveBarForView(View view, boolean darkFont, boolean fitsSys) {
        ImmersionBar.with(this).statusBarView(view)
                .statusBarDarkFont(darkFont).navigationBarDarkIcon(darkFont)
                .keyboardEnable(fitsSys).keyboardMode(16)
                .init();
    }

    protected MessageDialog messageDialog;

    /**
     * Builds the dialog only on the first call, with callbacks that do nothing; later calls reuse
     * it and only swap the text, so at most one dialog instance is held.
     */
    public void showMessageDialog(String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (messageDialog == null) {
                    messageDialog = new MessageDialog(getActivity(), message, new MessageDialog.MessageDialogCallback() {
                        @Override
                        public void onDialogConfirm() {

                        }

                        @Override
                        public void onDialogCancel() {

                        }
                    });
                } else {
                    messageDialog.setMessage(message);
                }
                messageDialog.showDialog();
            }
        });
    }

    /**
     * Set once in onDestroy and never cleared here.
     */
    boolean destroyed;

    public void dismissMessageDialog() {
        if (messageDialog != null && !destroyed) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageDialog.dismissDialog();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports the screen to the engine helper before the fragment-tracking hook sees the new
        // view.
        GravityEngineHelper.getInstance().trackViewScreen(this);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
}
