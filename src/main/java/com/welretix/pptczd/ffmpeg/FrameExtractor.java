/*
 * Saves one frame from about one second into a video to outPath. With -ss after -i, the first
 * second is decoded and dropped, and -t 0.001 keeps roughly one frame.
 */
package com.welretix.pptczd.ffmpeg;

import com.welretix.pptczd.ffmpeg.callback.FfmpegCallback;

public class FrameExtractor extends FfmpegBaseTask {

    public FrameExtractor(String mp4FilePath, String outPath, FfmpegCallback callback) {
        command = String.format("-i \"%s\" -y -ss 1 -t 0.001 \"%s\"", mp4FilePath, outPath);

        if (callback == null)
            executeSync(null, command);
        else {
            executeAsync(callback, command);
        }
    }
}
