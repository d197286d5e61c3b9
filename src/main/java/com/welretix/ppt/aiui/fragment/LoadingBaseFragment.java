/*
 * Base fragment that holds one shared ProcessingDialog for loading state, plus helpers that
 * configure ImmersionBar for the status and navigation bars. showLoading creates the dialog on
 * first use and afterwards only updates its message. hideLoading cancels it unless onDestroy has
 * set destroyed. Both post their work to the activity's UI thread, so background callbacks can
 * call them.
 */
package com.welretix.ppt.aiui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.welretix.ppt.callback.ContextDelegate;
import com.welretix.ppt.callback.HandlerDelegate;
import com.welretix.ppt.callback.ToastDelegate;
import com.welretix.app.aiui.dialog.ProcessingDialog;

public class LoadingBaseFragment extends Fragment implements ToastDelegate, ContextDelegate, HandlerDelegate {
    protected ProcessingDialog loadingDialog;

    /**
     * Uses the statusBarView chain with the same flag for dark status font and dark navigation
     * icons, and with keyboard handling on.
     */
    protected void setupImmersiveBar(View view, boolean enable) {
        setupImmersiveBarForView(view, enable, true);
    }

    /**
     * The enable flag goes to both statusBarDarkFont and navigationBarDarkIcon; this variant starts the chain with titleBar,
     * while setupImmersiveBarForView starts with statusBarView.
     */
    protected void setupImmersiveBarWithTitle(View view, boolean enable, boolean status) {
        com.gyf.immersionbar.ImmersionBar.with(this).titleBar(view)
                .statusBarDarkFont(enable)
                .navigationBarDarkIcon(enable)
                .keyboardEnable(status)
                .keyboardMode(16)
                .init();
    }

    /**
     * The dialog is built on the first call and reused after that. Its confirm and cancel
     * listeners are empty, so pressing them does nothing beyond what the dialog itself does.
     */
    public void showLoading(String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new ProcessingDialog(getActivity(), msg, new ProcessingDialog.ConfirmCancelListener() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel2() {

                        }
                    });
                } else {
                    loadingDialog.setMessage(msg);
                }
                loadingDialog.showDialog();
            }
        });
    }

    protected void setupImmersiveBarTop(View view){
        setupImmersiveBarSimple(view, true);
    }
    /**
     * Set in onDestroy; hideLoading checks it before touching the dialog.
     */
    boolean destroyed;

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Delegates to the titleBar variant with keyboard handling always enabled.
     */
    protected void setupImmersiveBarSimple(View view, boolean status) {
        setupImmersiveBarWithTitle(view, status, true);
    }

    protected void setupImmersiveBarForView(View view, boolean enable, boolean status) {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarView(view)
                .statusBarDarkFont(enable)
                .navigationBarDarkIcon(enable)
                .keyboardEnable(status)
                .keyboardMode(16)
                .init();
    }

    /**
     * Does nothing if the dialog was never created or the fragment is already destroyed; otherwise
     * it cancels the dialog on the UI thread.
     */
    public void hideLoading() {
        if (loadingDialog != null &&  !destroyed) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.cancel();
                }
            });
        }
    }

}
