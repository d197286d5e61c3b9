/*
 * Declares Room queries over the FavoriteRecords table: reads return LiveData lists of
 * FavoriteRecord, with the recent and paged ones ordered newest timeStamp first, and deletes
 * return a ListenableFuture holding the number of rows removed.
 */
package com.welretix.pptczd.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.google.common.util.concurrent.ListenableFuture;
import com.welretix.app.db.entity.FavoriteRecord;
import com.welretix.pptczd.network.bean.FavoriteRecords;

import java.util.List;

/**
 * In SQLite "limit :start, :queryQuantity" takes the offset first, so getFavoritesPageByStart(20,
 * 10) matches getFavoritesPageByOffset(10, 20): both give the 21st to 30th newest rows.
 */
@Dao
public interface FavoriteRecordDao extends FavoriteRecordWriter<FavoriteRecords> {
    /**
     * Has no WHERE clause, so it clears the whole table; the future holds 0 when the table was
     * already empty.
     */
    @Query("delete from FavoriteRecords")
    ListenableFuture<Integer> deleteAll();

    // 查询所有记录
    @Query("select recordID, timeStamp, record from FavoriteRecords")
    LiveData<List<FavoriteRecord>> getAllFavorites();

    // 查询最近的几条记录
    @Query("select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit :queryQuantity")
    LiveData<List<FavoriteRecord>> getRecentFavorites(long queryQuantity);

    // 按偏移量分页查询
    @Query("select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit :queryQuantity offset :start")
    LiveData<List<FavoriteRecord>> getFavoritesPageByOffset(long queryQuantity, long start);

    /**
     * 分页查询记录
     *
     * @param start         起始位置
     * @param queryQuantity 记录数量
     */
    @Query("select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit :start, :queryQuantity")
    LiveData<List<FavoriteRecord>> getFavoritesPageByStart(long start, long queryQuantity);

    // 根据recordID删除指定收藏记录
    @Query("delete from FavoriteRecords where recordID = :recordID")
    ListenableFuture<Integer> deleteFavoriteById(long recordID);
}
