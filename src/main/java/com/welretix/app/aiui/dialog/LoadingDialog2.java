/*
 * Shows a centered loading dialog whose title moves through three stages while a fake progress bar
 * fills. startFakeProgress posts one tick at a time on its own Handler, and each tick posts the
 * next. When the bar reaches its max in the first two stages, the next stage starts from zero with
 * a longer delay. dismiss resets the title, bar and label to the first stage and drops pending
 * ticks, so the same instance can be shown again. The views exist only after onCreate, which runs
 * on the first show.
 */
package com.welretix.app.aiui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretix.app.R;
import com.welretix.ppt.callback.HandlerDelegate;

public class LoadingDialog2 extends AlertDialog implements HandlerDelegate {
    Context context;
    private TextView mTitleTv;
    private TextView mProgressTv;
    private ProgressBar mProgressView;
    private int mCurrentProgress = 0;
    private static final int PROGRESS_INCREMENT = 1;
    private Handler mProgressHandler;
    /**
     * Static, so a delay set by one instance applies to every instance; a type other than 0, 1 or
     * 2 keeps the last value.
     */
    private static int DELAY_TIME = 60;
    private int mTitleIndex = 0;
    private String mText = "生成中,请稍后";
    private String[] mTitles = new String[]{"生成中,请稍后", "优化中,请稍后", "合并中,请稍后"};
    /**
     * Read only in onCreate, so setTextGone must be called before the first show.
     */
    private boolean isShowText = true;

    public LoadingDialog2(@NonNull Context context, String mText) {
        super(context, R.style.Loading_Layout);
        this.context = context;
        this.mText = mText;
    }

    public LoadingDialog2(@NonNull Context context) {
        super(context, R.style.Loading_Layout);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mTitleIndex = 0;
        mCurrentProgress = 0;
        // The views are set in onCreate, so dismiss expects the dialog to have been shown once.
        mTitleTv.setText(mTitles[mTitleIndex]);
        mProgressView.setProgress(mCurrentProgress);
        mProgressTv.setText(String.format("%d%%", mCurrentProgress));
        // the handler only exists once fake progress has been started
        if (mProgressHandler != null) {
            mProgressHandler.removeCallbacksAndMessages(null);
        }
        removeAllCallbacks();
    }

    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void hideDialogDelay() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        if (mWindow != null) {
            mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindow.setWindowAnimations(R.style.IOSAnimStyle);
            mWindow.setGravity(Gravity.CENTER);
            mWindow.setContentView(R.layout.dialog_loading2);
            mTitleTv = mWindow.findViewById(R.id.txt_info);
            mProgressTv = mWindow.findViewById(R.id.progress_tv);
            mProgressView = mWindow.findViewById(R.id.progress_bar);
            if (!isShowText) {
                mTitleTv.setVisibility(View.GONE);
            }
            mTitleTv.setText(mText);
        }
        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void setTextGone() {
        isShowText = false;
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
            // Ten seconds after showing, the dialog is made non-cancelable again, undoing a
            // setCancelable(true) made in between, such as the one in stage 2.
            postDelayed(new Runnable() {
                public void run() {
                    setCancelable(false);
                }
            }, 10000);
        }

    }

    public void showDialogWithText(String text) {
        // Before the first show the view does not exist yet, so the text is ignored and onCreate
        // shows mText instead.
        if (mTitleTv != null) {
            mTitleTv.setText(text);
        }
        if (!isShowing())
            show();

    }

    public void startFakeProgress(int type) {
        if (mProgressHandler == null) {
            mProgressHandler = new Handler();
        }

        switch (type) {
            case 0:
                DELAY_TIME = 60;
                break;
            case 1:
                DELAY_TIME = 600;
                break;
            case 2:
                DELAY_TIME = 1000;
                break;
        }

        // Each tick adds 1, so with a bar max of 100 stage 0 takes 100 ticks of 60 ms (about 6 s)
        // and stage 1 about 60 s.
        mProgressHandler.postDelayed(new Runnable() {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            public void run() {
                mCurrentProgress += PROGRESS_INCREMENT;
                // In the last stage the value is held at 99 and the dialog becomes cancelable;
                // while 99 is below the max, the chain keeps ticking every 1000 ms at 99.
                if (type == 2 && mCurrentProgress >= 99) {
                    mCurrentProgress = 99;
                    setCancelable(true);
                }
                mProgressView.setProgress(mCurrentProgress);
                mProgressTv.setText(String.format("%d%%", mCurrentProgress));

                if (mCurrentProgress < mProgressView.getMax()) {
                    startFakeProgress(type);
                } else {
                    // Stages 0 and 1 hand over to the next title and restart from zero; stage 2
                    // has no successor, so the chain ends there.
                    if (type < mTitles.length - 1) {
                        mTitleIndex = type + 1;
                        mTitleTv.setText(mTitles[mTitleIndex]);
                        mCurrentProgress = 0;
                        mProgressView.setProgress(mCurrentProgress);
                        startFakeProgress(mTitleIndex);
                    }
                }
            }
        }, DELAY_TIME);
    }


}
