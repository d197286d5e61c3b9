/*
 * Builds the Room database behind AppDatabase by hand. createOpenHelper supplies the SQL that
 * creates the FavoriteRecords and HistoryRecords tables and stamps room_master_table with
 * IDENTITY_HASH, then wraps it in a RoomOpenHelper that the configured SQLite factory opens. Each
 * open hooks up the invalidation tracker, which watches the same two tables so observers hear of
 * writes. historyRecordDao hands out one lazily built HistoryRecordDaoImpl per database instance.
 */
package com.welretix.pptczd.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welretix.pptczd.db.dao.HistoryRecordDao;
import com.welretix.pptczd.db.dao.HistoryRecordDaoImpl;

import java.util.HashMap;

/**
 * What Room's annotation processor would generate for AppDatabase (the build runs without
 * annotation processing). Room finds it by name.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written into room_master_table when the tables are created, and passed to RoomOpenHelper as
     * both the identity and the legacy hash, so an existing file stamped with different text is
     * refused when opened.
     */
    private static final String IDENTITY_HASH = "b7e4f0a6c1d2e3f405a6b7c8d9e0f1a2";

    /**
     * volatile so the double-checked creation in historyRecordDao hands a fully built DAO to other
     * threads.
     */
    private volatile HistoryRecordDao historyRecordDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Schema version 2; RoomOpenHelper compares it with the file's stored version to choose
        // between creating the tables and migrating them.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteRecords` (`recordID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `record` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryRecords` (`recordID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `record` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 keeps a single hash row, which INSERT OR REPLACE overwrites
                // instead of adding a second one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `FavoriteRecords`");
                db.execSQL("DROP TABLE IF EXISTS `HistoryRecords`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Runs on every open so the invalidation tracker is set up on this connection
                // before any observed query runs.
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Returns a passing result without reading db; the identity hash check is the only
                // schema check made on open.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        RoomOpenHelper helper = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(helper).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; only the two named tables can
        // notify observers of changes.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "FavoriteRecords", "HistoryRecords");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Removes rows only. The tables stay, and because of AUTOINCREMENT SQLite keeps the id
        // counters, so new records continue after the old highest recordID.
        db.execSQL("DELETE FROM `FavoriteRecords`");
        db.execSQL("DELETE FROM `HistoryRecords`");
    }

    @Override
    public HistoryRecordDao historyRecordDao() {
        // The unlocked test skips the lock once the DAO exists; the second test inside the lock
        // stops two threads from each building one.
        if (historyRecordDao == null) {
            synchronized (this) {
                if (historyRecordDao == null) {
                    historyRecordDao = new HistoryRecordDaoImpl(this);
                }
            }
        }
        return historyRecordDao;
    }
}
