/*
 * Wraps a ZLoadingDialog with a spinning indicator and a hint line that a background thread fills
 * with simulated percentages. showDialog shows the loading view and starts the thread. dismiss and
 * cancel interrupt the thread before closing the view, and starting again first stops any earlier
 * thread. The thread only sleeps and calls updateProgress, which hands each text change to the UI
 * thread, so the context passed in must be an Activity. Tapping the loading view cancels it.
 */
package com.welretix.app.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

public class ProcessingDialog {
    private Context context;
    private Dialog dialog;
    private ConfirmCancelListener callback;
    private ZLoadingDialog loadingView;
    private Thread progressThread;

    public ProcessingDialog(Context mContext, String msgStr, ConfirmCancelListener callback) {
        this.context = mContext;
        this.callback = callback;

        loadingView = new ZLoadingDialog(mContext);
        loadingView
                .setLoadingBuilder(Z_TYPE.CIRCLE_CLOCK)
                .setLoadingColor(Color.parseColor("#3A9FFB"))
                .setHintText(msgStr)
                .setHintTextSize(16)
                .setDurationTime(0.5)
                .setCanceledOnTouchOutside(false)
                .setDialogBackgroundColor(Color.parseColor("#cc111111"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancel();
                    }
                });
        // Back and outside touches are disabled, so the dialog closes through the click listener
        // or the dismiss and cancel methods.
        loadingView.setCancelable(false);
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.setHintTextColor(Color.parseColor("#ffffff"));
    }

    private void startSimulatedProgress() {
        // 模拟进度更新，先等待1.5秒，再每65毫秒更新一次进度值
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Timing: 1500 ms, then 101 updates 65 ms apart (about 6.6 s), so a full run
                    // takes roughly 8.1 s.
                    Thread.sleep(1500);
                    for (int i = 0; i <= 100; i++) {
                        Thread.sleep(65); // 每65毫秒更新一次进度
                        updateProgress(i); // 更新进度
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        // Any earlier thread is interrupted first, so repeated showDialog calls keep a single
        // updater.
        stopSimulatedProgress();
        progressThread = new Thread(runnable);
        progressThread.start(); // 启动线程以执行模拟进度
    }

    private void stopSimulatedProgress() {
        if (progressThread != null) {
            progressThread.interrupt();
            progressThread = null;
        }
    }

    /**
     * Shows the dialog and starts the simulated progress in its hint line.
     */
    public void showDialog() {
        loadingView.show();
        startSimulatedProgress();
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public boolean isShowing() {
        return loadingView.isShowing();
    }

    public void cancel() {
        stopSimulatedProgress();
        loadingView.cancel();
    }

    public void dismiss() {
        stopSimulatedProgress();
        loadingView.dismiss();
    }

    public void setMessage(String msg) {
        loadingView.setHintText(msg);
    }

    public void updateProgress(final int progress) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Values 0 to 98 show as a percentage; 99 and 100 switch to the closing text.
                if (progress < 99) {
                    loadingView.setHintText("处理中" + progress + "%");
                } else {
                    loadingView.setHintText("即将完成。。。");
                }
            }
        });
    }

    public void onDismissed() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public interface ConfirmCancelListener {
        void onConfirm();

        void onCancel2();
    }
}
