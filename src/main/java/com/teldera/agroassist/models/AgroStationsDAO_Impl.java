/*
 * Maps AgroStations objects to and from rows of the agro_stations SQLite table through Room.
 * Writes go through three statement adapters and one shared DELETE statement, all built once in
 * the constructor. Each write opens a transaction that commits only if setTransactionSuccessful
 * runs before endTransaction. Suspend methods pass a Callable and the Continuation to
 * CoroutinesRoom.execute, while the vararg insert and delete block the calling thread. Reads bind
 * their arguments into a pooled RoomSQLiteQuery, turn each cursor row into an AgroStations, and
 * release the cursor and query in finally.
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

import com.teldera.agroassist.helpers.converters.TimestampTypeConverters;

import java.sql.Timestamp;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgroStationsDAO_Impl extends AgroStationsDAO {
  // The database that every adapter, statement and transaction in this class is bound to; all
  // writes begin and end their transactions on it.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by all three insert methods, so an
  // incoming row whose id already exists replaces the stored row instead of failing.
  private final EntityInsertionAdapter<AgroStations> __insertionAdapterOfAgroStations;

  // Deletes by primary key only: just the id of the passed object is bound, so its other fields
  // have no effect on which row goes.
  private final EntityDeletionOrUpdateAdapter<AgroStations> __deletionAdapterOfAgroStations;

  // Rewrites every column of the row whose id matches the object; used by both update methods.
  private final EntityDeletionOrUpdateAdapter<AgroStations> __updateAdapterOfAgroStations;

  // Holds one reusable DELETE statement; callers must pair acquire with release so the single
  // compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AgroStationsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgroStations = new EntityInsertionAdapter<AgroStations>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new object with id 0 gets its key from the
        // table, while any other id, e.g. 7, is written as 7 and, through OR REPLACE, overwrites
        // an existing row 7.
        return "INSERT OR REPLACE INTO `agro_stations` (`id`,`name`,`county`,`lat`,`lon`,`fc_station_code`,`code`,`meteoplaza`,`precipiation_historical_min`,`precipiation_historical_min_year`,`precipiation_historical_max`,`precipiation_historical_max_year`,`precipiation_sum_last_year`,`active`,`last_change`,`last_sync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgroStations value) {
        // The id is a primitive and is bound without a null check; positions 1 to 16 follow the
        // column list in createQuery, so reordering either side shifts every value into the wrong
        // column.
        stmt.bindLong(1, value.getId());
        // Each nullable field binds SQL NULL when absent and a typed value otherwise, so the row
        // keeps the difference between missing and zero or empty.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCounty() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCounty());
        }
        if (value.getLat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLat());
        }
        if (value.getLon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLon());
        }
        if (value.getFcStationCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFcStationCode());
        }
        if (value.getCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCode());
        }
        // meteoplaza is a primitive int and is always bound as a number, never NULL.
        stmt.bindLong(8, value.getMeteoplaza());
        if (value.getPrecipiationHistoricalMin() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getPrecipiationHistoricalMin());
        }
        if (value.getPrecipiationHistoricalMinYear() == null) {
          stmt.bindNull(10);
        } else {
          // The year fields are stored as text, not as numbers.
          stmt.bindString(10, value.getPrecipiationHistoricalMinYear());
        }
        if (value.getPrecipiationHistoricalMax() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getPrecipiationHistoricalMax());
        }
        if (value.getPrecipiationHistoricalMaxYear() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrecipiationHistoricalMaxYear());
        }
        if (value.getPrecipiationSumLastYear() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getPrecipiationSumLastYear());
        }
        // SQLite has no boolean type, so active is stored as 1 or 0; the getStations queries rely
        // on this when filtering with active = 1.
        final int _tmp;
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final Long _tmp_1;
        // Timestamps pass through TimestampTypeConverters to a Long; a null result from the
        // converter is written as NULL.
        _tmp_1 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfAgroStations = new EntityDeletionOrUpdateAdapter<AgroStations>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `agro_stations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgroStations value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAgroStations = new EntityDeletionOrUpdateAdapter<AgroStations>(__db) {
      @Override
      public String createQuery() {
        // The first 16 parameters set every column, including id to its own value, and the 17th
        // selects the row; OR ABORT makes a constraint failure abort the statement.
        return "UPDATE OR ABORT `agro_stations` SET `id` = ?,`name` = ?,`county` = ?,`lat` = ?,`lon` = ?,`fc_station_code` = ?,`code` = ?,`meteoplaza` = ?,`precipiation_historical_min` = ?,`precipiation_historical_min_year` = ?,`precipiation_historical_max` = ?,`precipiation_historical_max_year` = ?,`precipiation_sum_last_year` = ?,`active` = ?,`last_change` = ?,`last_sync` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgroStations value) {
        // Positions 1 to 16 must stay in the same order as the SET list and match the insertion
        // bind above.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCounty() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCounty());
        }
        if (value.getLat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLat());
        }
        if (value.getLon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLon());
        }
        if (value.getFcStationCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFcStationCode());
        }
        if (value.getCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCode());
        }
        stmt.bindLong(8, value.getMeteoplaza());
        if (value.getPrecipiationHistoricalMin() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getPrecipiationHistoricalMin());
        }
        if (value.getPrecipiationHistoricalMinYear() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPrecipiationHistoricalMinYear());
        }
        if (value.getPrecipiationHistoricalMax() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getPrecipiationHistoricalMax());
        }
        if (value.getPrecipiationHistoricalMaxYear() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrecipiationHistoricalMaxYear());
        }
        if (value.getPrecipiationSumLastYear() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getPrecipiationSumLastYear());
        }
        final int _tmp;
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final Long _tmp_1;
        _tmp_1 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
        // Position 17 is the WHERE id, taken from the same object, so an object whose id is not in
        // the table changes no row.
        stmt.bindLong(17, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so executing this removes every row in agro_stations.
        final String _query = "DELETE FROM agro_stations";
        return _query;
      }
    };
  }

  // Inserts one station and returns its row id through the continuation; the true flag asks
  // CoroutinesRoom to run the Callable as a transactional write.
  @Override
  public Object insert(final AgroStations obj, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the insert back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfAgroStations.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction, so a failure on any element rolls back every
  // element inserted before it; an empty list commits an empty transaction.
  @Override
  public Object insert(final List<? extends AgroStations> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAgroStations.insert(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking variant that runs on the caller's thread rather than through CoroutinesRoom; calling
  // it with no arguments inserts nothing.
  @Override
  public void insert(final AgroStations... obj) {
    // Room's check that this blocking call is not made while a suspending transaction is active;
    // it throws instead of running the insert.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgroStations.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking delete keyed on obj's id; an id absent from the table deletes nothing and raises no
  // error.
  @Override
  public void delete(final AgroStations obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds obj through the deletion adapter and runs the DELETE inside the transaction
      // opened just above.
      __deletionAdapterOfAgroStations.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row with obj's id inside a transactional write; an id with no stored row completes
  // without changing anything.
  @Override
  public Object update(final AgroStations obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the count of changed rows, which is discarded here, so callers cannot
          // tell whether any row matched.
          __updateAdapterOfAgroStations.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates every object in the list inside one transaction, so a failure on one rolls back the
  // updates already applied to the others.
  @Override
  public Object update(final List<? extends AgroStations> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple rebinds the same compiled UPDATE for each element in list order.
          __updateAdapterOfAgroStations.handleMultiple(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empties the table through the shared statement as a transactional write; on an already empty
  // table it still completes normally.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and must be released even on
        // failure, which the finally block below does.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, which is not passed back to
          // the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the shared statement is only handed to another
          // caller once this transaction is finished.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Looks up one station by id and yields it, or null when no row has that id; the false flag
  // means the read is not wrapped in a transaction.
  @Override
  public Object getById(final int id, final Continuation<? super AgroStations> continuation) {
    final String _sql = "SELECT * from agro_stations WHERE id = ? LIMIT 1";
    // Takes a query from Room's pool with one argument slot; the id is bound here, before the
    // Callable runs, and the query is returned to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<AgroStations>() {
      @Override
      public AgroStations call() throws Exception {
        // maybeCopy is false and no cancellation signal is passed, so the cursor reads straight
        // from the database.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before reading; a column missing from the
          // result makes getColumnIndexOrThrow throw rather than read the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfFcStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_station_code");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfMeteoplaza = CursorUtil.getColumnIndexOrThrow(_cursor, "meteoplaza");
          final int _cursorIndexOfPrecipiationHistoricalMin = CursorUtil.getColumnIndexOrThrow(_cursor, "precipiation_historical_min");
          final int _cursorIndexOfPrecipiationHistoricalMinYear = CursorUtil.getColumnIndexOrThrow(_cursor, "precipiation_historical_min_year");
          final int _cursorIndexOfPrecipiationHistoricalMax = CursorUtil.getColumnIndexOrThrow(_cursor, "precipiation_historical_max");
          final int _cursorIndexOfPrecipiationHistoricalMaxYear = CursorUtil.getColumnIndexOrThrow(_cursor, "precipiation_historical_max_year");
          final int _cursorIndexOfPrecipiationSumLastYear = CursorUtil.getColumnIndexOrThrow(_cursor, "precipiation_sum_last_year");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final AgroStations _result;
          // moveToFirst is false on an empty result, which is how an unknown id turns into a null
          // result; LIMIT 1 keeps at most one row anyway.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            // id is bound as a long in the query but read back as an int to match the constructor.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            // getString yields null for a NULL column, so text fields need no isNull check.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCounty;
            _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
            final Double _tmpLat;
            // Numeric columns are checked with isNull first because getDouble and getInt would
            // give 0 for NULL, turning a missing coordinate into 0.0.
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLon;
            if (_cursor.isNull(_cursorIndexOfLon)) {
              _tmpLon = null;
            } else {
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            }
            final Integer _tmpFcStationCode;
            if (_cursor.isNull(_cursorIndexOfFcStationCode)) {
              _tmpFcStationCode = null;
            } else {
              _tmpFcStationCode = _cursor.getInt(_cursorIndexOfFcStationCode);
            }
            final Integer _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            }
            final int _tmpMeteoplaza;
            // meteoplaza is read without a null check; a NULL stored there would come back as 0.
            _tmpMeteoplaza = _cursor.getInt(_cursorIndexOfMeteoplaza);
            final Double _tmpPrecipiationHistoricalMin;
            if (_cursor.isNull(_cursorIndexOfPrecipiationHistoricalMin)) {
              _tmpPrecipiationHistoricalMin = null;
            } else {
              _tmpPrecipiationHistoricalMin = _cursor.getDouble(_cursorIndexOfPrecipiationHistoricalMin);
            }
            final String _tmpPrecipiationHistoricalMinYear;
            _tmpPrecipiationHistoricalMinYear = _cursor.getString(_cursorIndexOfPrecipiationHistoricalMinYear);
            final Double _tmpPrecipiationHistoricalMax;
            if (_cursor.isNull(_cursorIndexOfPrecipiationHistoricalMax)) {
              _tmpPrecipiationHistoricalMax = null;
            } else {
              _tmpPrecipiationHistoricalMax = _cursor.getDouble(_cursorIndexOfPrecipiationHistoricalMax);
            }
            final String _tmpPrecipiationHistoricalMaxYear;
            _tmpPrecipiationHistoricalMaxYear = _cursor.getString(_cursorIndexOfPrecipiationHistoricalMaxYear);
            final Double _tmpPrecipiationSumLastYear;
            if (_cursor.isNull(_cursorIndexOfPrecipiationSumLastYear)) {
              _tmpPrecipiationSumLastYear = null;
            } else {
              _tmpPrecipiationSumLastYear = _cursor.getDouble(_cursorIndexOfPrecipiationSumLastYear);
            }
            final boolean _tmpActive;
            final int _tmp;
            // Any nonzero value maps to true, e.g. 1 becomes true and 0 becomes false, the inverse
            // of the 1 or 0 written by the adapters.
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final Timestamp _tmpLastChange;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            // A NULL column reaches fromTimestamp as a null Long; what it returns in that case is
            // up to the converter.
            _tmpLastChange = TimestampTypeConverters.fromTimestamp(_tmp_1);
            final Timestamp _tmpLastSync;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastSync)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastSync);
            }
            _tmpLastSync = TimestampTypeConverters.fromTimestamp(_tmp_2);
            // The constructor arguments must follow the same field order as the binds above, or
            // values land in the wrong properties.
            _result = new AgroStations(_tmpId,_tmpName,_tmpCounty,_tmpLat,_tmpLon,_tmpFcStationCode,_tmpCode,_tmpMeteoplaza,_tmpPrecipiationHistoricalMin,_tmpPrecipiationHistoricalMinYear,_tmpPrecipiationHistoricalMax,_tmpPrecipiationHistoricalMaxYear,_tmpPrecipiationSumLastYear,_tmpActive,_tmpLastChange,_tmpLastSync);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query here means this Callable can run only once;
          // running it again would use a query already returned to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every active station as an array; with no active rows the result is an empty array,
  // never null.
  @Override
  public Object getStations(final Continuation<? super AgroStations[]> continuation) {
    final String _sql = "SELECT * from agro_stations WHERE active = 1";
    // No argument slots, since the filter value is written directly into the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<AgroStations[]>() {
      @Override
      public AgroStations[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfFcStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_station_code");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfMeteoplaza = CursorUtil.getColumnIndexOrThrow(_cursor, "meteoplaza");
          final int _cursorIndexOfPrecipiationHistoricalMin = CursorUtil.getColumnIndexOrThrow(_cursor, "precipiation_historical_min");
          final int _cursorIndexOfPrecipiationHistoricalMinYear = CursorUtil.getColumnIndexOrThrow(_cursor, "precipiation_historical_min_year");
          final int _cursorIndexOfPrecipiationHistoricalMax = CursorUtil.getColumnIndexOrThrow(_cursor, "precipiation_historical_max");
          final int _cursorIndexOfPrecipiationHistoricalMaxYear = CursorUtil.getColumnIndexOrThrow(_cursor, "precipiation_historical_max_year");
          final int _cursorIndexOfPrecipiationSumLastYear = CursorUtil.getColumnIndexOrThrow(_cursor, "precipiation_sum_last_year");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          // The array is sized from the row count before reading, so each row fills exactly one
          // slot and _index never passes the end.
          final AgroStations[] _result = new AgroStations[_cursor.getCount()];
          int _index = 0;
          // The cursor starts before the first row, so moveToNext visits each row once and stops
          // after the last.
          while(_cursor.moveToNext()) {
            final AgroStations _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCounty;
            _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
            final Double _tmpLat;
            // Same null handling as in getById: nullable numbers check isNull so that NULL stays
            // null instead of becoming 0.
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLon;
            if (_cursor.isNull(_cursorIndexOfLon)) {
              _tmpLon = null;
            } else {
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            }
            final Integer _tmpFcStationCode;
            if (_cursor.isNull(_cursorIndexOfFcStationCode)) {
              _tmpFcStationCode = null;
            } else {
              _tmpFcStationCode = _cursor.getInt(_cursorIndexOfFcStationCode);
            }
            final Integer _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            }
            final int _tmpMeteoplaza;
            _tmpMeteoplaza = _cursor.getInt(_cursorIndexOfMeteoplaza);
            final Double _tmpPrecipiationHistoricalMin;
            if (_cursor.isNull(_cursorIndexOfPrecipiationHistoricalMin)) {
              _tmpPrecipiationHistoricalMin = null;
            } else {
              _tmpPrecipiationHistoricalMin = _cursor.getDouble(_cursorIndexOfPrecipiationHistoricalMin);
            }
            final String _tmpPrecipiationHistoricalMinYear;
            _tmpPrecipiationHistoricalMinYear = _cursor.getString(_cursorIndexOfPrecipiationHistoricalMinYear);
            final Double _tmpPrecipiationHistoricalMax;
            if (_cursor.isNull(_cursorIndexOfPrecipiationHistoricalMax)) {
              _tmpPrecipiationHistoricalMax = null;
            } else {
              _tmpPrecipiationHistoricalMax = _cursor.getDouble(_cursorIndexOfPrecipiationHistoricalMax);
            }
            final String _tmpPrecipiationHistoricalMaxYear;
            _tmpPrecipiationHistoricalMaxYear = _cursor.getString(_cursorIndexOfPrecipiationHistoricalMaxYear);
            final Double _tmpPrecipiationSumLastYear;
            if (_cursor.isNull(_cursorIndexOfPrecipiationSumLastYear)) {
              _tmpPrecipiationSumLastYear = null;
            } else {
              _tmpPrecipiationSumLastYear = _cursor.getDouble(_cursorIndexOfPrecipiationSumLastYear);
            }
            final boolean _tmpActive;
            final int _tmp;
            // Only rows with active = 1 reach this point, so _tmpActive is true for each item in
            // this result.
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final Timestamp _tmpLastChange;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = TimestampTypeConverters.fromTimestamp(_tmp_1);
            final Timestamp _tmpLastSync;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastSync)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastSync);
            }
            _tmpLastSync = TimestampTypeConverters.fromTimestamp(_tmp_2);
            _item = new AgroStations(_tmpId,_tmpName,_tmpCounty,_tmpLat,_tmpLon,_tmpFcStationCode,_tmpCode,_tmpMeteoplaza,_tmpPrecipiationHistoricalMin,_tmpPrecipiationHistoricalMinYear,_tmpPrecipiationHistoricalMax,_tmpPrecipiationHistoricalMaxYear,_tmpPrecipiationSumLastYear,_tmpActive,_tmpLastChange,_tmpLastSync);
            // Rows are stored in cursor order; the SQL has no ORDER BY, so that order is whatever
            // SQLite returns.
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both freed even when building an item throws
          // partway through the array.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns active stations other than the one with the given id; e.g. id 3 returns all active
  // stations except 3, and an id that matches nothing returns every active station.
  @Override
  public Object getStations(final int id, final Continuation<? super AgroStations[]> continuation) {
    final String _sql = "SELECT * from agro_stations WHERE active = 1 AND id <> ?";
    // One argument slot holds the id to exclude; it is bound before CoroutinesRoom runs the
    // Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<AgroStations[]>() {
      @Override
      public AgroStations[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfFcStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_station_code");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfMeteoplaza = CursorUtil.getColumnIndexOrThrow(_cursor, "meteoplaza");
          final int _cursorIndexOfPrecipiationHistoricalMin = CursorUtil.getColumnIndexOrThrow(_cursor, "precipiation_historical_min");
          final int _cursorIndexOfPrecipiationHistoricalMinYear = CursorUtil.getColumnIndexOrThrow(_cursor, "precipiation_historical_min_year");
          final int _cursorIndexOfPrecipiationHistoricalMax = CursorUtil.getColumnIndexOrThrow(_cursor, "precipiation_historical_max");
          final int _cursorIndexOfPrecipiationHistoricalMaxYear = CursorUtil.getColumnIndexOrThrow(_cursor, "precipiation_historical_max_year");
          final int _cursorIndexOfPrecipiationSumLastYear = CursorUtil.getColumnIndexOrThrow(_cursor, "precipiation_sum_last_year");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          // Sized from the row count after the exclusion, so excluding an active id leaves an
          // array one shorter than getStations() returns.
          final AgroStations[] _result = new AgroStations[_cursor.getCount()];
          int _index = 0;
          // Same row mapping as the other reads; a change to a column or field has to be made in
          // all three reads.
          while(_cursor.moveToNext()) {
            final AgroStations _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCounty;
            _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLon;
            if (_cursor.isNull(_cursorIndexOfLon)) {
              _tmpLon = null;
            } else {
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            }
            final Integer _tmpFcStationCode;
            if (_cursor.isNull(_cursorIndexOfFcStationCode)) {
              _tmpFcStationCode = null;
            } else {
              _tmpFcStationCode = _cursor.getInt(_cursorIndexOfFcStationCode);
            }
            final Integer _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            }
            final int _tmpMeteoplaza;
            _tmpMeteoplaza = _cursor.getInt(_cursorIndexOfMeteoplaza);
            final Double _tmpPrecipiationHistoricalMin;
            if (_cursor.isNull(_cursorIndexOfPrecipiationHistoricalMin)) {
              _tmpPrecipiationHistoricalMin = null;
            } else {
              _tmpPrecipiationHistoricalMin = _cursor.getDouble(_cursorIndexOfPrecipiationHistoricalMin);
            }
            final String _tmpPrecipiationHistoricalMinYear;
            _tmpPrecipiationHistoricalMinYear = _cursor.getString(_cursorIndexOfPrecipiationHistoricalMinYear);
            final Double _tmpPrecipiationHistoricalMax;
            if (_cursor.isNull(_cursorIndexOfPrecipiationHistoricalMax)) {
              _tmpPrecipiationHistoricalMax = null;
            } else {
              _tmpPrecipiationHistoricalMax = _cursor.getDouble(_cursorIndexOfPrecipiationHistoricalMax);
            }
            final String _tmpPrecipiationHistoricalMaxYear;
            _tmpPrecipiationHistoricalMaxYear = _cursor.getString(_cursorIndexOfPrecipiationHistoricalMaxYear);
            final Double _tmpPrecipiationSumLastYear;
            if (_cursor.isNull(_cursorIndexOfPrecipiationSumLastYear)) {
              _tmpPrecipiationSumLastYear = null;
            } else {
              _tmpPrecipiationSumLastYear = _cursor.getDouble(_cursorIndexOfPrecipiationSumLastYear);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final Timestamp _tmpLastChange;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            // A NULL last_change column is passed to fromTimestamp as a null Long, as in the other
            // reads.
            _tmpLastChange = TimestampTypeConverters.fromTimestamp(_tmp_1);
            final Timestamp _tmpLastSync;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastSync)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastSync);
            }
            _tmpLastSync = TimestampTypeConverters.fromTimestamp(_tmp_2);
            // The arguments follow the same field order as the binds in the insertion and update
            // adapters.
            _item = new AgroStations(_tmpId,_tmpName,_tmpCounty,_tmpLat,_tmpLon,_tmpFcStationCode,_tmpCode,_tmpMeteoplaza,_tmpPrecipiationHistoricalMin,_tmpPrecipiationHistoricalMinYear,_tmpPrecipiationHistoricalMax,_tmpPrecipiationHistoricalMaxYear,_tmpPrecipiationSumLastYear,_tmpActive,_tmpLastChange,_tmpLastSync);
            _result[_index] = _item;
            _index ++;
          }
          // An empty array is returned when no other station is active.
          return _result;
        } finally {
          // As in the other reads, the query is released after one run, so the Callable is used
          // only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
