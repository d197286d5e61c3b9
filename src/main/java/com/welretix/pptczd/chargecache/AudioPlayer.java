/*
 * Wraps one process-wide MediaPlayer kept in static fields, so every caller shares a single
 * playback. play either creates the player or resets the existing one, then sets the source and
 * prepares asynchronously. pause, resume and seek act on that same instance until release drops
 * it. currentPath records the last requested file, so getDuration reads the length from file
 * metadata rather than from the player.
 */
package com.welretix.pptczd.chargecache;

import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {
    private static MediaPlayer player;
    static String currentPath;
    /**
     * Only pause sets this flag and only resume clears it; play, seekAndPlay and release leave it
     * unchanged.
     */
    private static boolean paused = false;
    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
    //返回毫秒
    public static Long getFileDuration(String filePath){
        long time = 0 ;
            // Returns 0 for a null or empty path. It also returns 0 when the file can't be read or
            // has no duration metadata, because the exception is caught and ignored.
            if (filePath == null || filePath.isEmpty()) return time;
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            try {
                retr.setDataSource(filePath);
                time = Long.parseLong(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
        } finally {
            try {
                // release runs in finally, so the retriever is freed whether extraction succeeded
                // or failed.
                retr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return time;
    }
    public static int getDuration() {
        // Works from currentPath metadata, so it does not need a prepared player, and 0 means the
        // length is unknown. The int cast holds durations up to Integer.MAX_VALUE ms, about 24.8
        // days.
        return (int) getFileDuration(currentPath).longValue();
    }
    public static void seekAndPlay(int position) {
        if (player != null) {
            player.seekTo(position);
            player.start();
        }
    }
    /**
     * Needs play to have run first, because player is used without a null check. A position of 0
     * or less starts from wherever the player currently is.
     */
    public static void resumeFrom(int position) {
        if (position > 0) {
            player.seekTo(position);
        }
        player.start();
    }
    public static boolean isPlaying() {
        return (player != null && player.isPlaying());
    }
    public static void play(String filePath, MediaPlayer.OnPreparedListener preparedListener, MediaPlayer.OnCompletionListener onCompletionListener) {
        currentPath = filePath;
        if (player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                // Returning false after the reset makes MediaPlayer also call the completion
                // listener.
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // 播放错误时
                    player.reset();          // 重置播放器
                    return false;
                }
            });
        } else {
            // The reset puts a reused player back in the idle state, so setDataSource can be
            // called again.
            player.reset();
        }

        // If setDataSource or prepareAsync throws, the exception is ignored. The preparedListener
        // is then never set, and the player holds no prepared source.
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(onCompletionListener);
            player.setDataSource(filePath);     // 设置数据源
            // prepareAsync returns at once. play never starts playback itself; startPlayback,
            // seekAndPlay or resumeFrom does that.
            player.prepareAsync();              // 准备（异步的）
            player.setVolume(1, 1);             // 最大音量
            player.setOnPreparedListener(preparedListener);
        } catch (Exception e) {

        }
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static boolean isPaused() {
        return paused;
    }

    public static void resume() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    /**
     * Like resumeFrom, this needs a non-null player, and it leaves the paused flag as it is.
     */
    public static void startPlayback() {
        player.start();
    }

    public static int getCurrentPosition() {
        if (player == null)
            return 0;
        return player.getCurrentPosition();
    }

    /**
     * True before the first play and again after release.
     */
    public static boolean isReleased() {
        return player == null;
    }
}
