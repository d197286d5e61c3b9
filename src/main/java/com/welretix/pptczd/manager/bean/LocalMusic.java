/*
 * Turns each row of the media store's external audio table into an Mp3Info, and formats
 * millisecond durations for display.
 */
package com.welretix.pptczd.manager.bean;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.welretix.pptczd.network.bean.Mp3Info;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads the audio files the media store knows of.
 */
public class LocalMusic {

    /**
     * Every audio file on the device, newest first; an empty list when the store gives nothing.
     */
    public static List<Mp3Info> getMp3Infos(Context context) {
        List<Mp3Info> infos = new ArrayList<>();
        // A null projection asks for every column; rows come newest first by DATE_ADDED.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC");
        // query may return null; in that case the empty list is returned without any iteration.
        if (cursor == null) {
            return infos;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        while (cursor.moveToNext()) {
            Mp3Info info = new Mp3Info();
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, and
            // that ends the whole scan.
            info.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
            info.setFileName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));
            info.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
            info.setArtist(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
            info.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
            // The size in bytes is stored as decimal text, so 2048 becomes "2048".
            info.setFileSize(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))));
            long added = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));
            // DATE_ADDED is in seconds since the epoch, but Date takes milliseconds, hence the
            // factor 1000. added is a long, so the product does not overflow.
            info.setCreateTime(format.format(new Date(added * 1000)));
            infos.add(info);
        }
        cursor.close();
        return infos;
    }

    /**
     * Milliseconds as "mm:ss", e.g. 83000 gives "01:23".
     */
    public static String formatTime(int time) {
        // Integer division drops the leftover milliseconds, and minutes are not folded into hours:
        // 3725000 gives 3725 seconds, shown as "62:05".
        int seconds = time / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
