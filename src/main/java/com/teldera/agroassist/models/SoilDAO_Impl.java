/*
 * Keeps sowing soil-temperature ranges in the `soils` table for the abstract SoilDAO and finds the
 * range that applies on a given date. The constructor prepares insert, delete and update adapters
 * keyed on the integer id, plus one reusable statement that empties the table. Each write runs
 * inside a transaction that is marked successful only after its statement returns, so a throw
 * rolls it back. Suspending methods pass their work and the Continuation to
 * CoroutinesRoom.execute, while the array insert and delete block the calling thread. soilMinTemp
 * binds one date into four placeholders and converts at most one row into a Soil.
 */
package com.teldera.agroassist.models;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * SoilDAO over `soils`: date ranges with the minimum soil temperature for sowing.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SoilDAO_Impl extends SoilDAO {
  // Database behind every statement here; its transaction calls bracket each write.
  private final RoomDatabase __db;

  // One adapter behind all insert overloads; an id of 0 adds a new row, while an id already
  // present overwrites that row.
  private final EntityInsertionAdapter<Soil> __insertionAdapterOfSoil;

  private final EntityDeletionOrUpdateAdapter<Soil> __deletionAdapterOfSoil;

  private final EntityDeletionOrUpdateAdapter<Soil> __updateAdapterOfSoil;

  // Compiled once and reused; deleteAll acquires it and hands it back on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SoilDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSoil = new EntityInsertionAdapter<Soil>(__db) {
      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL, so SQLite assigns a fresh id; any other id replaces that row.
        return "INSERT OR REPLACE INTO `soils` (`id`,`date_from`,`date_to`,`temp_min`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Soil value) {
        // The id is bound as it is, 0 included, and the SQL then turns 0 into NULL.
        stmt.bindLong(1, value.getId());
        if (value.getDateFrom() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateFrom());
        }
        if (value.getDateTo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateTo());
        }
        // temp_min is a plain int, so it always binds a number and never NULL.
        stmt.bindLong(4, value.getTempMin());
      }
    };
    this.__deletionAdapterOfSoil = new EntityDeletionOrUpdateAdapter<Soil>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `soils` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Soil value) {
        // Only the id is bound; this insert adapter never stores 0 as an id, so an object still
        // holding id 0 deletes no row that it created.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSoil = new EntityDeletionOrUpdateAdapter<Soil>(__db) {
      @Override
      public String createQuery() {
        // The id is bound into SET and WHERE, so an update never moves a row.
        return "UPDATE OR ABORT `soils` SET `id` = ?,`date_from` = ?,`date_to` = ?,`temp_min` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Soil value) {
        stmt.bindLong(1, value.getId());
        if (value.getDateFrom() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateFrom());
        }
        if (value.getDateTo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateTo());
        }
        stmt.bindLong(4, value.getTempMin());
        // Placeholder 5 is the WHERE id; an id with no row updates nothing and raises no error.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every range is removed.
        final String _query = "DELETE FROM soils";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Soil obj, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // For an id of 0 this is the id SQLite assigned: inserting Soil with id 0 into a table
          // whose highest id is 7 normally yields 8.
          long _result = __insertionAdapterOfSoil.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          // The boxed row id reaches the suspended caller through the continuation passed to
          // execute.
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends Soil> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list commits together, or none of it does.
          __insertionAdapterOfSoil.insert(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void insert(final Soil... obj) {
    // Blocking variant; it must not run inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every array entry shares this transaction; an empty array commits with no change.
      __insertionAdapterOfSoil.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Soil obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle is dropped, so a missing id goes unreported.
      __deletionAdapterOfSoil.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final Soil obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Under OR ABORT a constraint failure throws, so setTransactionSuccessful is skipped and
          // the update is undone.
          __updateAdapterOfSoil.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends Soil> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The objects are updated one by one in this single transaction, so a failure on any of
          // them undoes all of them.
          __updateAdapterOfSoil.handleMultiple(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released after it ends, in finally, so the shared
        // statement goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The row count is ignored; clearing an empty table is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object soilMinTemp(final String current_date, final Continuation<? super Soil> continuation) {
    // The date is bound once for each of its four uses. The dates are "yyyy-MM-dd" text, so
    // they compare in date order. Null when no range starts on or before the date.
    final String _sql = "SELECT * FROM soils WHERE (date_from <= ? AND date_to >= ?) OR (date_from <= ? AND date_to <= ?) ORDER BY date_from DESC LIMIT 1";
    // Sized for four arguments, one per placeholder; since both OR branches reduce to date_from <=
    // date, ranges starting on days 10 and 40 of a year with a query date of day 50 return the
    // day-40 range even if it has already ended.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null date makes every comparison NULL, so no row matches and the result is null.
    if (current_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, current_date);
    }
    // Moves to the next placeholder; all four receive the same date.
    _argIndex++;
    if (current_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, current_date);
    }
    _argIndex++;
    if (current_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, current_date);
    }
    _argIndex++;
    if (current_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, current_date);
    }
    // The false flag marks this as a read run without a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<Soil>() {
      @Override
      public Soil call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Soil _result;
          // LIMIT 1 leaves at most one row, so only the first is mapped.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comTelderaAgroassistModelsSoil(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled statement is released, on success or on a
          // throw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Missing columns fall back to 0 for id and temp_min and null for the two dates, so a cursor
  // lacking some columns still builds a Soil.
  private Soil __entityCursorConverter_comTelderaAgroassistModelsSoil(Cursor cursor) {
    final Soil _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndex(cursor, "date_from");
    final int _cursorIndexOfDateTo = CursorUtil.getColumnIndex(cursor, "date_to");
    final int _cursorIndexOfTempMin = CursorUtil.getColumnIndex(cursor, "temp_min");
    final int _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final String _tmpDateFrom;
    if (_cursorIndexOfDateFrom == -1) {
      _tmpDateFrom = null;
    } else {
      _tmpDateFrom = cursor.getString(_cursorIndexOfDateFrom);
    }
    final String _tmpDateTo;
    if (_cursorIndexOfDateTo == -1) {
      _tmpDateTo = null;
    } else {
      _tmpDateTo = cursor.getString(_cursorIndexOfDateTo);
    }
    final int _tmpTempMin;
    if (_cursorIndexOfTempMin == -1) {
      _tmpTempMin = 0;
    } else {
      _tmpTempMin = cursor.getInt(_cursorIndexOfTempMin);
    }
    _entity = new Soil(_tmpId,_tmpDateFrom,_tmpDateTo,_tmpTempMin);
    return _entity;
  }
}
