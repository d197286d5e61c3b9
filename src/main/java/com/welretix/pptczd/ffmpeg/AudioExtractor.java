/*
 * Converts a media file to a mono, 16 kHz MP3 with FFmpeg. With no callback it blocks; otherwise
 * it reports the MP3 path on return code 0 and a failure message on any other code.
 */
package com.welretix.pptczd.ffmpeg;

import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;

public class AudioExtractor extends FfmpegBaseTask {

    public AudioExtractor(String inMake4Path, String outMp3Path, ApiCallback callback) {
        command = " -i \"" + inMake4Path + "\" -f mp3 -ac 1 -ar 16000 -acodec libmp3lame -y " + outMp3Path;

        if (callback == null)
            executeSync(null, command);
        else {
            executeAsync((code, s) -> {
                if (code == 0) callback.onSuccess(outMp3Path);
                else callback.onFailed("导出MP4文件失败");
            }, command);

        }
    }
}
