/*
 * Holds the string keys that name the music, record and refresh actions.
 */
package com.welretix.pptczd.constants;

//动作名

public class ActionNames {
    public static final String MUSIC_ACTION = "music";
    public static final String RECORD_ACTION = "record";
    public static final String REFRESH_ACTION = "refresh";
}
