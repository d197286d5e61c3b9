/*
 * Builds FFmpeg commands that turn images, videos, audio and subtitle files into MP4 output, and
 * runs them as soon as a constructor is called: blocking when callback is null, asynchronously
 * otherwise. Several flows take two steps. The first command makes an intermediate file, such as a
 * zoom-pan slideshow or audio or video looped to a target length. That step's callback then
 * overwrites the shared command field and starts the merge. Missing inputs are reported by a toast
 * and, where checked, by onError with ERROR_CODE.
 */
package com.welretix.pptczd.ffmpeg;

import android.annotation.SuppressLint;

import com.welretix.pptczd.chargecache.AudioPlayer;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.ffmpeg.callback.FfmpegCallback;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.StringUtil;
import logging.core.util.LogUtil;

import java.util.List;

public class FfmpegTask extends FfmpegBaseTask {

    @Deprecated
    @SuppressLint("DefaultLocale")
    public FfmpegTask(double duration, List<String> imgList, String audioPath, float ratio, String scaleSize, String zoomVideoPath, String outputPath, FfmpegCallback callback) {

        FileUtil.delFile(outputPath);

        if (duration == 0) {
            duration = RemoteConfig.getInstance().getSinglePictureDuration();
        }

        StringBuilder sb = new StringBuilder();

        if (imgList != null && !imgList.isEmpty()) {

            String uuid = FileUtil.getPath(imgList.get(0));

            sb.append(uuid);

            String scale = scaleSize;
            if (StringUtil.isEmpty(scale)) {
                scale = "1280*720";
            }

            int signum = ratio < 0.0F ? -1 : (ratio == 0.0F ? 0 : 1);

            // Integer division drops the fraction, so 7999 gives 7.
            long audioTime = AudioPlayer.getFileDuration(audioPath) / 1000L;

            // Step one renders the images into zoomVideoPath. The merge with the audio runs only
            // from its onSuccess.
            command = buildZoomCommand(imgList, (double) audioTime, scale, zoomVideoPath);

            LogUtil.log("cmd::" + command);

            // Without a callback both the zoom video and the audio merge run synchronously on the
            // caller's thread.
            if (callback == null) {
                executeSync(new FfmpegCallback() {
                    @Override
                    public void onSuccess(int code, String s) {
                        // -stream_loop -1 repeats the zoom video endlessly and -shortest stops at
                        // the end of the audio, so the output is as long as the audio. Only the
                        // first video stream of input 0 and the first audio stream of input 1 are
                        // kept.
                        command = String.format("-stream_loop -1 -i \"%s\" -i \"%s\" -shortest -map 0:v:0 -map 1:a:0 -y \"%s\"", zoomVideoPath, audioPath, outputPath);

                        // Its result goes nowhere, since this path has no caller callback.
                        executeSync(null, command);
                    }
                }, command);
            } else {
                // The merge starts on any COMPLETED zoom session, whatever its return code. A
                // FAILED zoom session goes to the onError this anonymous class does not override,
                // never to callback.
                executeAsync(new FfmpegCallback() {
                    @Override
                    public void onSuccess(int code, String s) {

                        command = String.format("-stream_loop -1 -i \"%s\" -i \"%s\" -shortest -map 0:v:0 -map 1:a:0 -y \"%s\"", zoomVideoPath, audioPath, outputPath);

                        executeAsync(callback, command);
                    }
                }, command);
            }

        } else showLongToast("图片丢失");
    }


    @SuppressLint("DefaultLocale")
    public FfmpegTask(double duration, List<String> imgList, String audioPath, float ratio, String scaleSize, String outputPath, FfmpegCallback callback) {

        FileUtil.delFile(outputPath);

        // Zero means the configured per-picture value, inverted into a frame rate. A configured 4
        // gives -framerate 0.25, so each image stays 4 seconds.
        if (duration == 0) {
            duration = 1d / RemoteConfig.getInstance().getSinglePictureDuration();
        }

        StringBuilder sb = new StringBuilder();

        if (imgList != null && !imgList.isEmpty()) {
            // Images are read as "<this value>/%d.png", so they must sit there numbered
            // consecutively.
            String uuid = FileUtil.getPath(imgList.get(0));

            sb.append(uuid);

            String scale = scaleSize;
            if (StringUtil.isEmpty(scale)) {
                scale = "1280x720";
            }

            // A zero or negative ratio falls back to 16/9, about 1.778, which widens the input by
            // that factor in the scale filter.
            if (ratio <= 0)
                ratio = 16f / 9;


            // -loop 1 repeats the image sequence until -shortest cuts the output at the end of the
            // audio. The scale filter multiplies the width by ratio and lets -1 compute the
            // height, and -s then forces the final size, such as 1280x720.
            command = "-framerate " + duration + " -f image2 -loop 1 -i \"" + sb.toString() + "/%d.png\" -i \"" + audioPath + "\" -vf \"scale=iw*" + ratio + ":-1\" -s " + scale + " -pix_fmt yuvj420p -shortest -y \"" + outputPath + "\"";
            LogUtil.log("cmd::" + command);

            if (callback == null)
                executeSync(null, command);
            else {
                executeAsync(callback, command);
            }

        } else showLongToast("图片丢失");
    }

    @SuppressLint("DefaultLocale")
    public FfmpegTask(String videoPath, String audioPath, String outputPath, int chargeMode, FfmpegCallback callback) {

        // Both inputs are checked before probing. Each failure shows a toast, calls onError with
        // ERROR_CODE when callback is set, and runs no command.
        if (StringUtil.isEmpty(videoPath) || !FileUtil.isExist(videoPath)) {
            showLongToast("视频丢失");
            if (callback != null)
                callback.onError(ERROR_CODE, "视频丢失");
            return;
        }

        if (StringUtil.isEmpty(audioPath) || !FileUtil.isExist(audioPath)) {
            showLongToast("音频丢失");
            if (callback != null)
                callback.onError(ERROR_CODE, "音频丢失");
            return;
        }

        // Durations become whole seconds by adding 1.5 and truncating, so a probed 7400 yields 8.
        long mp4Length = (long) (MediaProbe.getDuration(videoPath) / 1000 + 1.5D);
        long mp3Length = (long) (MediaProbe.getDuration(audioPath) / 1000 + 1.5D);
        LogUtil.log("mp4Duration::" + mp4Length + "; mp3Duration::" + mp3Length);

        // Mode 1 keeps the video length and stretches shorter audio to match. Mode 2 keeps the
        // audio length and stretches shorter video. Any other chargeMode runs nothing and never
        // calls callback.
        if (chargeMode == 1) {
            if (mp4Length > mp3Length) {
                // The looped audio gets an _2 suffix. A path without ".mp3" is left unchanged by
                // replace, so fixMp3 then equals audioPath.
                String fixMp3 = audioPath.replace(".mp3", "_2.mp3");

                // -stream_loop -1 repeats the audio and -t cuts it at the video's rounded length
                // in seconds.
                command = String.format("-stream_loop -1 -i \"%s\" -t %d -c:v libx264 -threads 10 -y \"%s\"", audioPath, mp4Length, fixMp3);

                FfmpegCallback extendCallback = new FfmpegCallback() {
                    @Override
                    public void onSuccess(int code, String s) {
                        // Both checks are needed because onSuccess also fires for a completed
                        // session with a nonzero return code.
                        if (code != 0 || !FileUtil.isExist(fixMp3)) {
                            if (callback != null)
                                callback.onError(ERROR_CODE, "音频丢失");
                            return;
                        }

                        // The video stream is copied without re-encoding, the looped audio is
                        // encoded to AAC, and -shortest trims the result to the shorter of the
                        // two.
                        command = String.format("-i \"%s\" -i \"%s\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 -shortest -threads 8 -y \"%s\"",
                                videoPath, fixMp3, outputPath);

                        if (callback == null)
                            executeSync(null, command);
                        else
                            executeAsync(callback, command);

                    }

                    // Passes a FAILED looping session on, so callback still hears about it.
                    @Override
                    public void onError(int code, String s) {
                        if (callback != null)
                            callback.onError(code, s);
                    }
                };
                // The loop step uses the same blocking or asynchronous path that the merge will
                // use.
                if (callback == null)
                    executeSync(extendCallback, command);
                else
                    executeAsync(extendCallback, command);

            } else {
                // When the video is not longer, the audio is used as is and -shortest trims the
                // result to the shorter input.
                command = String.format("-i \"%s\" -i \"%s\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 -shortest -threads 8 -y \"%s\"",
                        videoPath, audioPath, outputPath);

                if (callback == null)
                    executeSync(null, command);
                else
                    executeAsync(callback, command);
            }
        } else if (chargeMode == 2) {
            if (mp4Length < mp3Length) {

                // Uses the same _2 naming as the audio case; a path without ".mp4" is likewise
                // left unchanged.
                String fixMp4 = videoPath.replace(".mp4", "_2.mp4");

                // The video is looped and re-encoded with libx264 up to the audio's rounded
                // length.
                command = String.format("-stream_loop -1 -i \"%s\" -t %d -c:v libx264 -threads 10 -y \"%s\"", videoPath, mp3Length, fixMp4);

                FfmpegCallback extendCallback = new FfmpegCallback() {
                    @Override
                    public void onSuccess(int code, String s) {
                        // The looped file must both report code 0 and exist, since completion
                        // alone does not mean success.
                        if (code != 0 || !FileUtil.isExist(fixMp4)) {
                            if (callback != null)
                                callback.onError(ERROR_CODE, "视频丢失");
                            return;
                        }

                        command = String.format("-i \"%s\" -i \"%s\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 -shortest -threads 8 -y \"%s\"",
                                fixMp4, audioPath, outputPath);

                        if (callback == null)
                            executeSync(null, command);
                        else
                            executeAsync(callback, command);

                    }

                    @Override
                    public void onError(int code, String s) {
                        if (callback != null)
                            callback.onError(code, s);
                    }
                };
                if (callback == null)
                    executeSync(extendCallback, command);
                else
                    executeAsync(extendCallback, command);


            } else {
                // Video at least as long as the audio is merged directly.
                command = String.format("-i \"%s\" -i \"%s\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 -shortest -threads 8 -y \"%s\"",
                        videoPath, audioPath, outputPath);

                if (callback == null)
                    executeSync(null, command);
                else
                    executeAsync(callback, command);
            }
        }

    }

    public FfmpegTask(int fps, String outDir, double limit, String scaleSize, String outputPath, FfmpegCallback callback) {

        FileUtil.delFile(outputPath);

        // An empty size gives 720:1280. Otherwise "x" becomes ":" for the pad filter, so
        // "1080x1920" becomes "1080:1920".
        String scale = scaleSize;
        if (StringUtil.isEmpty(scale)) {
            scale = "720:1280";
        } else
            scale = scale.replace("x", ":");

        // outDir is joined to "%d.jpg" with no separator added, so it must end with one. Each
        // frame is fitted inside 720x720 keeping its aspect, then centred on a black canvas of the
        // chosen size. -t limit caps the length in seconds.
        command = "-framerate " + fps + " -i \"" + outDir + "%d.jpg\" "
                + "-vf \"scale=720:720:force_original_aspect_ratio=decrease,pad=" + scale + ":(ow-iw)/2:(oh-ih)/2:black\" "
                + "-c:v libx264 -pix_fmt yuv420p -threads 16 -preset ultrafast  -t " + limit + " -y \"" + outputPath + "\"";

        LogUtil.log("cmd::" + command);

        if (callback == null)
            executeSync(null, command);
        else {
            executeAsync(callback, command);
        }
    }

    public FfmpegTask(String mp4Path, String assPath, String fontName, String color, String fontSize, String marginV, String bigMp4, FfmpegCallback callback) {

        // A missing video or subtitle file stops here with a toast, an error log and, if callback
        // is set, onError. No command runs.
        if (StringUtil.isEmpty(mp4Path) || !FileUtil.isExist(mp4Path)) {
            showLongToast("视频丢失");
            LogUtil.logError("视频丢失:" + mp4Path);
            if (callback != null)
                callback.onError(ERROR_CODE, "视频丢失");
            return;
        }

        if (StringUtil.isEmpty(assPath) || !FileUtil.isExist(assPath)) {
            showLongToast("字幕丢失");
            LogUtil.logError("字幕丢失:" + assPath);
            if (callback != null)
                callback.onError(ERROR_CODE, "字幕丢失");
            return;
        }

        if (StringUtil.isEmpty(fontName))
            fontName = "sans-serif";

        // The colour goes after &H in the ASS PrimaryColour style.
        if (StringUtil.isEmpty(color))
            color = "FFFFFE";

        // The given size is halved by integer division, so "45" becomes 22, and an empty value
        // gives 10. A non-numeric value makes Integer.parseInt throw NumberFormatException.
        int fontsize = StringUtil.isEmpty(fontSize)?10: Integer.parseInt(fontSize)/2;

        if (StringUtil.isEmpty(marginV))
            marginV = "80";

        // The subtitles filter burns the ASS file into the picture, with force_style overriding
        // its colour, font, size and bottom margin. Because the picture changes, the video is
        // re-encoded with libx264.
        command = String.format("-hide_banner -y -i \"%s\" -vf \"subtitles=%s:force_style='PrimaryColour=&H%s,FontName=%s,FontSize=%s,MarginV=%s'\" -c:v libx264 -threads 8 \"%s\"", mp4Path, assPath, color, fontName, fontsize, marginV, bigMp4);

        LogUtil.log("cmd::" + command);

        if (callback == null)
            executeSync(null, command);
        else {
            executeAsync(callback, command);
        }
    }

    public String buildZoomCommand(List<String> imgList, Double duration, String scalingRatio, String videoPath) {
        StringBuilder sb = new StringBuilder(" -y -threads 8 ");

        // Each image becomes one FFmpeg input, numbered from 0 in list order. The [i:v] filter
        // labels below rely on that numbering.
        for (String str : imgList) {
            sb.append("-i ");
            sb.append(str);
            sb.append(" ");
        }

        sb.append("-filter_complex \"");
        // zoompan outputs 25 frames per second by default, so each image lasts the configured
        // number of seconds. A value of 4 gives 100 frames.
        Double frame = 25d * RemoteConfig.getInstance().getSinglePictureDuration();
        // Fade-out start in seconds: above 50 frames it is (frame − 50) / 25, otherwise half the
        // clip. 100 gives 2, and 40 gives 0.8.
        Double outFrame = (frame > 50d ? frame - 50d : frame / 2d) / 25d;
        // Every image gets the same zoom of 1.5, a one-second fade in from 0, a one-second fade
        // out starting at outFrame seconds, and unsharp. Its result is labelled v<i>.
        for (int i = 0; i < imgList.size(); i++) {
            // Pan direction cycles every four images, so the fifth image (i = 4) moves like the
            // first.
            int n = i % 4;
            switch (n) {
                case 0:
                    // 向右平移
                    sb.append(String.format("[%s:v]zoompan='%s':x='if(lte(on,-1),(iw-iw/zoom)/2,x+1)':y='if(lte(on,1),(ih-ih/zoom)/2,y)':d=%s,fade=in:st=0:d=1,fade=out:st=%s:d=1,unsharp[v%s];",
                            i, "1.5", frame, outFrame, i));
                    break;
                case 1:
                    // 向下平移
                    sb.append(String.format("[%s:v]zoompan='%s':x='if(lte(on,1),(iw-iw/zoom)/2,x)':y='if(lte(on,-1),(ih-ih/zoom)/2,y+1)':d=%s,fade=in:st=0:d=1,fade=out:st=%s:d=1,unsharp[v%s];",
                            i, "1.5", frame, outFrame, i));
                    break;
                case 2:
                    // 向左平移
                    sb.append(String.format("[%s:v]zoompan='%s':x='if(lte(on,1),(iw/zoom)/2,x-1)':y='if(lte(on,1),(ih-ih/zoom)/2,y)':d=%s,fade=in:st=0:d=1,fade=out:st=%s:d=1,unsharp[v%s];",
                            i, "1.5", frame, outFrame, i));
                    break;
                default:
                    // 向上平移
                    sb.append(String.format("[%s:v]zoompan='%s':x='if(lte(on,1),(iw-iw/zoom)/2,x)':y='if(lte(on,1),(ih/zoom)/2,y-1)':d=%s,fade=in:st=0:d=1,fade=out:st=%s:d=1,unsharp[v%s];",
                            i, "1.5", frame, outFrame, i));
                    break;
            }
        }

        // The labels must match the concat n value, imgList.size(), in both count and order.
        for (int i = 0; i < imgList.size(); i++) {
            sb.append("[v");
            sb.append(i);
            sb.append("]");
        }

        sb.append("concat=n=");
        sb.append(imgList.size());
        // Only the [v] output is mapped, so the result has no audio. format=yuv420p converts the
        // joined stream to a widely supported pixel format.
        sb.append(":v=1:a=0,format=yuv420p[v]\" -map \"[v]\" -y \"");
        sb.append(videoPath);
        sb.append("\"");
        return sb.toString();
    }

}
