/*
 * Stores and reads local notification rows in SQLite through Room. The constructor builds three
 * adapters holding the insert-or-replace, delete-by-id and update-by-id statements. The write
 * methods wrap these in a transaction that commits only once setTransactionSuccessful is reached;
 * suspending writes go through CoroutinesRoom.execute, while the vararg insert and the delete run
 * on the calling thread. firsttime passes through DatetimeTypeConverters and created, last_change
 * and last_sync through TimestampTypeConverters, both when binding and when reading. Both reads, a
 * change query keyed on last_change and a lookup by id, map rows through one shared cursor
 * converter.
 */
package com.teldera.agroassist.models;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teldera.agroassist.helpers.converters.DatetimeTypeConverters;
import com.teldera.agroassist.helpers.converters.TimestampTypeConverters;
import com.teldera.agroassist.helpers.converters.DateTime;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * LocalNotificationsDAO over `local_notifications`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalNotificationsDAO_Impl extends LocalNotificationsDAO {
  // Every adapter and query below runs against this database, and each transaction opens and
  // closes on it.
  private final RoomDatabase __db;

  // Shared by all three insert overloads. It binds the ten columns in table order.
  private final EntityInsertionAdapter<LocalNotifications> __insertionAdapterOfLocalNotifications;

  private final EntityDeletionOrUpdateAdapter<LocalNotifications> __deletionAdapterOfLocalNotifications;

  // Binds the same ten columns as the insert, plus the id a second time for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<LocalNotifications> __updateAdapterOfLocalNotifications;

  public LocalNotificationsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalNotifications = new EntityInsertionAdapter<LocalNotifications>(__db) {
      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL, so SQLite assigns a fresh id; any other id replaces that row.
        // firsttime is stored in milliseconds, unlike the timestamp columns, which hold seconds.
        return "INSERT OR REPLACE INTO `local_notifications` (`id`,`user_id`,`title`,`message`,`periodic`,`firsttime`,`created`,`last_change`,`last_sync`,`active`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalNotifications value) {
        stmt.bindLong(1, value.getId());
        // user_id and periodic are bound as plain integers, without conversion.
        stmt.bindLong(2, value.getUserId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        stmt.bindLong(5, value.getPeriodic());
        final Long _tmp_6;
        // When a converter returns null, the column is stored as SQL NULL instead of a number. The
        // same applies to the three timestamp columns below.
        _tmp_6 = DatetimeTypeConverters.datetimeToLong(value.getFirsttime());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        final Long _tmp_7;
        _tmp_7 = TimestampTypeConverters.timestampToLong(value.getCreated());
        if (_tmp_7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_7);
        }
        final Long _tmp_8;
        _tmp_8 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_8);
        }
        final Long _tmp_9;
        _tmp_9 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_9);
        }
        final int _tmp_10;
        // Stored as 1 or 0. The converter reads any non-zero value back as true.
        _tmp_10 = value.getActive() ? 1 : 0;
        stmt.bindLong(10, _tmp_10);
      }
    };
    this.__deletionAdapterOfLocalNotifications = new EntityDeletionOrUpdateAdapter<LocalNotifications>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `local_notifications` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalNotifications value) {
        // Only the id is bound. If no row has that id, nothing is deleted and nothing fails.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLocalNotifications = new EntityDeletionOrUpdateAdapter<LocalNotifications>(__db) {
      @Override
      public String createQuery() {
        // The id is bound into SET and WHERE, so an update never moves a row.
        return "UPDATE OR ABORT `local_notifications` SET `id` = ?,`user_id` = ?,`title` = ?,`message` = ?,`periodic` = ?,`firsttime` = ?,`created` = ?,`last_change` = ?,`last_sync` = ?,`active` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalNotifications value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        stmt.bindLong(5, value.getPeriodic());
        final Long _tmp_6;
        _tmp_6 = DatetimeTypeConverters.datetimeToLong(value.getFirsttime());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        final Long _tmp_7;
        _tmp_7 = TimestampTypeConverters.timestampToLong(value.getCreated());
        if (_tmp_7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_7);
        }
        final Long _tmp_8;
        _tmp_8 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_8);
        }
        final Long _tmp_9;
        _tmp_9 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_9);
        }
        final int _tmp_10;
        _tmp_10 = value.getActive() ? 1 : 0;
        stmt.bindLong(10, _tmp_10);
        // Parameter 11 is the WHERE id. If no row has it, the update changes zero rows and raises
        // no error.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public Object insert(final LocalNotifications obj, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // For an id of 0 this returns the rowid SQLite just assigned. For any other id it
          // returns that id.
          long _result = __insertionAdapterOfLocalNotifications.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends LocalNotifications> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list commits together, or none of it does.
          __insertionAdapterOfLocalNotifications.insert(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void insert(final LocalNotifications... obj) {
    // Blocking variant; it must not run inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each vararg element becomes one INSERT OR REPLACE, and all of them commit together.
      __insertionAdapterOfLocalNotifications.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LocalNotifications obj) {
    // Blocking, so it fails if called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLocalNotifications.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final LocalNotifications obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is not passed back to the caller.
          __updateAdapterOfLocalNotifications.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends LocalNotifications> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs one UPDATE per element in list order. A failure in any element rolls back the
          // whole list.
          __updateAdapterOfLocalNotifications.handleMultiple(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getChanges(final long last_sync, final Continuation<? super List<LocalNotifications>> continuation) {
    // Inclusive like the other change queries used by the sync.
    final String _sql = "SELECT * FROM local_notifications WHERE last_change >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The value must be in the same unit as the stored last_change values. Rows whose last_change
    // is NULL fail the comparison and are never returned. For example, with last_sync 100, rows at
    // 100 and 150 come back and a row at 99 does not.
    _statement.bindLong(_argIndex, last_sync);
    return CoroutinesRoom.execute(__db, false, new Callable<List<LocalNotifications>>() {
      @Override
      public List<LocalNotifications> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front. No matching rows yields an empty list, not null.
          final List<LocalNotifications> _result = new ArrayList<LocalNotifications>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalNotifications _item;
            _item = __entityCursorConverter_comTelderaAgroassistModelsLocalNotifications(_cursor);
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

  @Override
  public Object getById(final int id, final Continuation<? super LocalNotifications> continuation) {
    final String _sql = "SELECT * FROM local_notifications WHERE id = ?";
    // The SQL has no LIMIT, but only the first row is read. If no row matches, the result is null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<LocalNotifications>() {
      @Override
      public LocalNotifications call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LocalNotifications _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comTelderaAgroassistModelsLocalNotifications(_cursor);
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

  // Resolves each column by name, so column order does not matter. A missing column yields 0, null
  // or false, and the lookups repeat on every row that getChanges maps.
  private LocalNotifications __entityCursorConverter_comTelderaAgroassistModelsLocalNotifications(Cursor cursor) {
    final LocalNotifications _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(cursor, "user_id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(cursor, "title");
    final int _cursorIndexOfMessage = CursorUtil.getColumnIndex(cursor, "message");
    final int _cursorIndexOfPeriodic = CursorUtil.getColumnIndex(cursor, "periodic");
    final int _cursorIndexOfFirsttime = CursorUtil.getColumnIndex(cursor, "firsttime");
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(cursor, "created");
    final int _cursorIndexOfLastChange = CursorUtil.getColumnIndex(cursor, "last_change");
    final int _cursorIndexOfLastSync = CursorUtil.getColumnIndex(cursor, "last_sync");
    final int _cursorIndexOfActive = CursorUtil.getColumnIndex(cursor, "active");
    final int _tmpId;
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
    final String _tmpTitle;
    if (_cursorIndexOfTitle == -1) {
      _tmpTitle = null;
    } else {
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpMessage;
    if (_cursorIndexOfMessage == -1) {
      _tmpMessage = null;
    } else {
      _tmpMessage = cursor.getString(_cursorIndexOfMessage);
    }
    final int _tmpPeriodic;
    if (_cursorIndexOfPeriodic == -1) {
      _tmpPeriodic = 0;
    } else {
      _tmpPeriodic = cursor.getInt(_cursorIndexOfPeriodic);
    }
    final DateTime _tmpFirsttime;
    // A missing column and an SQL NULL both hand null to fromDatetime. Any other value is passed
    // on as the stored long, unchanged.
    if (_cursorIndexOfFirsttime == -1 || cursor.isNull(_cursorIndexOfFirsttime)) {
      _tmpFirsttime = DatetimeTypeConverters.fromDatetime(null);
    } else {
      _tmpFirsttime = DatetimeTypeConverters.fromDatetime(cursor.getLong(_cursorIndexOfFirsttime));
    }
    final Timestamp _tmpCreated;
    // created, last_change and last_sync all use this same null handling through fromTimestamp.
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
    final boolean _tmpActive;
    if (_cursorIndexOfActive == -1) {
      _tmpActive = false;
    } else {
      // Any non-zero integer reads as true, which matches the 1 or 0 written by the adapters.
      _tmpActive = cursor.getInt(_cursorIndexOfActive) != 0;
    }
    // The arguments follow the entity constructor's parameter order, which is also the table's
    // column order.
    _entity = new LocalNotifications(_tmpId,_tmpUserId,_tmpTitle,_tmpMessage,_tmpPeriodic,_tmpFirsttime,_tmpCreated,_tmpLastChange,_tmpLastSync,_tmpActive);
    return _entity;
  }
}
