/*
 * Opens a SQLite database named music.db in the voice data directory and, when the database is
 * first created, makes two tables with identical columns, MusicData and ChoiceMusic. The schema
 * version is 1. getInstance shares one helper, built with the context from its first call.
 */
package com.welretix.pptczd.chargecache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.welretix.pptczd.utils.CommonConfig;

public class MusicDbHelper extends SQLiteOpenHelper {

    private static MusicDbHelper instance;

    public static synchronized MusicDbHelper getInstance(Context context) {
        if(instance == null) {
            instance = new MusicDbHelper(context);
        }
        return instance;
    }

    public MusicDbHelper(@Nullable Context context) {
        // The file name is appended directly to getVoiceDataPath(), and no separator is added
        // here.
        super(context, CommonConfig.getVoiceDataPath() + "music.db", null, 1);
    }

    private void createMusicTable(SQLiteDatabase db) {
        // IF NOT EXISTS keeps onCreate from failing when the table is already present.
        String sql = "CREATE TABLE IF NOT EXISTS MusicData (ID INTEGER PRIMARY KEY AUTOINCREMENT,singer TEXT,name TEXT,path TEXT,pathUrl TEXT,duration INTEGER,size LONG)";
        db.execSQL(sql);
    }

    private void createChoiceTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS ChoiceMusic (ID INTEGER PRIMARY KEY AUTOINCREMENT,singer TEXT,name TEXT,path TEXT,pathUrl TEXT,duration INTEGER,size LONG)";
        db.execSQL(sql);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createMusicTable(db);
        createChoiceTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
    }

}
