/*
 * Holds string tag constants for music, refresh and record content, with no behaviour.
 */
package com.welretix.pptczd.events;

public class ContentTags {
    public static final String MUSIC_TAG = "music";
    public static final String REFRESH_TAG = "refresh";
    //录制
    public static final String RECORD_TAG = "record";
}
