/*
 * Declares Room queries over the HistoryRecords table, whose rows are read back as FavoriteRecord
 * objects wrapped in LiveData, while deleteById returns a ListenableFuture with the count of rows
 * removed. HistoryRecordDaoImpl implements it, together with the insertRecord, updateRecord and
 * deleteRecord methods inherited from FavoriteRecordWriter.
 */
package com.welretix.pptczd.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.google.common.util.concurrent.ListenableFuture;
import com.welretix.app.db.entity.FavoriteRecord;
import com.welretix.pptczd.network.bean.HistoryRecords;

import java.util.List;

/**
 * Both paging methods return the same rows for the same arguments: one names the offset with
 * OFFSET, the other puts it first in SQLite's "limit offset, count" form; start 0 with
 * queryQuantity 10 yields the ten newest rows either way.
 */
@Dao
public interface HistoryRecordDao extends FavoriteRecordWriter<HistoryRecords> {

    // 查询所有记录
    @Query("select recordID, timeStamp, record from HistoryRecords")
    LiveData<List<FavoriteRecord>> getAllRecords();

    // 查询最近的几条记录
    @Query("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit :queryQuantity")
    LiveData<List<FavoriteRecord>> getRecentRecords(long queryQuantity);

    // 根据recordID删除记录
    @Query("delete from HistoryRecords where recordID = :recordID")
    ListenableFuture<Integer> deleteById(long recordID);

    /**
     * The LiveData holds null when no row has this recordID.
     */
    @Query("select recordID, timeStamp, record from HistoryRecords where recordID = :recordID")
    LiveData<FavoriteRecord> getRecordById(long recordID);

    /**
     * 分页查询记录
     *
     * @param start         起始位置
     * @param queryQuantity 记录数量
     */
    @Query("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit :queryQuantity offset :start")
    LiveData<List<FavoriteRecord>> getRecordsPageByOffset(long start, long queryQuantity);

    /**
     * 分页查询记录
     *
     * @param start         起始位置
     * @param queryQuantity 记录数量
     */
    @Query("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit :start, :queryQuantity")
    LiveData<List<FavoriteRecord>> getRecordsPageByStart(long start, long queryQuantity);
}
