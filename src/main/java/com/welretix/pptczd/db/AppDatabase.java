package com.welretix.pptczd.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.common.util.concurrent.ListenableFuture;
import com.welretix.pptczd.db.dao.HistoryRecordDao;
import com.welretix.pptczd.db.dao.HistoryRecordsMigration;
import com.welretix.pptczd.network.bean.FavoriteRecords;
import com.welretix.pptczd.network.bean.HistoryRecords;

/**
 * The app's Room database: favorites (version 1) and the saved AI results (HistoryRecords, added in
 * version 2). init must run once, from the Application, before getDatabase is used.
 */
@Database(entities = {FavoriteRecords.class, HistoryRecords.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String DB_NAME = "app_database";

    private static volatile AppDatabase database;

    public abstract HistoryRecordDao historyRecordDao();

    public static void init(Context context) {
        if (database == null) {
            synchronized (AppDatabase.class) {
                if (database == null) {
                    database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DB_NAME)
                            .addMigrations(new HistoryRecordsMigration())
                            .build();
                }
            }
        }
    }

    public static AppDatabase getDatabase() {
        return database;
    }

    /**
     * Saves a result text to the history, stamped with the current time.
     */
    public ListenableFuture<Long> insert(HistoryRecords record) {
        record.timeStamp = System.currentTimeMillis();
        return historyRecordDao().insertRecord(record);
    }
}
