/*
 * A view-binding fragment base that uses the message-dialog hooks to show a LoadingDialog2 instead
 * of a text dialog.
 */
package com.welretix.pptczd.aiui.fragment;

import androidx.viewbinding.ViewBinding;

import com.welretix.pptczd.callback.ChatCallback;
import com.welretix.pptczd.callback.MessageAware;
import com.welretix.app.aiui.dialog.LoadingDialog2;
import com.welretix.ppt.aiui.fragment.BaseVBFragment;

public abstract class BaseVBAILoadFragment<VB extends ViewBinding> extends BaseVBFragment<VB> implements ChatCallback, MessageAware {

    /**
     * Ignores the message text. On the UI thread, it creates the loading dialog on first use,
     * restarts its progress from 0 on every call, and then shows it.
     */
    @Override
    public void showMessageDialog(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(requireActivity());
                }
                loadingDialog.startFakeProgress(0);
                loadingDialog.show();
            }
        });
    }

    protected LoadingDialog2 loadingDialog;

    @Override
    public void dismissMessageDialog() {
        // Does nothing if the dialog was never created by showMessageDialog.
        if (loadingDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });

        }
    }
}
