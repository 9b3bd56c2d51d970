/*
 * Keeps the user's own daily rainfall entries in `own_daily_precipitation_datas` through Room,
 * with a soft-delete flag and sync timestamps on each row. The constructor builds an insertion, a
 * deletion and an update adapter on one database. The DAO methods reuse these adapters inside
 * transactions that commit only when the statement finishes. Suspending methods run through
 * CoroutinesRoom.execute and resume the caller's continuation, while the vararg insert and delete
 * block the calling thread. Reads bind their arguments into a pooled query and map rows with the
 * private converter, except getMyCurrentPrecipitation, which sums rainfall in SQL for one area and
 * year.
 */
package com.teldera.agroassist.modules.calendar.models;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teldera.agroassist.helpers.converters.DateTypeConverters;
import com.teldera.agroassist.helpers.converters.TimestampTypeConverters;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * OwnDailyPrecipitationDatasDAO over `own_daily_precipitation_datas`, the rainfall the user
 * measured on an area. date is stored in epoch seconds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OwnDailyPrecipitationDatasDAO_Impl extends OwnDailyPrecipitationDatasDAO {
  // The database that the three adapters and every query run against.
  private final RoomDatabase __db;

  // Writes all nine columns with INSERT OR REPLACE; the three insert methods share it.
  private final EntityInsertionAdapter<OwnDailyPrecipitationDatas> __insertionAdapterOfOwnDailyPrecipitationDatas;

  // Deletes by id; delete is its only user.
  private final EntityDeletionOrUpdateAdapter<OwnDailyPrecipitationDatas> __deletionAdapterOfOwnDailyPrecipitationDatas;

  private final EntityDeletionOrUpdateAdapter<OwnDailyPrecipitationDatas> __updateAdapterOfOwnDailyPrecipitationDatas;

  public OwnDailyPrecipitationDatasDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOwnDailyPrecipitationDatas = new EntityInsertionAdapter<OwnDailyPrecipitationDatas>(__db) {
      @Override
      public String createQuery() {
        // id is the primary key, so an insert replaces the row with that id.
        return "INSERT OR REPLACE INTO `own_daily_precipitation_datas` (`id`,`user_id`,`area_id`,`date`,`sum_precipitation`,`created`,`last_change`,`last_sync`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OwnDailyPrecipitationDatas value) {
        // id, user_id and area_id are primitive ints, so they are always bound as given and the
        // caller chooses the key.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUser_id());
        stmt.bindLong(3, value.getArea_id());
        final Long _tmp_4;
        // date goes through DateTypeConverters.dateToLong, and a null result becomes SQL NULL.
        _tmp_4 = DateTypeConverters.dateToLong(value.getDate());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        // sum_precipitation is a primitive double and is bound with no null branch.
        stmt.bindDouble(5, value.getSum_precipitation());
        final Long _tmp_6;
        _tmp_6 = TimestampTypeConverters.timestampToLong(value.getCreated());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        final Long _tmp_7;
        _tmp_7 = TimestampTypeConverters.timestampToLong(value.getLast_change());
        if (_tmp_7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_7);
        }
        final Long _tmp_8;
        _tmp_8 = TimestampTypeConverters.timestampToLong(value.getLast_sync());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_8);
        }
        // SQLite has no boolean type, so deleted is stored as 1 for true and 0 for false.
        final int _tmp_9;
        _tmp_9 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(9, _tmp_9);
      }
    };
    this.__deletionAdapterOfOwnDailyPrecipitationDatas = new EntityDeletionOrUpdateAdapter<OwnDailyPrecipitationDatas>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `own_daily_precipitation_datas` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OwnDailyPrecipitationDatas value) {
        // Only the id is bound and the deleted flag plays no part, so this removes the row
        // outright rather than marking it deleted.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOwnDailyPrecipitationDatas = new EntityDeletionOrUpdateAdapter<OwnDailyPrecipitationDatas>(__db) {
      @Override
      public String createQuery() {
        // The id is bound into SET and WHERE, so an update never moves a row.
        return "UPDATE OR ABORT `own_daily_precipitation_datas` SET `id` = ?,`user_id` = ?,`area_id` = ?,`date` = ?,`sum_precipitation` = ?,`created` = ?,`last_change` = ?,`last_sync` = ?,`deleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OwnDailyPrecipitationDatas value) {
        // Parameters 1 to 9 follow the insert binding exactly.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUser_id());
        stmt.bindLong(3, value.getArea_id());
        final Long _tmp_4;
        _tmp_4 = DateTypeConverters.dateToLong(value.getDate());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        stmt.bindDouble(5, value.getSum_precipitation());
        final Long _tmp_6;
        _tmp_6 = TimestampTypeConverters.timestampToLong(value.getCreated());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        final Long _tmp_7;
        _tmp_7 = TimestampTypeConverters.timestampToLong(value.getLast_change());
        if (_tmp_7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_7);
        }
        final Long _tmp_8;
        _tmp_8 = TimestampTypeConverters.timestampToLong(value.getLast_sync());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_8);
        }
        final int _tmp_9;
        _tmp_9 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(9, _tmp_9);
        // Parameter 10 is the WHERE key.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  // Returns the rowid SQLite reports for the written row.
  @Override
  public Object insert(final OwnDailyPrecipitationDatas obj, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // An exception from the insert skips setTransactionSuccessful, so endTransaction rolls the
        // row back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfOwnDailyPrecipitationDatas.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // An empty list opens and commits an empty transaction.
  @Override
  public Object insert(final List<? extends OwnDailyPrecipitationDatas> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list commits together, or none of it does.
          __insertionAdapterOfOwnDailyPrecipitationDatas.insert(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs on the caller's thread and writes all arguments in one transaction.
  @Override
  public void insert(final OwnDailyPrecipitationDatas... obj) {
    // Blocking variant; it must not run inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOwnDailyPrecipitationDatas.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with obj's id, whatever its other fields hold.
  @Override
  public void delete(final OwnDailyPrecipitationDatas obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOwnDailyPrecipitationDatas.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the row with obj's id, including deleted; writing deleted = true
  // keeps the row but excludes it from getMyCurrentPrecipitation.
  @Override
  public Object update(final OwnDailyPrecipitationDatas obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfOwnDailyPrecipitationDatas.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The updates run in list order in one transaction, so an exception undoes all of them.
  @Override
  public Object update(final List<? extends OwnDailyPrecipitationDatas> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfOwnDailyPrecipitationDatas.handleMultiple(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // last_sync must be in the unit that timestampToLong writes into last_change, because the two
  // are compared as plain integers; when nothing changed the list is empty, not null.
  @Override
  public Object getChanges(final long last_sync, final Continuation<? super List<OwnDailyPrecipitationDatas>> continuation) {
    // Inclusive like the other change queries; soft-deleted rows are included.
    final String _sql = "SELECT * FROM own_daily_precipitation_datas WHERE last_change >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, last_sync);
    // The false flag runs this read outside a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<OwnDailyPrecipitationDatas>>() {
      @Override
      public List<OwnDailyPrecipitationDatas> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list capacity is the cursor's row count.
          final List<OwnDailyPrecipitationDatas> _result = new ArrayList<OwnDailyPrecipitationDatas>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OwnDailyPrecipitationDatas _item;
            _item = __entityCursorConverter_comTelderaAgroassistModulesCalendarModelsOwnDailyPrecipitationDatas(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the row with that id, or null when none exists.
  @Override
  public Object getById(final int id, final Continuation<? super OwnDailyPrecipitationDatas> continuation) {
    final String _sql = "SELECT * FROM own_daily_precipitation_datas WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<OwnDailyPrecipitationDatas>() {
      @Override
      public OwnDailyPrecipitationDatas call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final OwnDailyPrecipitationDatas _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comTelderaAgroassistModulesCalendarModelsOwnDailyPrecipitationDatas(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // A row whose date is 86400 seconds has year 1970 and DATE '1970-01-02', so it counts for year
  // 1970 once today is '1970-01-02' or later. Both values are computed in UTC, since 'unixepoch'
  // is used without 'localtime'.
  @Override
  public Object getMyCurrentPrecipitation(final int area_id, final int year, final String today, final Continuation<? super Double> continuation) {
    // Sum of the area's own measurements in the given year up to today ("yyyy-MM-dd").
    // TOTAL gives 0.0 rather than NULL when no row matches.
    final String _sql = "SELECT TOTAL(sum_precipitation) FROM own_daily_precipitation_datas WHERE area_id = ? AND deleted = 0 AND CAST(strftime('%Y', date, 'unixepoch') AS INTEGER) = ? AND DATE(date, 'unixepoch') <= DATE(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, area_id);
    _argIndex++;
    _statement.bindLong(_argIndex, year);
    _argIndex++;
    // A null today makes DATE(?) NULL, so the last condition never holds and the sum is 0.0; a
    // string that DATE cannot parse has the same effect.
    if (today == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, today);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          // An aggregate with no GROUP BY returns exactly one row, so moveToFirst succeeds even
          // when no measurement matches.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Builds an entity from the current row by column name; a missing column gives index -1, and the
  // field falls back to 0, false or a converted null.
  private OwnDailyPrecipitationDatas __entityCursorConverter_comTelderaAgroassistModulesCalendarModelsOwnDailyPrecipitationDatas(Cursor cursor) {
    final OwnDailyPrecipitationDatas _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(cursor, "user_id");
    final int _cursorIndexOfAreaId = CursorUtil.getColumnIndex(cursor, "area_id");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndex(cursor, "date");
    final int _cursorIndexOfSumPrecipitation = CursorUtil.getColumnIndex(cursor, "sum_precipitation");
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(cursor, "created");
    final int _cursorIndexOfLastChange = CursorUtil.getColumnIndex(cursor, "last_change");
    final int _cursorIndexOfLastSync = CursorUtil.getColumnIndex(cursor, "last_sync");
    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(cursor, "deleted");
    final int _tmpId;
    // Primitive ints have no isNull check; a missing column gives 0.
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final int _tmpUserId;
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = 0;
    } else {
      _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
    }
    final int _tmpAreaId;
    if (_cursorIndexOfAreaId == -1) {
      _tmpAreaId = 0;
    } else {
      _tmpAreaId = cursor.getInt(_cursorIndexOfAreaId);
    }
    final Date _tmpDate;
    // A missing or NULL date is still passed to fromDate, with null, so the converter decides the
    // field's value.
    if (_cursorIndexOfDate == -1 || cursor.isNull(_cursorIndexOfDate)) {
      _tmpDate = DateTypeConverters.fromDate(null);
    } else {
      _tmpDate = DateTypeConverters.fromDate(cursor.getLong(_cursorIndexOfDate));
    }
    final double _tmpSumPrecipitation;
    if (_cursorIndexOfSumPrecipitation == -1) {
      _tmpSumPrecipitation = 0;
    } else {
      _tmpSumPrecipitation = cursor.getDouble(_cursorIndexOfSumPrecipitation);
    }
    final Timestamp _tmpCreated;
    if (_cursorIndexOfCreated == -1 || cursor.isNull(_cursorIndexOfCreated)) {
      _tmpCreated = TimestampTypeConverters.fromTimestamp(null);
    } else {
      _tmpCreated = TimestampTypeConverters.fromTimestamp(cursor.getLong(_cursorIndexOfCreated));
    }
    final Timestamp _tmpLastChange;
    if (_cursorIndexOfLastChange == -1 || cursor.isNull(_cursorIndexOfLastChange)) {
      _tmpLastChange = TimestampTypeConverters.fromTimestamp(null);
    } else {
      _tmpLastChange = TimestampTypeConverters.fromTimestamp(cursor.getLong(_cursorIndexOfLastChange));
    }
    final Timestamp _tmpLastSync;
    if (_cursorIndexOfLastSync == -1 || cursor.isNull(_cursorIndexOfLastSync)) {
      _tmpLastSync = TimestampTypeConverters.fromTimestamp(null);
    } else {
      _tmpLastSync = TimestampTypeConverters.fromTimestamp(cursor.getLong(_cursorIndexOfLastSync));
    }
    final boolean _tmpDeleted;
    if (_cursorIndexOfDeleted == -1) {
      _tmpDeleted = false;
    } else {
      // Any non-zero stored value reads as deleted, which matches the 1 written for true.
      _tmpDeleted = cursor.getInt(_cursorIndexOfDeleted) != 0;
    }
    // Arguments follow the constructor order, the same column order used in binding.
    _entity = new OwnDailyPrecipitationDatas(_tmpId,_tmpUserId,_tmpAreaId,_tmpDate,_tmpSumPrecipitation,_tmpCreated,_tmpLastChange,_tmpLastSync,_tmpDeleted);
    return _entity;
  }
}
