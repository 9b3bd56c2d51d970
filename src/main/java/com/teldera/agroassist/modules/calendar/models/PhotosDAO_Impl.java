/*
 * Stores, changes and reads rows of the `photos` table through Room, mapping each row to and from
 * a Photos object. The constructor builds three statement adapters on one shared database: one for
 * inserts, one for deletes and one for updates. Each write runs inside a transaction. The
 * suspending variants hand their work to CoroutinesRoom.execute, while the blocking insert and
 * delete first check that no suspending transaction is active. Reads bind their arguments into a
 * pooled RoomSQLiteQuery. They then turn each cursor row into a Photos through one private
 * converter, which also turns stored longs back into Timestamps.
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

import com.teldera.agroassist.helpers.converters.TimestampTypeConverters;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * PhotosDAO over `photos`, the pictures attached to calendar data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhotosDAO_Impl extends PhotosDAO {
  // Every adapter and every query in this class runs against this one database, and the suspending
  // methods pass it to CoroutinesRoom.execute.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Photos> __insertionAdapterOfPhotos;

  private final EntityDeletionOrUpdateAdapter<Photos> __deletionAdapterOfPhotos;

  private final EntityDeletionOrUpdateAdapter<Photos> __updateAdapterOfPhotos;

  public PhotosDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 11 follow the column list in the query, so a column added there needs a
    // bind at the same position.
    this.__insertionAdapterOfPhotos = new EntityInsertionAdapter<Photos>(__db) {
      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL, so SQLite assigns a fresh id; any other id replaces that row.
        return "INSERT OR REPLACE INTO `photos` (`id`,`user_id`,`calendar_data_id`,`title`,`file`,`lat`,`lon`,`created`,`last_change`,`last_sync`,`deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Photos value) {
        // An id of 0 is bound as it is; the nullif in the query then turns it into NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getCalendarDataId());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getFile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFile());
        }
        // Lat and lon are boxed, so a missing position is stored as NULL rather than as 0.0.
        if (value.getLat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getLat());
        }
        if (value.getLon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getLon());
        }
        final Long _tmp_8;
        // Times are stored as the Long the converter returns; when it returns null, the column
        // gets NULL.
        _tmp_8 = TimestampTypeConverters.timestampToLong(value.getCreated());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_8);
        }
        final Long _tmp_9;
        _tmp_9 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_9);
        }
        final Long _tmp_10;
        _tmp_10 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_10);
        }
        final int _tmp_11;
        // Booleans go in as 1 or 0; the reader maps any non-zero value back to true.
        _tmp_11 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(11, _tmp_11);
      }
    };
    // Only the id is bound, so the other fields of the passed Photos play no part, and an id with
    // no row deletes nothing without raising an error.
    this.__deletionAdapterOfPhotos = new EntityDeletionOrUpdateAdapter<Photos>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `photos` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Photos value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // With OR ABORT, a constraint failure throws, and the enclosing transaction then rolls back.
    this.__updateAdapterOfPhotos = new EntityDeletionOrUpdateAdapter<Photos>(__db) {
      @Override
      public String createQuery() {
        // The id is bound into SET and WHERE, so an update never moves a row.
        return "UPDATE OR ABORT `photos` SET `id` = ?,`user_id` = ?,`calendar_data_id` = ?,`title` = ?,`file` = ?,`lat` = ?,`lon` = ?,`created` = ?,`last_change` = ?,`last_sync` = ?,`deleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Photos value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getCalendarDataId());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getFile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFile());
        }
        if (value.getLat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getLat());
        }
        if (value.getLon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getLon());
        }
        final Long _tmp_8;
        _tmp_8 = TimestampTypeConverters.timestampToLong(value.getCreated());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_8);
        }
        final Long _tmp_9;
        _tmp_9 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_9);
        }
        final Long _tmp_10;
        _tmp_10 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_10);
        }
        final int _tmp_11;
        _tmp_11 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(11, _tmp_11);
        // Position 12 fills the WHERE clause, so a Photos whose id has no row changes nothing.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public Object insert(final Photos obj, final Continuation<? super Long> continuation) {
    // The true flag runs the callable as a write on Room's transaction executor, and the
    // continuation resumes with the value it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // For an id of 0 this is the id SQLite has just assigned. Nothing here writes it back
          // into the passed object, so callers must use this returned value.
          long _result = __insertionAdapterOfPhotos.insertAndReturnId(obj);
          // Success is marked only after the write returns. If the write throws, endTransaction in
          // the finally block rolls it back and the exception reaches the caller.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends Photos> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list commits together, or none of it does.
          __insertionAdapterOfPhotos.insert(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // An empty array still opens and commits a transaction that writes nothing.
  @Override
  public void insert(final Photos... obj) {
    // Blocking variant; it must not run inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhotos.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Photos obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of removed rows is dropped here, so callers cannot tell whether a row existed.
      __deletionAdapterOfPhotos.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final Photos obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPhotos.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends Photos> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Rows are updated one after another inside this single transaction, so one failing
          // Photos also rolls back the ones updated before it.
          __updateAdapterOfPhotos.handleMultiple(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The statement is built before execute. The callable then reads at most the first row and
  // returns null when no row has this id.
  @Override
  public Object getById(final int id, final Continuation<? super Photos> continuation) {
    final String _sql = "SELECT * FROM photos WHERE id = ?";
    // acquire takes a pooled statement with room for one argument; the release in the finally
    // block hands it back after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // false means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<Photos>() {
      @Override
      public Photos call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Photos _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comTelderaAgroassistModulesCalendarModelsPhotos(_cursor);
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

  // last_sync is bound as a raw long and compared against last_change, so it must use the same
  // unit that timestampToLong writes.
  @Override
  public Object getChanges(final long last_sync, final Continuation<? super List<Photos>> continuation) {
    // Inclusive like the other change queries; soft-deleted rows are included.
    final String _sql = "SELECT * FROM photos WHERE last_change >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, last_sync);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Photos>>() {
      @Override
      public List<Photos> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front; a query with no matching rows returns an empty list,
          // not null.
          final List<Photos> _result = new ArrayList<Photos>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Photos _item;
            _item = __entityCursorConverter_comTelderaAgroassistModulesCalendarModelsPhotos(_cursor);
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

  // Columns are found by name, so this works for any result that selects these columns. A column
  // that is absent gives -1, and its field falls back to 0, null or false.
  private Photos __entityCursorConverter_comTelderaAgroassistModulesCalendarModelsPhotos(Cursor cursor) {
    final Photos _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(cursor, "user_id");
    final int _cursorIndexOfCalendarDataId = CursorUtil.getColumnIndex(cursor, "calendar_data_id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(cursor, "title");
    final int _cursorIndexOfFile = CursorUtil.getColumnIndex(cursor, "file");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndex(cursor, "lat");
    final int _cursorIndexOfLon = CursorUtil.getColumnIndex(cursor, "lon");
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(cursor, "created");
    final int _cursorIndexOfLastChange = CursorUtil.getColumnIndex(cursor, "last_change");
    final int _cursorIndexOfLastSync = CursorUtil.getColumnIndex(cursor, "last_sync");
    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(cursor, "deleted");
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
    final int _tmpCalendarDataId;
    if (_cursorIndexOfCalendarDataId == -1) {
      _tmpCalendarDataId = 0;
    } else {
      _tmpCalendarDataId = cursor.getInt(_cursorIndexOfCalendarDataId);
    }
    final String _tmpTitle;
    if (_cursorIndexOfTitle == -1) {
      _tmpTitle = null;
    } else {
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpFile;
    if (_cursorIndexOfFile == -1) {
      _tmpFile = null;
    } else {
      _tmpFile = cursor.getString(_cursorIndexOfFile);
    }
    final Double _tmpLat;
    // Lat and lon also check isNull, because reading a NULL with getDouble would return a number
    // and lose the difference between no position and 0.0.
    if (_cursorIndexOfLat == -1 || cursor.isNull(_cursorIndexOfLat)) {
      _tmpLat = null;
    } else {
      _tmpLat = cursor.getDouble(_cursorIndexOfLat);
    }
    final Double _tmpLon;
    if (_cursorIndexOfLon == -1 || cursor.isNull(_cursorIndexOfLon)) {
      _tmpLon = null;
    } else {
      _tmpLon = cursor.getDouble(_cursorIndexOfLon);
    }
    final Timestamp _tmpCreated;
    if (_cursorIndexOfCreated == -1 || cursor.isNull(_cursorIndexOfCreated)) {
      // A missing or NULL time is passed to the converter as null, and the converter decides what
      // Photos receives.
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
      // Any non-zero value counts as deleted: 1 and 2 both give true, and only 0 gives false.
      _tmpDeleted = cursor.getInt(_cursorIndexOfDeleted) != 0;
    }
    // The arguments follow the Photos constructor order, which matches the column order used by
    // the adapters.
    _entity = new Photos(_tmpId,_tmpUserId,_tmpCalendarDataId,_tmpTitle,_tmpFile,_tmpLat,_tmpLon,_tmpCreated,_tmpLastChange,_tmpLastSync,_tmpDeleted);
    return _entity;
  }
}
