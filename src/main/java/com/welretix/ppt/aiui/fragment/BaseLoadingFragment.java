package com.welretix.ppt.aiui.fragment;

import androidx.viewbinding.ViewBinding;

import com.welretix.app.aiui.dialog.LoadingDialog2;
import com.welretix.ppt.callback.HandlerDelegate;
import com.welretix.ppt.callback.KeyboardHelper;

/**
 * The loading dialog is created lazily on the first showLoading and reused afterwards.
 */
public abstract class BaseLoadingFragment<VB extends ViewBinding> extends BaseVBFragment<VB> implements HandlerDelegate, KeyboardHelper {

    protected LoadingDialog2 loadingDialog2;
    @Override
    public void showLoading(String message) {
        post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog2 == null) {
                    loadingDialog2 = new LoadingDialog2(requireActivity());
                }
                // Restarts the progress from 0 each time, even when the dialog is reused.
                loadingDialog2.startFakeProgress(0);
                loadingDialog2.show();
            }
        });
    }


    @Override
    public void hideLoading() {
        // Posted behind any pending showLoading, so a hide that comes before the dialog is made
        // still dismisses it. Before any showLoading it does nothing, since no dialog exists yet.
        post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog2 != null) {
                    loadingDialog2.dismiss();
                }
            }
        });
    }
}
