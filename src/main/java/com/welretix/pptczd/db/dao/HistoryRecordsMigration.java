/*
 * Room migration from schema version 1 to 2 that adds the HistoryRecords table, whose integer
 * primary key recordID is the rowid HistoryRecordDaoImpl reads back on insert.
 */
package com.welretix.pptczd.db.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 创建HistoryRecords表
 */
public class HistoryRecordsMigration extends Migration {
    public HistoryRecordsMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // record is nullable while timeStamp is not, matching how HistoryRecordDaoImpl binds null
        // records as NULL and binds timeStamp as a long.
        database.execSQL("CREATE TABLE HistoryRecords (recordID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0," +
                "record TEXT," +
                "timeStamp INTEGER NOT NULL DEFAULT 0)");
    }
}
