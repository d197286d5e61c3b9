/*
 * Generic Room write contract for entity T, whose futures yield an inserted row id or the count of
 * deleted or updated rows.
 */
package com.welretix.pptczd.db.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import com.google.common.util.concurrent.ListenableFuture;

public interface FavoriteRecordWriter<T> {

    @Insert(onConflict = 1)
    ListenableFuture<Long> insertRecord(T t);

    @Delete
    ListenableFuture<Integer> deleteRecord(T t);

    @Update
    ListenableFuture<Integer> updateRecord(T t);
}
