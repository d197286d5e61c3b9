/*
 * Runs an FFmpeg command string through FFmpegKit and turns the finished session into
 * FfmpegCallback calls. Subclasses build the string in their constructors, store it in command and
 * pass it to executeSync or executeAsync. executeSync blocks. executeAsync returns at once and
 * handles the result inside post. Both paths send a COMPLETED session to onSuccess with its return
 * code, so callers must check for 0 themselves, and send a FAILED session to onError.
 */
package com.welretix.pptczd.ffmpeg;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.SessionState;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.welretix.ppt.callback.HandlerDelegate;
import com.welretix.ppt.callback.ToastDelegate;
import com.welretix.pptczd.ffmpeg.callback.FfmpegCallback;
import com.welretix.pptczd.utils.GsonUtils;
import logging.core.util.LogUtil;

public class FfmpegBaseTask implements HandlerDelegate, ToastDelegate {

    /**
     * Reported to onError when FFmpegKit gives no return code for a failed session, and by
     * subclasses when an input file is missing before any command runs.
     */
    public static final int ERROR_CODE = -1001;
    protected String[] commandArgs;
    /**
     * Holds the last command built. Chained steps in subclasses overwrite it, so it only ever
     * shows the most recent one.
     */
    protected String command = "";
    public static final boolean verbose = false;

    public FFmpegSession executeAsync(final FfmpegCallback callback, final String cmd) {

        FFmpegSession s = FFmpegKit.executeAsync(cmd, new FFmpegSessionCompleteCallback() {
            @Override
            public void apply(FFmpegSession ffmpegSession) {
                // Callbacks and logging go through post rather than running directly on the
                // FFmpegKit callback thread.
                post(() -> {

                    SessionState state = ffmpegSession.getState();
                    ReturnCode returnCode = ffmpegSession.getReturnCode();
                    // With a null callback the session is still logged. Sessions in any state
                    // other than COMPLETED or FAILED produce no callback.
                    if (callback != null) {

                        // COMPLETED means FFmpeg ran to its end, not that it succeeded, so a
                        // nonzero return code still arrives through onSuccess.
                        if (state == SessionState.COMPLETED) {
                            callback.onSuccess(returnCode.getValue(), ffmpegSession.ppcztPDD());
                        } else if (state == SessionState.FAILED) {
                            // A failed session may have no return code, so ERROR_CODE is sent in
                            // its place.
                            callback.onError(returnCode != null ? returnCode.getValue() : ERROR_CODE, ffmpegSession.getFailStackTrace());
                        }
                    }

                    LogUtil.log(GsonUtils.beanToJson(ffmpegSession));
                    LogUtil.log(String.format("FFmpeg process exited with state %s and rc %s %s cmd::%s", state, returnCode, ffmpegSession.getFailStackTrace(), cmd));

                });
            }
        }, new LogCallback() {
            @Override
            public void apply(Log log) {
                // Each FFmpeg log line is forwarded as it arrives, without post.
                LogUtil.log(log.getMessage());
            }
        }, new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
                LogUtil.log(GsonUtils.beanToJson(statistics));
            }
        });

        // Returned before FFmpeg has finished, so its state is usually still in progress.
        return s;
    }

    /**
     * Blocks the calling thread until FFmpeg exits. The callback then runs on that same thread,
     * without post.
     */
    public FFmpegSession executeSync(final FfmpegCallback callback, final String cmd) {
        FFmpegSession s = FFmpegKit.execute(cmd);
        if (callback != null) {
            SessionState state = s.getState();
            ReturnCode returnCode = s.getReturnCode();
            if (state == SessionState.COMPLETED) {
                callback.onSuccess(returnCode.getValue(), s.ppcztPDD());
            } else if (state == SessionState.FAILED) {
                // Same null guard as the async path, because a failed session may have no return
                // code.
                callback.onError(returnCode != null ? returnCode.getValue() : ERROR_CODE, s.getFailStackTrace());
            }
        }
        return s;
    }

    /**
     * FFmpegKit.cancel() with no session id cancels every running FFmpegKit session, including
     * sessions started by other tasks.
     */
    public void cancel() {
        FFmpegKit.cancel();
    }
}
