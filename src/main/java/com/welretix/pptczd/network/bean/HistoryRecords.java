package com.welretix.pptczd.network.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity of the HistoryRecords table (see HistoryRecordsMigration for its columns).
 */
@Entity(tableName = "HistoryRecords")
public class HistoryRecords {
    @PrimaryKey(autoGenerate = true)
    public long recordID;
    public long timeStamp;
    public String record;
}
