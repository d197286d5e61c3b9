/*
 * One favourite row. recordID is filled by AUTOINCREMENT on insert when it is left at 0, timeStamp
 * is a long and record is nullable text.
 */
package com.welretix.pptczd.network.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity of the FavoriteRecords table.
 */
@Entity(tableName = "FavoriteRecords")
public class FavoriteRecords {
    @PrimaryKey(autoGenerate = true)
    public long recordID;
    public long timeStamp;
    public String record;
}
