/*
 * Activity base that replaces the parent's loading dialog with a progress dialog, creating it
 * lazily on the UI thread and reusing it.
 */
package com.welretix.pptczd.aiui.activity;

import androidx.viewbinding.ViewBinding;

import com.welretix.app.aiui.dialog.LoadingDialog2;
import com.welretix.ppt.callback.KeyboardHelper;

public abstract class BaseAILoadVBActivity<VB extends ViewBinding> extends BaseVBActivity<VB>
        implements KeyboardHelper {

    protected LoadingDialog2 loadingDialog;

    /**
     * msg is not used; each call runs startFakeProgress(0) on the same dialog before show.
     */
    @Override
    public void showLoading(String msg){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(BaseAILoadVBActivity.this);
                }
                loadingDialog.startFakeProgress(0);
                loadingDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Nothing is posted before the first showLoading has created the dialog.
        if(loadingDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
        }
    }

}
