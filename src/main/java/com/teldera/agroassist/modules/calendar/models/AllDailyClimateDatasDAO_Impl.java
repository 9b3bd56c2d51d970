/*
 * Stores and reads daily climate rows (precipitation totals and soil and air temperatures per
 * station and day) in the `all_daily_climate_datas` table on top of a Room database. Three
 * statement adapters are built once in the constructor and shared by the write methods: an
 * insert-or-replace adapter, a delete-by-id adapter and an update-by-id adapter. Suspending writes
 * and all reads go through CoroutinesRoom.execute, with writes wrapped in a transaction and reads
 * working on a pooled RoomSQLiteQuery that is bound first, queried, then closed and released. Read
 * methods turn each cursor row back into an AllDailyClimateDatas, converting stored longs to Date
 * and Timestamp, and projection queries fill only the selected fields and leave the rest null.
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
 * Concrete DAO behind the abstract AllDailyClimateDatasDAO contract; every method keeps the SQL
 * column order, bind indexes and cursor column names aligned with the fourteen table columns, so
 * renaming or reordering a column means editing the insert, update, delete and read code together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AllDailyClimateDatasDAO_Impl extends AllDailyClimateDatasDAO {
  // Database that all statements, transactions and queries in this class run against; it is set
  // once in the constructor and shared by the three adapters.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE statement lazily and reuses it for single, list and varargs
  // inserts.
  private final EntityInsertionAdapter<AllDailyClimateDatas> __insertionAdapterOfAllDailyClimateDatas;

  // Binds only the id, so deleting removes at most the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<AllDailyClimateDatas> __deletionAdapterOfAllDailyClimateDatas;

  // Rewrites all fourteen columns of the row whose id matches the entity; unlike deletion, its
  // statement needs fifteen bound values.
  private final EntityDeletionOrUpdateAdapter<AllDailyClimateDatas> __updateAdapterOfAllDailyClimateDatas;

  // Builds all three adapters up front against the same database; none of them runs SQL here, they
  // only supply the statement text and the binding logic used later.
  public AllDailyClimateDatasDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAllDailyClimateDatas = new EntityInsertionAdapter<AllDailyClimateDatas>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a conflict on a unique or primary key column removes the old row and
        // writes the new one, so inserting an entity whose id already exists overwrites it instead
        // of failing.
        return "INSERT OR REPLACE INTO `all_daily_climate_datas` (`id`,`station_id`,`date`,`sum_daily_precipitation`,`cum_precipitation`,`cum_avg_precipitation`,`min_soil_temperature`,`max_soil_temperature`,`avg_soil_temperature`,`min_air_temperature`,`max_air_temperature`,`avg_air_temperature`,`last_change`,`last_sync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllDailyClimateDatas value) {
        // Placeholder positions are 1-based and follow the column list above: id is 1, station_id
        // is 2, date is 3, the nine measurements are 4 to 12, last_change is 13 and last_sync is
        // 14.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getStationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getStationId());
        }
        // The date is stored as a long from DateTypeConverters; whenever the converter yields
        // null, NULL is bound so the column stays empty rather than holding a made-up value.
        final Long _tmp;
        _tmp = DateTypeConverters.dateToLong(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Each nullable Double is checked first because unboxing a null into bindDouble would
        // throw a NullPointerException; a missing reading is stored as NULL, not as zero.
        if (value.getSumDailyPrecipitation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getSumDailyPrecipitation());
        }
        if (value.getCumPrecipitation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getCumPrecipitation());
        }
        if (value.getCumAvgPrecipitation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getCumAvgPrecipitation());
        }
        if (value.getMinSoilTemperature() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getMinSoilTemperature());
        }
        if (value.getMaxSoilTemperature() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getMaxSoilTemperature());
        }
        if (value.getAvgSoilTemperature() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getAvgSoilTemperature());
        }
        if (value.getMinAirTemperature() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getMinAirTemperature());
        }
        if (value.getMaxAirTemperature() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getMaxAirTemperature());
        }
        if (value.getAvgAirTemperature() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getAvgAirTemperature());
        }
        // Both timestamps go through TimestampTypeConverters the same way the date does, ending in
        // bindLong or bindNull at positions 13 and 14.
        final Long _tmp_1;
        _tmp_1 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
      }
    };
    // A null id binds NULL, and since `id = NULL` is never true in SQL, such a delete matches no
    // row and leaves the table unchanged.
    this.__deletionAdapterOfAllDailyClimateDatas = new EntityDeletionOrUpdateAdapter<AllDailyClimateDatas>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses only the id, so other field values in the passed entity do not
        // affect which row is removed.
        return "DELETE FROM `all_daily_climate_datas` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllDailyClimateDatas value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT stops the statement and rolls back its changes on a constraint conflict, for
    // example if the new id collides with another row, and the error reaches the caller.
    this.__updateAdapterOfAllDailyClimateDatas = new EntityDeletionOrUpdateAdapter<AllDailyClimateDatas>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: as the first SET value and as the WHERE key at position 15, which
        // is why the bind method below writes the id again at the end.
        return "UPDATE OR ABORT `all_daily_climate_datas` SET `id` = ?,`station_id` = ?,`date` = ?,`sum_daily_precipitation` = ?,`cum_precipitation` = ?,`cum_avg_precipitation` = ?,`min_soil_temperature` = ?,`max_soil_temperature` = ?,`avg_soil_temperature` = ?,`min_air_temperature` = ?,`max_air_temperature` = ?,`avg_air_temperature` = ?,`last_change` = ?,`last_sync` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllDailyClimateDatas value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getStationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getStationId());
        }
        final Long _tmp;
        _tmp = DateTypeConverters.dateToLong(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getSumDailyPrecipitation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getSumDailyPrecipitation());
        }
        if (value.getCumPrecipitation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getCumPrecipitation());
        }
        if (value.getCumAvgPrecipitation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getCumAvgPrecipitation());
        }
        if (value.getMinSoilTemperature() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getMinSoilTemperature());
        }
        if (value.getMaxSoilTemperature() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getMaxSoilTemperature());
        }
        if (value.getAvgSoilTemperature() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getAvgSoilTemperature());
        }
        if (value.getMinAirTemperature() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getMinAirTemperature());
        }
        if (value.getMaxAirTemperature() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getMaxAirTemperature());
        }
        if (value.getAvgAirTemperature() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getAvgAirTemperature());
        }
        final Long _tmp_1;
        _tmp_1 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        // Same id as position 1, now selecting the row to change; a null id matches nothing
        // because the comparison with NULL is never true, so the update affects zero rows.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getId());
        }
      }
    };
  }

  // Suspending single insert that resolves to the row id reported by the insert;
  // CoroutinesRoom.execute with true runs the body on Room's transaction executor instead of the
  // caller's thread.
  @Override
  public Object insert(final AllDailyClimateDatas obj, Continuation<? super Long> para) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the SQLite row id of the inserted or replacing row;
          // setTransactionSuccessful comes only after it, so an exception skips the commit and
          // endTransaction rolls back.
          long _result = __insertionAdapterOfAllDailyClimateDatas.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, para);
  }

  // Suspending batch insert; the whole list is written in one transaction, so a failure part way
  // through leaves none of the rows committed.
  @Override
  public Object insert(final List<? extends AllDailyClimateDatas> objs,
      Continuation<? super Unit> para) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter runs the same compiled statement for every element; an empty list writes
          // nothing and still commits an empty transaction.
          __insertionAdapterOfAllDailyClimateDatas.insert(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, para);
  }

  // Blocking varargs insert for callers not using coroutines; it runs on the calling thread and
  // returns nothing, not even row ids.
  @Override
  public void insert(final AllDailyClimateDatas... obj) {
    // Checked before starting the transaction so a blocking write is not mixed into a transaction
    // that a suspending call holds on another thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAllDailyClimateDatas.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking single delete; the count of removed rows from handle is discarded, so callers cannot
  // tell whether a row matched.
  @Override
  public void delete(final AllDailyClimateDatas obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id into the DELETE and executes it once inside the transaction
      // opened just above.
      __deletionAdapterOfAllDailyClimateDatas.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending single update using the shared update adapter; it resolves to Unit and does not
  // report how many rows changed.
  @Override
  public Object update(final AllDailyClimateDatas obj, Continuation<? super Unit> para) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the UPDATE for one entity; if no row has its id, the statement changes nothing
          // and no error is raised.
          __updateAdapterOfAllDailyClimateDatas.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, para);
  }

  // Suspending batch update; every entity is updated inside one transaction, so one conflict
  // aborts and rolls back the whole batch.
  @Override
  public Object update(final List<? extends AllDailyClimateDatas> objs,
      Continuation<? super Unit> para) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple reruns the update statement once per list element, binding all fifteen
          // values each time.
          __updateAdapterOfAllDailyClimateDatas.handleMultiple(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, para);
  }

  // Suspending lookup of one full row by id; resolves to null when no row has that id.
  @Override
  public Object getById(final int id, Continuation<? super AllDailyClimateDatas> para) {
    final String _sql = "SELECT * from all_daily_climate_datas WHERE id = ? LIMIT 1";
    // The statement is taken from Room's shared pool with room for one argument and bound on the
    // caller's thread before execution; it must be released once the query ends so the pool can
    // reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // false means no transaction is opened for this read; the callable runs off the calling thread
    // and its result resumes the continuation.
    return CoroutinesRoom.execute(__db, false, new Callable<AllDailyClimateDatas>() {
      @Override
      public AllDailyClimateDatas call() throws Exception {
        // maybeCopy false reads straight from the live cursor, and no cancellation signal is
        // passed, so a cancelled coroutine does not interrupt the running query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSumDailyPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_daily_precipitation");
          final int _cursorIndexOfCumPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "cum_precipitation");
          final int _cursorIndexOfCumAvgPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "cum_avg_precipitation");
          final int _cursorIndexOfMinSoilTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "min_soil_temperature");
          final int _cursorIndexOfMaxSoilTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "max_soil_temperature");
          final int _cursorIndexOfAvgSoilTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_soil_temperature");
          final int _cursorIndexOfMinAirTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "min_air_temperature");
          final int _cursorIndexOfMaxAirTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "max_air_temperature");
          final int _cursorIndexOfAvgAirTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_air_temperature");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final AllDailyClimateDatas _result;
          // LIMIT 1 gives at most one row, so moveToFirst either finds it or reports an empty
          // result.
          if (_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpStationId;
            if (_cursor.isNull(_cursorIndexOfStationId)) {
              _tmpStationId = null;
            } else {
              _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
            }
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            // A stored NULL date goes into fromDate as null and whatever the converter returns is
            // passed on; the two timestamps below follow the same pattern.
            _tmpDate = DateTypeConverters.fromDate(_tmp);
            final Double _tmpSumDailyPrecipitation;
            if (_cursor.isNull(_cursorIndexOfSumDailyPrecipitation)) {
              _tmpSumDailyPrecipitation = null;
            } else {
              _tmpSumDailyPrecipitation = _cursor.getDouble(_cursorIndexOfSumDailyPrecipitation);
            }
            final Double _tmpCumPrecipitation;
            if (_cursor.isNull(_cursorIndexOfCumPrecipitation)) {
              _tmpCumPrecipitation = null;
            } else {
              _tmpCumPrecipitation = _cursor.getDouble(_cursorIndexOfCumPrecipitation);
            }
            final Double _tmpCumAvgPrecipitation;
            if (_cursor.isNull(_cursorIndexOfCumAvgPrecipitation)) {
              _tmpCumAvgPrecipitation = null;
            } else {
              _tmpCumAvgPrecipitation = _cursor.getDouble(_cursorIndexOfCumAvgPrecipitation);
            }
            final Double _tmpMinSoilTemperature;
            if (_cursor.isNull(_cursorIndexOfMinSoilTemperature)) {
              _tmpMinSoilTemperature = null;
            } else {
              _tmpMinSoilTemperature = _cursor.getDouble(_cursorIndexOfMinSoilTemperature);
            }
            final Double _tmpMaxSoilTemperature;
            if (_cursor.isNull(_cursorIndexOfMaxSoilTemperature)) {
              _tmpMaxSoilTemperature = null;
            } else {
              _tmpMaxSoilTemperature = _cursor.getDouble(_cursorIndexOfMaxSoilTemperature);
            }
            final Double _tmpAvgSoilTemperature;
            if (_cursor.isNull(_cursorIndexOfAvgSoilTemperature)) {
              _tmpAvgSoilTemperature = null;
            } else {
              _tmpAvgSoilTemperature = _cursor.getDouble(_cursorIndexOfAvgSoilTemperature);
            }
            final Double _tmpMinAirTemperature;
            if (_cursor.isNull(_cursorIndexOfMinAirTemperature)) {
              _tmpMinAirTemperature = null;
            } else {
              _tmpMinAirTemperature = _cursor.getDouble(_cursorIndexOfMinAirTemperature);
            }
            final Double _tmpMaxAirTemperature;
            if (_cursor.isNull(_cursorIndexOfMaxAirTemperature)) {
              _tmpMaxAirTemperature = null;
            } else {
              _tmpMaxAirTemperature = _cursor.getDouble(_cursorIndexOfMaxAirTemperature);
            }
            final Double _tmpAvgAirTemperature;
            if (_cursor.isNull(_cursorIndexOfAvgAirTemperature)) {
              _tmpAvgAirTemperature = null;
            } else {
              _tmpAvgAirTemperature = _cursor.getDouble(_cursorIndexOfAvgAirTemperature);
            }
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
            // Constructor arguments follow the table's column order, so a change to the entity's
            // constructor order must be matched here and in the other full-row readers.
            _result = new AllDailyClimateDatas(_tmpId,_tmpStationId,_tmpDate,_tmpSumDailyPrecipitation,_tmpCumPrecipitation,_tmpCumAvgPrecipitation,_tmpMinSoilTemperature,_tmpMaxSoilTemperature,_tmpAvgSoilTemperature,_tmpMinAirTemperature,_tmpMaxAirTemperature,_tmpAvgAirTemperature,_tmpLastChange,_tmpLastSync);
          } else {
            // No matching row gives null instead of an exception, so callers must check for null.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the statement frees the native query resources
          // before the pooled statement object is handed back for reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, para);
  }

  // Suspending lookup of the most recent cumulative precipitation pair for a station within the
  // half-open day range from `from` inclusive to `today` exclusive; resolves to null when no
  // qualifying row exists.
  @Override
  public Object getCurrentPrecipitation(final int station_id, final String from, final String today,
      Continuation<? super AllDailyClimateDatas> para) {
    // DATE(date, 'unixepoch') reads the stored number as seconds since the epoch, so a stored
    // 86400 is the day after the epoch day; rows missing either cumulative value are skipped, and
    // DESC with LIMIT 1 picks the latest remaining day.
    final String _sql = "\n"
        + "        SELECT \n"
        + "            cum_precipitation, \n"
        + "            cum_avg_precipitation \n"
        + "        FROM \n"
        + "            all_daily_climate_datas \n"
        + "        WHERE \n"
        + "            cum_precipitation IS NOT NULL AND \n"
        + "            cum_avg_precipitation IS NOT NULL AND \n"
        + "            station_id=? AND \n"
        + "            DATE(date, 'unixepoch')>=DATE(?) AND \n"
        + "            DATE(date, 'unixepoch')<DATE(?) \n"
        + "        ORDER BY \n"
        + "            DATE(date, 'unixepoch') DESC \n"
        + "        LIMIT 1\n"
        + "        ";
    // Three placeholders in order: station id, lower day bound and upper day bound; DATE(?)
    // expects strings SQLite can parse such as YYYY-MM-DD, and an unparseable string gives NULL so
    // every comparison fails and no row is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, station_id);
    _argIndex = 2;
    // A null `from` binds NULL, which makes the lower bound comparison NULL for every row, so the
    // query finds nothing and the method resolves to null.
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    _argIndex = 3;
    if (today == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, today);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<AllDailyClimateDatas>() {
      @Override
      public AllDailyClimateDatas call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCumPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "cum_precipitation");
          final int _cursorIndexOfCumAvgPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "cum_avg_precipitation");
          final AllDailyClimateDatas _result;
          if (_cursor.moveToFirst()) {
            final Double _tmpCumPrecipitation;
            if (_cursor.isNull(_cursorIndexOfCumPrecipitation)) {
              _tmpCumPrecipitation = null;
            } else {
              _tmpCumPrecipitation = _cursor.getDouble(_cursorIndexOfCumPrecipitation);
            }
            final Double _tmpCumAvgPrecipitation;
            if (_cursor.isNull(_cursorIndexOfCumAvgPrecipitation)) {
              _tmpCumAvgPrecipitation = null;
            } else {
              _tmpCumAvgPrecipitation = _cursor.getDouble(_cursorIndexOfCumAvgPrecipitation);
            }
            // Only the two selected columns are filled; id, station, date and all other
            // measurements are left null, so this object must not be used for updates or deletes.
            _result = new AllDailyClimateDatas(null,null,null,null,_tmpCumPrecipitation,_tmpCumAvgPrecipitation,null,null,null,null,null,null,null,null);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, para);
  }

  // Suspending lookup of the largest cumulative precipitation stored for a station on days
  // strictly before `today`; resolves to null when there is none.
  @Override
  public Object getMaxPrecipitation(final int station_id, final String today,
      Continuation<? super Double> para) {
    // MAX without GROUP BY always returns exactly one row, holding NULL when no row passes the
    // filters, so for example a station with no earlier readings resolves to null instead of zero.
    final String _sql = "\n"
        + "        SELECT \n"
        + "            MAX(cum_precipitation) \n"
        + "        FROM \n"
        + "            all_daily_climate_datas \n"
        + "        WHERE \n"
        + "            cum_precipitation IS NOT NULL AND \n"
        + "            station_id=? AND \n"
        + "            DATE(date, 'unixepoch')<DATE(?)\n"
        + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, station_id);
    _argIndex = 2;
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
          // The value is read by position 0 since the MAX column has no alias; the isNull check is
          // what turns an empty match into a null result.
          if (_cursor.moveToFirst()) {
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
    }, para);
  }

  // Suspending read of every full row for one station in one calendar month, oldest day first;
  // `year_month` must be in the YYYY-MM form that strftime('%Y-%m', ...) produces, otherwise no
  // row matches.
  @Override
  public Object getMonthlyPrecipitation(final int station_id, final String year_month,
      Continuation<? super List<AllDailyClimateDatas>> para) {
    // Matching compares the month text from the stored date, read as seconds since the epoch in
    // UTC, with the bound string, so a month is only found when written with a four-digit year and
    // two-digit month.
    final String _sql = "SELECT * FROM all_daily_climate_datas WHERE station_id=? AND strftime('%Y-%m', date, 'unixepoch')=? ORDER BY DATE(date, 'unixepoch') ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, station_id);
    _argIndex = 2;
    if (year_month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, year_month);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<AllDailyClimateDatas>>() {
      @Override
      public List<AllDailyClimateDatas> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSumDailyPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_daily_precipitation");
          final int _cursorIndexOfCumPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "cum_precipitation");
          final int _cursorIndexOfCumAvgPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "cum_avg_precipitation");
          final int _cursorIndexOfMinSoilTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "min_soil_temperature");
          final int _cursorIndexOfMaxSoilTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "max_soil_temperature");
          final int _cursorIndexOfAvgSoilTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_soil_temperature");
          final int _cursorIndexOfMinAirTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "min_air_temperature");
          final int _cursorIndexOfMaxAirTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "max_air_temperature");
          final int _cursorIndexOfAvgAirTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_air_temperature");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          // The list is sized from the cursor's row count and filled in cursor order; an empty
          // month gives an empty list, never null.
          final List<AllDailyClimateDatas> _result = new ArrayList<AllDailyClimateDatas>(_cursor.getCount());
          // moveToNext from the start position visits each row once, unlike the single-row readers
          // that use moveToFirst.
          while(_cursor.moveToNext()) {
            final AllDailyClimateDatas _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpStationId;
            if (_cursor.isNull(_cursorIndexOfStationId)) {
              _tmpStationId = null;
            } else {
              _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
            }
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateTypeConverters.fromDate(_tmp);
            final Double _tmpSumDailyPrecipitation;
            if (_cursor.isNull(_cursorIndexOfSumDailyPrecipitation)) {
              _tmpSumDailyPrecipitation = null;
            } else {
              _tmpSumDailyPrecipitation = _cursor.getDouble(_cursorIndexOfSumDailyPrecipitation);
            }
            final Double _tmpCumPrecipitation;
            if (_cursor.isNull(_cursorIndexOfCumPrecipitation)) {
              _tmpCumPrecipitation = null;
            } else {
              _tmpCumPrecipitation = _cursor.getDouble(_cursorIndexOfCumPrecipitation);
            }
            final Double _tmpCumAvgPrecipitation;
            if (_cursor.isNull(_cursorIndexOfCumAvgPrecipitation)) {
              _tmpCumAvgPrecipitation = null;
            } else {
              _tmpCumAvgPrecipitation = _cursor.getDouble(_cursorIndexOfCumAvgPrecipitation);
            }
            final Double _tmpMinSoilTemperature;
            if (_cursor.isNull(_cursorIndexOfMinSoilTemperature)) {
              _tmpMinSoilTemperature = null;
            } else {
              _tmpMinSoilTemperature = _cursor.getDouble(_cursorIndexOfMinSoilTemperature);
            }
            final Double _tmpMaxSoilTemperature;
            if (_cursor.isNull(_cursorIndexOfMaxSoilTemperature)) {
              _tmpMaxSoilTemperature = null;
            } else {
              _tmpMaxSoilTemperature = _cursor.getDouble(_cursorIndexOfMaxSoilTemperature);
            }
            final Double _tmpAvgSoilTemperature;
            if (_cursor.isNull(_cursorIndexOfAvgSoilTemperature)) {
              _tmpAvgSoilTemperature = null;
            } else {
              _tmpAvgSoilTemperature = _cursor.getDouble(_cursorIndexOfAvgSoilTemperature);
            }
            final Double _tmpMinAirTemperature;
            if (_cursor.isNull(_cursorIndexOfMinAirTemperature)) {
              _tmpMinAirTemperature = null;
            } else {
              _tmpMinAirTemperature = _cursor.getDouble(_cursorIndexOfMinAirTemperature);
            }
            final Double _tmpMaxAirTemperature;
            if (_cursor.isNull(_cursorIndexOfMaxAirTemperature)) {
              _tmpMaxAirTemperature = null;
            } else {
              _tmpMaxAirTemperature = _cursor.getDouble(_cursorIndexOfMaxAirTemperature);
            }
            final Double _tmpAvgAirTemperature;
            if (_cursor.isNull(_cursorIndexOfAvgAirTemperature)) {
              _tmpAvgAirTemperature = null;
            } else {
              _tmpAvgAirTemperature = _cursor.getDouble(_cursorIndexOfAvgAirTemperature);
            }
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
            _item = new AllDailyClimateDatas(_tmpId,_tmpStationId,_tmpDate,_tmpSumDailyPrecipitation,_tmpCumPrecipitation,_tmpCumAvgPrecipitation,_tmpMinSoilTemperature,_tmpMaxSoilTemperature,_tmpAvgSoilTemperature,_tmpMinAirTemperature,_tmpMaxAirTemperature,_tmpAvgAirTemperature,_tmpLastChange,_tmpLastSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, para);
  }

  // Suspending read for one station over an inclusive range of YYYY-MM months, producing at most
  // one row per month in ascending order.
  @Override
  public Object getGrowingSeasonPrecipitation(final int station_id, final String min_year_month,
      final String max_year_month, Continuation<? super List<AllDailyClimateDatas>> para) {
    // Because the month strings are fixed width, the text comparisons order them by time; grouping
    // by month lets SUM add the daily precipitation within each month, while the other selected
    // columns come from one row of that month as SQLite picks it for non-aggregated columns.
    final String _sql = "SELECT *, SUM(sum_daily_precipitation) AS sum_daily_precipitation FROM all_daily_climate_datas WHERE station_id=? AND strftime('%Y-%m', date, 'unixepoch')>=? AND strftime('%Y-%m', date, 'unixepoch')<=? GROUP BY strftime('%Y-%m', date, 'unixepoch') ORDER BY DATE(date, 'unixepoch') ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, station_id);
    _argIndex = 2;
    if (min_year_month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, min_year_month);
    }
    _argIndex = 3;
    if (max_year_month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, max_year_month);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<AllDailyClimateDatas>>() {
      @Override
      public List<AllDailyClimateDatas> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSumDailyPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_daily_precipitation");
          final int _cursorIndexOfCumPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "cum_precipitation");
          final int _cursorIndexOfCumAvgPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "cum_avg_precipitation");
          final int _cursorIndexOfMinSoilTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "min_soil_temperature");
          final int _cursorIndexOfMaxSoilTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "max_soil_temperature");
          final int _cursorIndexOfAvgSoilTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_soil_temperature");
          final int _cursorIndexOfMinAirTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "min_air_temperature");
          final int _cursorIndexOfMaxAirTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "max_air_temperature");
          final int _cursorIndexOfAvgAirTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_air_temperature");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfSumDailyPrecipitation_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_daily_precipitation");
          final List<AllDailyClimateDatas> _result = new ArrayList<AllDailyClimateDatas>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AllDailyClimateDatas _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpStationId;
            if (_cursor.isNull(_cursorIndexOfStationId)) {
              _tmpStationId = null;
            } else {
              _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
            }
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateTypeConverters.fromDate(_tmp);
            final Double _tmpSumDailyPrecipitation;
            if (_cursor.isNull(_cursorIndexOfSumDailyPrecipitation)) {
              _tmpSumDailyPrecipitation = null;
            } else {
              _tmpSumDailyPrecipitation = _cursor.getDouble(_cursorIndexOfSumDailyPrecipitation);
            }
            final Double _tmpCumPrecipitation;
            if (_cursor.isNull(_cursorIndexOfCumPrecipitation)) {
              _tmpCumPrecipitation = null;
            } else {
              _tmpCumPrecipitation = _cursor.getDouble(_cursorIndexOfCumPrecipitation);
            }
            final Double _tmpCumAvgPrecipitation;
            if (_cursor.isNull(_cursorIndexOfCumAvgPrecipitation)) {
              _tmpCumAvgPrecipitation = null;
            } else {
              _tmpCumAvgPrecipitation = _cursor.getDouble(_cursorIndexOfCumAvgPrecipitation);
            }
            final Double _tmpMinSoilTemperature;
            if (_cursor.isNull(_cursorIndexOfMinSoilTemperature)) {
              _tmpMinSoilTemperature = null;
            } else {
              _tmpMinSoilTemperature = _cursor.getDouble(_cursorIndexOfMinSoilTemperature);
            }
            final Double _tmpMaxSoilTemperature;
            if (_cursor.isNull(_cursorIndexOfMaxSoilTemperature)) {
              _tmpMaxSoilTemperature = null;
            } else {
              _tmpMaxSoilTemperature = _cursor.getDouble(_cursorIndexOfMaxSoilTemperature);
            }
            final Double _tmpAvgSoilTemperature;
            if (_cursor.isNull(_cursorIndexOfAvgSoilTemperature)) {
              _tmpAvgSoilTemperature = null;
            } else {
              _tmpAvgSoilTemperature = _cursor.getDouble(_cursorIndexOfAvgSoilTemperature);
            }
            final Double _tmpMinAirTemperature;
            if (_cursor.isNull(_cursorIndexOfMinAirTemperature)) {
              _tmpMinAirTemperature = null;
            } else {
              _tmpMinAirTemperature = _cursor.getDouble(_cursorIndexOfMinAirTemperature);
            }
            final Double _tmpMaxAirTemperature;
            if (_cursor.isNull(_cursorIndexOfMaxAirTemperature)) {
              _tmpMaxAirTemperature = null;
            } else {
              _tmpMaxAirTemperature = _cursor.getDouble(_cursorIndexOfMaxAirTemperature);
            }
            final Double _tmpAvgAirTemperature;
            if (_cursor.isNull(_cursorIndexOfAvgAirTemperature)) {
              _tmpAvgAirTemperature = null;
            } else {
              _tmpAvgAirTemperature = _cursor.getDouble(_cursorIndexOfAvgAirTemperature);
            }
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
            final Double __tmp_sum_daily_precipitation;
            if (_cursor.isNull(_cursorIndexOfSumDailyPrecipitation_1)) {
              __tmp_sum_daily_precipitation = null;
            } else {
              __tmp_sum_daily_precipitation = _cursor.getDouble(_cursorIndexOfSumDailyPrecipitation_1);
            }
            _item = new AllDailyClimateDatas(_tmpId,_tmpStationId,_tmpDate,_tmpSumDailyPrecipitation,_tmpCumPrecipitation,_tmpCumAvgPrecipitation,_tmpMinSoilTemperature,_tmpMaxSoilTemperature,_tmpAvgSoilTemperature,_tmpMinAirTemperature,_tmpMaxAirTemperature,_tmpAvgAirTemperature,_tmpLastChange,_tmpLastSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, para);
  }

  // Suspending read of up to seven recent soil temperature rows for a station, newest first, with
  // only the soil fields and the date filled in.
  @Override
  public Object getSoilData(final int station_id, Continuation<? super List<AllDailyClimateDatas>> para) {
    // A row qualifies if it has an average soil temperature or both a minimum and maximum; the '-3
    // day' shift keeps days up to three days after the current UTC date from DATE(), so with today
    // as day N a row for N+3 passes and one for N+4 does not.
    final String _sql = "\n"
        + "        SELECT \n"
        + "            min_soil_temperature, \n"
        + "            max_soil_temperature, \n"
        + "            avg_soil_temperature, \n"
        + "            date \n"
        + "        FROM \n"
        + "            all_daily_climate_datas \n"
        + "        WHERE \n"
        + "            station_id=? AND\n"
        + "            (\n"
        + "                avg_soil_temperature IS NOT NULL OR \n"
        + "                (max_soil_temperature IS NOT NULL AND min_soil_temperature IS NOT NULL)\n"
        + "            ) AND \n"
        + "            DATE(date, 'unixepoch', '-3 day')<=DATE() \n"
        + "        ORDER BY \n"
        + "            DATE(date,'unixepoch') DESC \n"
        + "        LIMIT 7\n"
        + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, station_id);
    return CoroutinesRoom.execute(__db, false, new Callable<List<AllDailyClimateDatas>>() {
      @Override
      public List<AllDailyClimateDatas> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMinSoilTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "min_soil_temperature");
          final int _cursorIndexOfMaxSoilTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "max_soil_temperature");
          final int _cursorIndexOfAvgSoilTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_soil_temperature");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final List<AllDailyClimateDatas> _result = new ArrayList<AllDailyClimateDatas>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AllDailyClimateDatas _item;
            final Double _tmpMinSoilTemperature;
            if (_cursor.isNull(_cursorIndexOfMinSoilTemperature)) {
              _tmpMinSoilTemperature = null;
            } else {
              _tmpMinSoilTemperature = _cursor.getDouble(_cursorIndexOfMinSoilTemperature);
            }
            final Double _tmpMaxSoilTemperature;
            if (_cursor.isNull(_cursorIndexOfMaxSoilTemperature)) {
              _tmpMaxSoilTemperature = null;
            } else {
              _tmpMaxSoilTemperature = _cursor.getDouble(_cursorIndexOfMaxSoilTemperature);
            }
            final Double _tmpAvgSoilTemperature;
            if (_cursor.isNull(_cursorIndexOfAvgSoilTemperature)) {
              _tmpAvgSoilTemperature = null;
            } else {
              _tmpAvgSoilTemperature = _cursor.getDouble(_cursorIndexOfAvgSoilTemperature);
            }
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateTypeConverters.fromDate(_tmp);
            // All fields other than the date and the three soil temperatures are null, so station,
            // id and precipitation must not be read from these objects.
            _item = new AllDailyClimateDatas(null,null,_tmpDate,null,null,null,_tmpMinSoilTemperature,_tmpMaxSoilTemperature,_tmpAvgSoilTemperature,null,null,null,null,null);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, para);
  }
}
