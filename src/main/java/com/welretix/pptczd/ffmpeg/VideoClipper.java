/*
 * Cuts a time range from an MP4, or crops its picture to a rectangle. With no callback it blocks;
 * otherwise it reports the output path on return code 0.
 */
package com.welretix.pptczd.ffmpeg;

import android.annotation.SuppressLint;

import com.welretix.pptczd.ffmpeg.callback.FfmpegCallback;

public class VideoClipper extends FfmpegBaseTask {

    @SuppressLint("DefaultLocale")
    public VideoClipper(String srcMP4FilePath, String start, float duration, String clipMP4Path, FfmpegCallback callback) {
        // -ss before -i seeks the input, and with -c copy the cut starts at a keyframe. The
        // duration is printed with one decimal, so 2.46 becomes 2.5.
        command = String.format("-ss %s -t %.1f -i \"%s\" -c copy -y \"%s\"", start, duration, srcMP4FilePath, clipMP4Path);

        if (callback == null)
            executeSync(null, command);
        else {
            // Only onSuccess is defined here. A completed session with a nonzero code becomes
            // onError, while a FAILED session reaches the lambda's default onError, not callback.
            executeAsync((code, s) -> {
                if (code == 0)
                    callback.onSuccess(code, clipMP4Path);
                else
                    callback.onError(code, "提取失败");
            }, command);
        }
    }


    /**
     * 视频裁剪
     */
    @SuppressLint("DefaultLocale")
    public VideoClipper(String videoPath, float width, float height, float x, float y, String outputPath, FfmpegCallback callback) {
        // %.0f rounds each value half up, so a width of 100.5 becomes 101. crop takes the width,
        // the height, then the top-left x and y.
        command = String.format("-i \"%s\" -vf \"crop=%.0f:%.0f:%.0f:%.0f\" -c:v libx264 -preset veryfast -crf 23 -c:a aac -b:a 128k -y \"%s\"",
                videoPath, width, height, x, y, outputPath);

        if (callback == null)
            executeSync(null, command);
        else {
            executeAsync((code, s) -> {
                if (code == 0)
                    callback.onSuccess(code, outputPath);
                else
                    callback.onError(code, "提取失败");
            }, command);
        }
    }
}
