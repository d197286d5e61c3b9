/*
 * Repeats a video until it reaches a given length, re-encoding it with libx264. The async flag
 * chooses between running it blocking or asynchronously.
 */
package com.welretix.pptczd.ffmpeg;

import com.welretix.pptczd.ffmpeg.callback.FfmpegCallback;
import logging.core.util.LogUtil;

public class VideoLooper extends FfmpegBaseTask {
    /**
     * 循环
     */
    public VideoLooper(String srcMp4Path, String outputPath, float duration, boolean async, FfmpegCallback callback) {
        // %f prints six decimals, so a duration of 3.5 reaches -t as 3.500000.
        command = String.format("-stream_loop -1 -i \"%s\" -t %f -c:v libx264 -threads 10 \"%s\"", srcMp4Path, duration, outputPath);

        LogUtil.log("cmd::" + command);
        if (async) {
            executeAsync(callback, command);
        } else {
            executeSync(callback, command);
        }
    }

}
