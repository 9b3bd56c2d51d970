/*
 * Maps Areas objects to rows of the areas table and back. Three statement adapters, built once in
 * the constructor, write the rows, and every read turns each cursor row into an Areas through one
 * shared converter. Every write runs inside a transaction that commits only after
 * setTransactionSuccessful, so a thrown exception leaves the table unchanged. Each read binds its
 * arguments into a pooled RoomSQLiteQuery before handing the work to CoroutinesRoom, and releases
 * the query once the cursor is closed. Booleans are stored as 0/1 and timestamps as longs through
 * TimestampTypeConverters, and the converter reverses both.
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

import com.teldera.agroassist.helpers.converters.TimestampTypeConverters;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * AreasDAO over the `areas` table, keyed by local_id. Suspending methods run through
 * CoroutinesRoom; the vararg insert and delete block on the caller's thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreasDAO_Impl extends AreasDAO {
  // The database that every statement and query here runs against, and whose transactions wrap
  // each write.
  private final RoomDatabase __db;

  // Shared by all three insert overloads; it binds the 14 columns in the order of its INSERT
  // column list.
  private final EntityInsertionAdapter<Areas> __insertionAdapterOfAreas;

  // Binds only local_id, so the other fields of the passed object have no bearing on which row is
  // deleted.
  private final EntityDeletionOrUpdateAdapter<Areas> __deletionAdapterOfAreas;

  // Binds the 14 new column values, then local_id again as the 15th parameter for the WHERE
  // clause.
  private final EntityDeletionOrUpdateAdapter<Areas> __updateAdapterOfAreas;

  public AreasDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreas = new EntityInsertionAdapter<Areas>(__db) {
      @Override
      public String createQuery() {
        // A null local_id lets SQLite assign the next key. OR REPLACE turns an insert with a known
        // local_id, or with an id already held by another row (unique index), into a replacement.
        return "INSERT OR REPLACE INTO `areas` (`local_id`,`id`,`user_id`,`city_id`,`name`,`lat`,`lon`,`agro_station_id`,`show_own_measurement`,`item_order`,`created`,`last_change`,`last_sync`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter n matches the nth column of the INSERT list. Nullable fields bind NULL when
      // null, while user_id, show_own_measurement and deleted are bound without a null check.
      @Override
      public void bind(SupportSQLiteStatement stmt, Areas value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        stmt.bindLong(3, value.getUserId());
        if (value.getCityId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCityId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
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
        if (value.getAgroStationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAgroStationId());
        }
        final int _tmp_9;
        // Booleans are stored as 1 or 0, and the cursor converter reads any non-zero value back as
        // true.
        _tmp_9 = value.getShowOwnMeasurement() ? 1 : 0;
        stmt.bindLong(9, _tmp_9);
        if (value.getItemOrder() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getItemOrder());
        }
        final Long _tmp_11;
        // Timestamps go through timestampToLong, and a null result sets the column to NULL;
        // fromTimestamp reverses the mapping on read.
        _tmp_11 = TimestampTypeConverters.timestampToLong(value.getCreated());
        if (_tmp_11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_11);
        }
        final Long _tmp_12;
        _tmp_12 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_12);
        }
        final Long _tmp_13;
        _tmp_13 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_13 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_13);
        }
        final int _tmp_14;
        _tmp_14 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(14, _tmp_14);
      }
    };
    this.__deletionAdapterOfAreas = new EntityDeletionOrUpdateAdapter<Areas>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `areas` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Areas value) {
        // With a null local_id the WHERE clause compares against NULL, which is never true in SQL,
        // so no row is deleted.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
      }
    };
    this.__updateAdapterOfAreas = new EntityDeletionOrUpdateAdapter<Areas>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by local_id; an object whose local_id is null changes nothing.
        return "UPDATE OR ABORT `areas` SET `local_id` = ?,`id` = ?,`user_id` = ?,`city_id` = ?,`name` = ?,`lat` = ?,`lon` = ?,`agro_station_id` = ?,`show_own_measurement` = ?,`item_order` = ?,`created` = ?,`last_change` = ?,`last_sync` = ?,`deleted` = ? WHERE `local_id` = ?";
      }

      // Binds in the order of the SET list and then repeats local_id for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, Areas value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        stmt.bindLong(3, value.getUserId());
        if (value.getCityId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCityId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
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
        if (value.getAgroStationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAgroStationId());
        }
        final int _tmp_9;
        _tmp_9 = value.getShowOwnMeasurement() ? 1 : 0;
        stmt.bindLong(9, _tmp_9);
        if (value.getItemOrder() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getItemOrder());
        }
        final Long _tmp_11;
        _tmp_11 = TimestampTypeConverters.timestampToLong(value.getCreated());
        if (_tmp_11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_11);
        }
        final Long _tmp_12;
        _tmp_12 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_12);
        }
        final Long _tmp_13;
        _tmp_13 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_13 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_13);
        }
        final int _tmp_14;
        _tmp_14 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(14, _tmp_14);
        // Parameter 15 is the WHERE key. Parameter 1 carries the same value, so an update never
        // moves a row to a different local_id.
        if (value.getLocalId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getLocalId());
        }
      }
    };
  }

  @Override
  public Object insert(final Areas obj, final Continuation<? super Long> continuation) {
    // The true flag marks this as a write; the begin/end pair inside the callable is what opens
    // and closes the transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the inserted row's id, which becomes the Long the caller resumes with.
          long _result = __insertionAdapterOfAreas.insertAndReturnId(obj);
          // Without this call endTransaction rolls everything back, and it is reached only when
          // the insert did not throw.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs even when the insert throws, so the transaction is closed and a failed insert
          // leaves the table as it was.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends Areas> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list commits together, or none of it does.
          __insertionAdapterOfAreas.insert(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All elements are inserted in one transaction. An empty array opens and commits a transaction
  // that changes nothing.
  @Override
  public void insert(final Areas... obj) {
    // Blocking variant; it must not run inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAreas.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Areas obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted and that count is dropped here, so deleting an
      // object that has no row passes without any signal.
      __deletionAdapterOfAreas.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike delete, update suspends and runs through CoroutinesRoom. A missing row or a null
  // local_id changes nothing and raises no error.
  @Override
  public Object update(final Areas obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAreas.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends Areas> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs one UPDATE per element inside the shared transaction. A constraint failure in any
          // of them throws, and the finally block then rolls back the updates already made for
          // earlier elements.
          __updateAdapterOfAreas.handleMultiple(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // One int is matched against both the server id and local_id. For 5, a row with id 5 and another
  // row with local_id 5 can both match, and LIMIT 1 without ORDER BY returns whichever row SQLite
  // meets first.
  @Override
  public Object getById(final int id, final Continuation<? super Areas> continuation) {
    // The argument is bound twice, once for each key column.
    final String _sql = "SELECT * FROM areas WHERE id = ? OR local_id = ? LIMIT 1";
    // Taken from Room's pool with two argument slots and bound here, before the callable runs. It
    // is released in the finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    _statement.bindLong(_argIndex, id);
    // The false flag makes this a plain read, with no transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<Areas>() {
      @Override
      public Areas call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Areas _result;
          // moveToFirst is false on an empty result, so a missing area comes back as null rather
          // than throwing.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comTelderaAgroassistModelsAreas(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally keeps both from leaking when
          // conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByLocalId(final int id, final Continuation<? super Areas> continuation) {
    // Unlike getById, only local_id is compared, so a server id with the same value never matches.
    final String _sql = "SELECT * FROM areas WHERE local_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<Areas>() {
      @Override
      public Areas call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Areas _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comTelderaAgroassistModelsAreas(_cursor);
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

  @Override
  public Object getAreas(final Continuation<? super List<Areas>> continuation) {
    // Soft-deleted areas are left out, as every list of areas shows only live ones. SQLite
    // has no UTF8_bin collation, so item_order is compared as the plain integer it is.
    final String _sql = "SELECT * FROM areas WHERE deleted = 0 ORDER BY item_order ASC";
    // No arguments, so the statement is acquired with zero slots. Rows whose item_order is NULL
    // sort first, because SQLite ranks NULL below any value: orders 2, NULL, 1 come back as NULL,
    // 1, 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Areas>>() {
      @Override
      public List<Areas> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the cursor's row count. moveToNext starts before the first row, so each row
          // is converted once, in query order.
          final List<Areas> _result = new ArrayList<Areas>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Areas _item;
            _item = __entityCursorConverter_comTelderaAgroassistModelsAreas(_cursor);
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
  public Object getChanges(final long last_sync, final Continuation<? super List<Areas>> continuation) {
    // Inclusive like the other change queries, so a row changed in the same second as the
    // last sync is sent again rather than missed. Soft-deleted rows are included.
    final String _sql = "SELECT * FROM areas WHERE last_change >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // last_sync is compared with last_change as timestampToLong stored it, so both must use the
    // same unit. With last_sync 1000, rows at 999, 1000 and 1001 return the last two, and rows
    // whose last_change is NULL never match.
    _statement.bindLong(_argIndex, last_sync);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Areas>>() {
      @Override
      public List<Areas> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Areas> _result = new ArrayList<Areas>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Areas _item;
            _item = __entityCursorConverter_comTelderaAgroassistModelsAreas(_cursor);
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
  public Object getAreasByName(final String city, final Continuation<? super List<Areas>> continuation) {
    // Prefix match: for "Szeged" it returns "Szeged 1.", "Szeged 2." and so on, which the
    // area name generator counts to pick the next free number.
    final String _sql = "SELECT * FROM areas WHERE name LIKE (? || '%') ORDER BY item_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null city binds NULL. NULL || '%' is NULL, so LIKE matches no row and the list is empty.
    if (city == null) {
      _statement.bindNull(_argIndex);
    } else {
      // SQLite's LIKE ignores ASCII case, and a '%' or '_' inside city acts as a wildcard.
      // Soft-deleted areas match too, since deleted is not checked.
      _statement.bindString(_argIndex, city);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Areas>>() {
      @Override
      public List<Areas> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Areas> _result = new ArrayList<Areas>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Areas _item;
            _item = __entityCursorConverter_comTelderaAgroassistModelsAreas(_cursor);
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
  public Object getFirst(final Continuation<? super Areas> continuation) {
    final String _sql = "SELECT * FROM areas LIMIT 1";
    // There is no WHERE or ORDER BY, so the row may be a soft-deleted area and which row comes
    // first is up to SQLite. An empty table yields null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<Areas>() {
      @Override
      public Areas call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Areas _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comTelderaAgroassistModelsAreas(_cursor);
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

  @Override
  public Object getStationIds(final Continuation<? super Integer[]> continuation) {
    // Areas without a station are skipped, so every element is a real station id.
    final String _sql = "SELECT agro_station_id FROM areas WHERE agro_station_id IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<Integer[]>() {
      @Override
      public Integer[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count, so every slot is filled. There is no DISTINCT, so areas at
          // stations 3, 3 and none give [3, 3].
          final Integer[] _result = new Integer[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final Integer _item;
            // The WHERE clause already excludes NULL; if a NULL did arrive, it would become a null
            // Integer element.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up each column by name, so the column order of SELECT * does not matter. A column
  // missing from the cursor gives -1, and the field then falls back to null, 0 or false.
  private Areas __entityCursorConverter_comTelderaAgroassistModelsAreas(Cursor cursor) {
    final Areas _entity;
    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndex(cursor, "local_id");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(cursor, "user_id");
    final int _cursorIndexOfCityId = CursorUtil.getColumnIndex(cursor, "city_id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndex(cursor, "lat");
    final int _cursorIndexOfLon = CursorUtil.getColumnIndex(cursor, "lon");
    final int _cursorIndexOfAgroStationId = CursorUtil.getColumnIndex(cursor, "agro_station_id");
    final int _cursorIndexOfShowOwnMeasurement = CursorUtil.getColumnIndex(cursor, "show_own_measurement");
    final int _cursorIndexOfItemOrder = CursorUtil.getColumnIndex(cursor, "item_order");
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(cursor, "created");
    final int _cursorIndexOfLastChange = CursorUtil.getColumnIndex(cursor, "last_change");
    final int _cursorIndexOfLastSync = CursorUtil.getColumnIndex(cursor, "last_sync");
    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(cursor, "deleted");
    final Integer _tmpLocalId;
    if (_cursorIndexOfLocalId == -1 || cursor.isNull(_cursorIndexOfLocalId)) {
      _tmpLocalId = null;
    } else {
      _tmpLocalId = cursor.getInt(_cursorIndexOfLocalId);
    }
    final Integer _tmpId;
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final int _tmpUserId;
    // user_id has no isNull check; only a column absent from the cursor leads to 0 here.
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = 0;
    } else {
      _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
    }
    final Integer _tmpCityId;
    if (_cursorIndexOfCityId == -1 || cursor.isNull(_cursorIndexOfCityId)) {
      _tmpCityId = null;
    } else {
      _tmpCityId = cursor.getInt(_cursorIndexOfCityId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final Double _tmpLat;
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
    final Integer _tmpAgroStationId;
    if (_cursorIndexOfAgroStationId == -1 || cursor.isNull(_cursorIndexOfAgroStationId)) {
      _tmpAgroStationId = null;
    } else {
      _tmpAgroStationId = cursor.getInt(_cursorIndexOfAgroStationId);
    }
    final boolean _tmpShowOwnMeasurement;
    if (_cursorIndexOfShowOwnMeasurement == -1) {
      _tmpShowOwnMeasurement = false;
    } else {
      _tmpShowOwnMeasurement = cursor.getInt(_cursorIndexOfShowOwnMeasurement) != 0;
    }
    final Integer _tmpItemOrder;
    if (_cursorIndexOfItemOrder == -1 || cursor.isNull(_cursorIndexOfItemOrder)) {
      _tmpItemOrder = null;
    } else {
      _tmpItemOrder = cursor.getInt(_cursorIndexOfItemOrder);
    }
    final Timestamp _tmpCreated;
    if (_cursorIndexOfCreated == -1 || cursor.isNull(_cursorIndexOfCreated)) {
      // A NULL or absent timestamp still goes through fromTimestamp, so that converter's result
      // for null decides the field's value.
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
      _tmpDeleted = cursor.getInt(_cursorIndexOfDeleted) != 0;
    }
    // The arguments follow the table's column order, the same order in which the insert adapter
    // binds them.
    _entity = new Areas(_tmpLocalId,_tmpId,_tmpUserId,_tmpCityId,_tmpName,_tmpLat,_tmpLon,_tmpAgroStationId,_tmpShowOwnMeasurement,_tmpItemOrder,_tmpCreated,_tmpLastChange,_tmpLastSync,_tmpDeleted);
    return _entity;
  }
}
