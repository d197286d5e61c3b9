package com.welretix.pptczd.utils;

import android.os.CountDownTimer;

/**
 * A restartable countdown: each start runs the full duration again, reporting the time left every
 * interval and once more at the end.
 */
public class CountdownTimerWrapper {

    public interface CountdownListener {
        void onCountdownEnd();

        void onProgress(long leftTimeInMilliseconds);
    }

    private final long millisInFuture;
    private final long countDownInterval;
    private CountDownTimer timer;

    public CountdownTimerWrapper(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancels a countdown still running and starts a new one. tag names the countdown (e.g.
     * "refresh_vip"); it does not change the timing.
     */
    public void startTimer(final CountdownListener listener, String tag) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onProgress(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onCountdownEnd();
            }
        };
        timer.start();
    }
}
