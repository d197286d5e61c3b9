/*
 * Stores favorite entries as rows of the SQLite table FavoriteRecords through Room, with columns
 * recordID, timeStamp and record. Each write is wrapped in a Guava ListenableFuture and runs
 * inside its own transaction, and its result is a row id or a count of affected rows. Each read
 * returns LiveData that the invalidation tracker re-runs whenever the FavoriteRecords table
 * changes, mapping each row into a FavoriteRecord. The constructor builds the statement adapters
 * once, and every call afterwards reuses them.
 */
package com.welretix.pptczd.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;
import com.welretix.app.db.entity.FavoriteRecord;
import com.welretix.pptczd.network.bean.FavoriteRecords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteRecordDaoImpl implements FavoriteRecordDao {
  /**
   * The database that all adapters and statements are bound to, and whose transactions every write
   * opens and closes.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteRecords> __insertionAdapterOfFavoriteRecords;

  /**
   * Deletes match on recordID alone, so the other fields of the passed object play no part in
   * which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteRecords> __deletionAdapterOfFavoriteRecords;

  private final EntityDeletionOrUpdateAdapter<FavoriteRecords> __updateAdapterOfFavoriteRecords;

  /**
   * Pre-compiled statements reused across calls; each acquire must be matched by a release, or
   * later calls cannot reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteRecordDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteRecords = new EntityInsertionAdapter<FavoriteRecords>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final FavoriteRecords value) {
        // Binding indexes follow the column order in createQuery: 1 is recordID, 2 is timeStamp, 3
        // is record.
        statement.bindLong(1, value.recordID);
        statement.bindLong(2, value.timeStamp);
        // A null record is stored as SQL NULL rather than failing to bind.
        if (value.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.record);
        }
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite generate the id when recordID is 0
        return "INSERT OR REPLACE INTO `FavoriteRecords` (`recordID`,`timeStamp`,`record`) VALUES (nullif(?, 0),?,?)";
      }
    };
    this.__deletionAdapterOfFavoriteRecords = new EntityDeletionOrUpdateAdapter<FavoriteRecords>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final FavoriteRecords value) {
        statement.bindLong(1, value.recordID);
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `FavoriteRecords` WHERE `recordID` = ?";
      }
    };
    this.__updateAdapterOfFavoriteRecords = new EntityDeletionOrUpdateAdapter<FavoriteRecords>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final FavoriteRecords value) {
        statement.bindLong(1, value.recordID);
        statement.bindLong(2, value.timeStamp);
        if (value.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.record);
        }
        // Parameter 4 is the WHERE key; because recordID is also written by parameter 1 with the
        // same value, an update never moves a row to another id.
        statement.bindLong(4, value.recordID);
      }

      @Override
      public String createQuery() {
        // When no row has the given recordID the statement changes nothing and the returned count
        // is 0; a constraint violation aborts the statement.
        return "UPDATE OR ABORT `FavoriteRecords` SET `recordID` = ?,`timeStamp` = ?,`record` = ? WHERE `recordID` = ?";
      }
    };
    this.__preparedStmtOfDeleteFavoriteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from FavoriteRecords where recordID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from FavoriteRecords";
        return _query;
      }
    };
  }

  @Override
  public ListenableFuture<Long> insertRecord(final FavoriteRecords record) {
    // The callable runs later through Room's executor, and the returned future completes with its
    // value or with the exception it throws.
    return androidx.room.guava.GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the written row. For example, recordID 0 gets a fresh id
          // such as 7, while an existing recordID 3 replaces row 3 and returns 3.
          long _result = __insertionAdapterOfFavoriteRecords.insertAndReturnId(record);
          // Only marking the transaction successful before endTransaction commits it; if the
          // insert throws, this step is skipped and endTransaction rolls the change back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteRecord(final FavoriteRecords favorite) {
    return androidx.room.guava.GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows affected, so the total is 1 when the row existed and
          // 0 otherwise.
          _total +=__deletionAdapterOfFavoriteRecords.handle(favorite);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> updateRecord(final FavoriteRecords favoriteRecords) {
    return androidx.room.guava.GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfFavoriteRecords.handle(favoriteRecords);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteFavoriteById(final long recordID) {
    return androidx.room.guava.GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction begins and released in the finally
        // block after it ends, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteById.acquire();
        _stmt.bindLong(1, recordID);
        __db.beginTransaction();
        try {
          // Yields the number of deleted rows, which is 0 when no row has that recordID.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFavoriteById.release(_stmt);
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteAll() {
    return androidx.room.guava.GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Takes no bindings, so every row in the table is removed and the count of removed rows is
        // returned.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<FavoriteRecord>> getAllFavorites() {
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords";
    // A pooled query object with zero arguments; the callable below keeps it for repeated runs and
    // only gives it back in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which table's changes re-run the callable; the
    // callable returns the fresh list for observers each time.
    return __db.getInvalidationTracker().createLiveData(new String[] {"FavoriteRecords"}, false, new Callable<List<FavoriteRecord>>() {
      @Override
      public List<FavoriteRecord> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Fixed indexes are valid because the select list always names the columns in this
          // order.
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          // Sizing the list to the cursor's row count avoids growing it while rows are appended.
          final List<FavoriteRecord> _result = new ArrayList<FavoriteRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteRecord _item;
            _item = new FavoriteRecord();
            _item.recordID = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            // A NULL record column is kept as null instead of being read as a string.
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(_cursorIndexOfRecord);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failure while mapping rows does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this callable is garbage collected, since every
        // re-run of the LiveData needs it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<FavoriteRecord>> getRecentFavorites(final long limitCount) {
    // Newest first by timeStamp; rows with equal timestamps come in no fixed order.
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound once here, so every re-run of this LiveData uses the same value. For
    // example, 10 yields at most the 10 newest rows, and in SQLite a negative value removes the
    // upper bound.
    _statement.bindLong(_argIndex, limitCount);
    return __db.getInvalidationTracker().createLiveData(new String[] {"FavoriteRecords"}, false, new Callable<List<FavoriteRecord>>() {
      @Override
      public List<FavoriteRecord> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<FavoriteRecord> _result = new ArrayList<FavoriteRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteRecord _item;
            _item = new FavoriteRecord();
            _item.recordID = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(_cursorIndexOfRecord);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<FavoriteRecord>> getFavoritesPageByStart(final long offset, final long limit) {
    // SQLite "limit a, b" skips a rows and returns at most b rows
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ?, ?";
    // With two placeholders, offset is bound first and limit second. For example, offset 20 and
    // limit 10 yield rows 21 to 30, newest first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[] {"FavoriteRecords"}, false, new Callable<List<FavoriteRecord>>() {
      @Override
      public List<FavoriteRecord> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<FavoriteRecord> _result = new ArrayList<FavoriteRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteRecord _item;
            _item = new FavoriteRecord();
            _item.recordID = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(_cursorIndexOfRecord);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<FavoriteRecord>> getFavoritesPageByOffset(final long offset,
      final long limit) {
    // Here the placeholders appear as limit before offset, so the binding order is the reverse of
    // the method's parameter order.
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // For example, offset 20 and limit 10 bind 10 at index 1 and 20 at index 2, giving the same
    // rows as getFavoritesPageByStart(20, 10).
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return __db.getInvalidationTracker().createLiveData(new String[] {"FavoriteRecords"}, false, new Callable<List<FavoriteRecord>>() {
      @Override
      public List<FavoriteRecord> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<FavoriteRecord> _result = new ArrayList<FavoriteRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteRecord _item;
            _item = new FavoriteRecord();
            _item.recordID = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(_cursorIndexOfRecord);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, since every column maps directly to a long or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
