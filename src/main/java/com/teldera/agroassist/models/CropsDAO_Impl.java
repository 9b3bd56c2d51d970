/*
 * Implements the CropsDAO operations on the crops table of a Room database. The constructor builds
 * three statement adapters that turn a Crops object into bound parameters: insert-or-replace,
 * delete by local_id and update by local_id. The write methods wrap those adapters in a
 * transaction, either suspending through CoroutinesRoom or blocking on the calling thread. Each
 * read method acquires a pooled RoomSQLiteQuery, binds its arguments, copies each cursor row
 * column by column into Crops, CropProducts or MainScreenCrop objects, and frees cursor and
 * statement in finally blocks. The two MainScreenCrop queries walk their cursor twice inside one
 * transaction, with two private helpers loading the related Areas and CropProducts rows in batches
 * between the passes.
 */
package com.teldera.agroassist.models;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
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
 * Concrete class behind the CropsDAO abstract methods. The methods that take a trailing
 * Continuation and return Object are Kotlin suspend functions seen from Java. Each returns either
 * its result or the coroutine suspension marker, and CoroutinesRoom resumes the continuation with
 * the real value later.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CropsDAO_Impl extends CropsDAO {
  // Database that every statement and transaction in this class runs on. CoroutinesRoom also takes
  // its executors from it for the suspending methods.
  private final RoomDatabase __db;

  // Shared by all three insert overloads. It holds the compiled INSERT OR REPLACE statement, so
  // repeated inserts only rebind parameters.
  private final EntityInsertionAdapter<Crops> __insertionAdapterOfCrops;

  // Removes rows matched only by the object's local_id. The other fields of the Crops passed in
  // play no part in which row goes.
  private final EntityDeletionOrUpdateAdapter<Crops> __deletionAdapterOfCrops;

  // Used by both update overloads. It rewrites all fifteen columns of the row whose local_id
  // equals the object's local_id.
  private final EntityDeletionOrUpdateAdapter<Crops> __updateAdapterOfCrops;

  // All three adapters are created once, against the same database, before any method can run.
  // Each one keeps its compiled statement for reuse.
  public CropsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCrops = new EntityInsertionAdapter<Crops>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing row on a key or unique constraint
        // replaces that row instead of making the insert fail. The fifteen placeholders follow the
        // column order listed here, and bind must fill them index by index in that order.
        return "INSERT OR REPLACE INTO `crops` (`local_id`,`id`,`user_id`,`area_id`,`product_id`,`show_on_main_view`,`population`,`area_size`,`sowing_date`,`harvest_date`,`item_order`,`created`,`last_change`,`last_sync`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 15 from the object's getters in table column order. Example:
      // show_on_main_view is the sixth column, so it is bound at index 6.
      @Override
      public void bind(SupportSQLiteStatement stmt, Crops value) {
        // Nullable wrapper values are checked before binding because bindLong takes a primitive,
        // and unboxing a null would throw. A null becomes SQL NULL instead.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer is widened to long for binding. Reads bring it back with getInt, so the
          // round trip holds only for values that fit in an int.
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserId());
        }
        if (value.getAreaId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAreaId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProductId());
        }
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0. The read methods map
        // any non-zero value back to true.
        _tmp = value.getShowOnMainView() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getPopulation() == null) {
          stmt.bindNull(7);
        } else {
          // population is the one text column among the fifteen and goes through bindString, again
          // only after a null check.
          stmt.bindString(7, value.getPopulation());
        }
        if (value.getAreaSize() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAreaSize());
        }
        final Long _tmp_1;
        // The sowing date is turned into a Long by DateTypeConverters before binding. A null
        // result from the converter is stored as NULL, and the read methods rebuild the Date
        // through DateTypeConverters.fromDate.
        _tmp_1 = DateTypeConverters.dateToLong(value.getSowingDate());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Long _tmp_2;
        // Same conversion for the harvest date, written to column 10.
        _tmp_2 = DateTypeConverters.dateToLong(value.getHarvestDate());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        // item_order is the value that getCropsOnMainscreen, getAreaCrops and getProductsByAreaID
        // sort by, in ascending order.
        if (value.getItemOrder() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getItemOrder());
        }
        final Long _tmp_3;
        // created, last_change and last_sync (columns 12 to 14) go through TimestampTypeConverters
        // rather than the Date converter. getChanges compares the stored last_change number
        // directly with its argument, so callers must pass the same unit this converter writes.
        _tmp_3 = TimestampTypeConverters.timestampToLong(value.getCreated());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        final int _tmp_6;
        // The soft-delete flag is stored as 1 or 0. Several queries below keep only rows with
        // deleted = 0, so a crop written with true drops out of them while its row stays in the
        // table.
        _tmp_6 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
      }
    };
    this.__deletionAdapterOfCrops = new EntityDeletionOrUpdateAdapter<Crops>(__db) {
      @Override
      public String createQuery() {
        // A Crops whose local_id is null binds NULL here. In SQL, comparing with NULL is never
        // true, so such a delete removes no row.
        return "DELETE FROM `crops` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Crops value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
      }
    };
    this.__updateAdapterOfCrops = new EntityDeletionOrUpdateAdapter<Crops>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail this statement with an exception to
        // the caller. Placeholders 1 to 15 set the columns, and placeholder 16 picks the row by
        // local_id.
        return "UPDATE OR ABORT `crops` SET `local_id` = ?,`id` = ?,`user_id` = ?,`area_id` = ?,`product_id` = ?,`show_on_main_view` = ?,`population` = ?,`area_size` = ?,`sowing_date` = ?,`harvest_date` = ?,`item_order` = ?,`created` = ?,`last_change` = ?,`last_sync` = ?,`deleted` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Crops value) {
        // Parameters 1 to 15 are bound exactly as in the insertion adapter. A change to a column's
        // binding in one adapter has to be made in the other, or inserted and updated rows would
        // be stored differently.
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
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserId());
        }
        if (value.getAreaId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAreaId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProductId());
        }
        final int _tmp;
        _tmp = value.getShowOnMainView() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getPopulation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPopulation());
        }
        if (value.getAreaSize() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAreaSize());
        }
        final Long _tmp_1;
        _tmp_1 = DateTypeConverters.dateToLong(value.getSowingDate());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateTypeConverters.dateToLong(value.getHarvestDate());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        if (value.getItemOrder() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getItemOrder());
        }
        final Long _tmp_3;
        _tmp_3 = TimestampTypeConverters.timestampToLong(value.getCreated());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        // Placeholder 16 takes the same local_id as placeholder 1, so the matched row keeps its
        // key while its other columns are replaced. With a null local_id the WHERE clause matches
        // nothing and no row changes.
        if (value.getLocalId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLocalId());
        }
      }
    };
  }

  // Suspending insert of one crop. It resumes with the rowid SQLite reports for the row it just
  // wrote, including when OR REPLACE removed an older conflicting row first.
  @Override
  public Object insert(final Crops obj, final Continuation<? super Long> p1) {
    // The true flag tells CoroutinesRoom to run the callable as a transaction on Room's
    // transaction executor. The coroutine suspends instead of blocking while the write runs.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The write only commits when setTransactionSuccessful is reached before endTransaction.
        // If insertAndReturnId throws, the finally block ends the transaction unmarked, which
        // rolls it back, and the exception reaches the awaiting coroutine.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfCrops.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Inserts every element of the list inside one transaction, so an exception on any element
  // leaves none of them stored. An empty list opens and commits a transaction that writes nothing.
  @Override
  public Object insert(final List<? extends Crops> objs,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is bound onto the same compiled INSERT OR REPLACE statement and executed
          // in list order. A later element that collides with an earlier one replaces it.
          __insertionAdapterOfCrops.insert(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Blocking counterpart for any number of crops. It runs on the calling thread rather than
  // through a coroutine. Called with no arguments, it commits an empty transaction.
  @Override
  public void insert(final Crops... obj) {
    // Room throws here when a blocking call is made from a suspending transaction's context on a
    // thread outside that transaction. The suspending methods above never reach this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCrops.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking delete of the row with obj's local_id. The affected-row count that handle returns is
  // dropped, so deleting a crop that is not stored completes without any sign.
  @Override
  public void delete(final Crops obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCrops.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending update of one crop. When no row has its local_id, the statement changes nothing and
  // the coroutine still resumes normally.
  @Override
  public Object update(final Crops obj, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds all sixteen parameters and executes once. The number of rows changed is
          // not passed back to the caller.
          __updateAdapterOfCrops.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Updates each element in turn inside a single transaction. A constraint failure on any element
  // throws out of handleMultiple before the success mark, so the updates already applied in that
  // batch are rolled back too.
  @Override
  public Object update(final List<? extends Crops> objs,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCrops.handleMultiple(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Looks up a crop by its id column, not local_id. The coroutine resumes with the first matching
  // row as a Crops, or with null.
  @Override
  public Object getById(final int id, final Continuation<? super Crops> p1) {
    // LIMIT 1 stops after one row. If several rows share an id, the query does not fix which one
    // comes back.
    final String _sql = "SELECT * from crops WHERE id = ? LIMIT 1";
    // The statement comes from Room's shared pool, sized for one argument. It must go back through
    // release exactly once, which the finally block inside the callable does after the cursor is
    // read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument widens to long for binding. Placeholder positions start at 1, not 0.
    _statement.bindLong(_argIndex, id);
    // false means no transaction is needed for this single read. Outside a caller's transaction,
    // CoroutinesRoom runs it on Room's query executor.
    return CoroutinesRoom.execute(__db, false, new Callable<Crops>() {
      @Override
      public Crops call() throws Exception {
        // The query runs when the callable runs, not when getById is called. No cancellation
        // signal is passed, so a cancelled coroutine does not interrupt a read already in
        // progress.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once before any row is read. The OrThrow variant turns
          // a missing or renamed column into an exception instead of reading the wrong data.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfShowOnMainView = CursorUtil.getColumnIndexOrThrow(_cursor, "show_on_main_view");
          final int _cursorIndexOfPopulation = CursorUtil.getColumnIndexOrThrow(_cursor, "population");
          final int _cursorIndexOfAreaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "area_size");
          final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing_date");
          final int _cursorIndexOfHarvestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "harvest_date");
          final int _cursorIndexOfItemOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "item_order");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final Crops _result;
          // moveToFirst returns false for an empty result, which sends control to the null branch
          // below.
          if(_cursor.moveToFirst()) {
            final Integer _tmpLocalId;
            // Each nullable integer column is tested with isNull first, because getInt cannot
            // return null and would hand back a number for a NULL column.
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final boolean _tmpShowOnMainView;
            // show_on_main_view has no isNull check because it maps to a primitive boolean. A
            // stored 1 gives true, a stored 0 gives false.
            _tmpShowOnMainView = _cursor.getInt(_cursorIndexOfShowOnMainView) != 0;
            final String _tmpPopulation;
            // population needs no isNull check; getString passes a NULL column through as a null
            // String.
            _tmpPopulation = _cursor.getString(_cursorIndexOfPopulation);
            final Integer _tmpAreaSize;
            if (_cursor.isNull(_cursorIndexOfAreaSize)) {
              _tmpAreaSize = null;
            } else {
              _tmpAreaSize = _cursor.getInt(_cursorIndexOfAreaSize);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfSowingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSowingDate);
            }
            final Date _tmpSowingDate;
            // The stored Long, or null, goes through DateTypeConverters.fromDate, the read-side
            // counterpart of dateToLong used in the adapters.
            _tmpSowingDate = DateTypeConverters.fromDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHarvestDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfHarvestDate);
            }
            final Date _tmpHarvestDate;
            _tmpHarvestDate = DateTypeConverters.fromDate(_tmp_1);
            final Integer _tmpItemOrder;
            if (_cursor.isNull(_cursorIndexOfItemOrder)) {
              _tmpItemOrder = null;
            } else {
              _tmpItemOrder = _cursor.getInt(_cursorIndexOfItemOrder);
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Timestamp _tmpCreated;
            // Timestamp columns are rebuilt through TimestampTypeConverters.fromTimestamp. The
            // Long is read first, and NULL is carried through as null.
            _tmpCreated = TimestampTypeConverters.fromTimestamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            final Timestamp _tmpLastChange;
            _tmpLastChange = TimestampTypeConverters.fromTimestamp(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastSync)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastSync);
            }
            final Timestamp _tmpLastSync;
            _tmpLastSync = TimestampTypeConverters.fromTimestamp(_tmp_4);
            final boolean _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
            // Arguments are passed in table column order, from local_id through deleted, matching
            // the fifteen values the adapters write.
            _result = new Crops(_tmpLocalId,_tmpId,_tmpUserId,_tmpAreaId,_tmpProductId,_tmpShowOnMainView,_tmpPopulation,_tmpAreaSize,_tmpSowingDate,_tmpHarvestDate,_tmpItemOrder,_tmpCreated,_tmpLastChange,_tmpLastSync,_tmpDeleted);
          } else {
            // No row has this id, so the coroutine resumes with null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, and both happen even
          // when reading throws. After release, the pool can hand the statement to another query,
          // so it must not be touched again.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Same read as getById, keyed instead on local_id, the column the delete and update statements
  // match on. Resumes with the first matching row or null.
  @Override
  public Object getByLocalId(final int id, final Continuation<? super Crops> p1) {
    final String _sql = "SELECT * from crops WHERE local_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The caller's id is compared with local_id. A server id passed here would match a different
    // row or none.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<Crops>() {
      @Override
      public Crops call() throws Exception {
        // Runs when CoroutinesRoom calls the callable, so the statement acquired above stays
        // reserved until then.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfShowOnMainView = CursorUtil.getColumnIndexOrThrow(_cursor, "show_on_main_view");
          final int _cursorIndexOfPopulation = CursorUtil.getColumnIndexOrThrow(_cursor, "population");
          final int _cursorIndexOfAreaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "area_size");
          final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing_date");
          final int _cursorIndexOfHarvestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "harvest_date");
          final int _cursorIndexOfItemOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "item_order");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final Crops _result;
          // An empty result gives the null branch. Otherwise only the first row is read, as the
          // query's LIMIT 1 allows no more.
          if(_cursor.moveToFirst()) {
            final Integer _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final boolean _tmpShowOnMainView;
            _tmpShowOnMainView = _cursor.getInt(_cursorIndexOfShowOnMainView) != 0;
            final String _tmpPopulation;
            _tmpPopulation = _cursor.getString(_cursorIndexOfPopulation);
            final Integer _tmpAreaSize;
            if (_cursor.isNull(_cursorIndexOfAreaSize)) {
              _tmpAreaSize = null;
            } else {
              _tmpAreaSize = _cursor.getInt(_cursorIndexOfAreaSize);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfSowingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSowingDate);
            }
            final Date _tmpSowingDate;
            _tmpSowingDate = DateTypeConverters.fromDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHarvestDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfHarvestDate);
            }
            final Date _tmpHarvestDate;
            _tmpHarvestDate = DateTypeConverters.fromDate(_tmp_1);
            final Integer _tmpItemOrder;
            if (_cursor.isNull(_cursorIndexOfItemOrder)) {
              _tmpItemOrder = null;
            } else {
              _tmpItemOrder = _cursor.getInt(_cursorIndexOfItemOrder);
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Timestamp _tmpCreated;
            _tmpCreated = TimestampTypeConverters.fromTimestamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            final Timestamp _tmpLastChange;
            _tmpLastChange = TimestampTypeConverters.fromTimestamp(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastSync)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastSync);
            }
            final Timestamp _tmpLastSync;
            _tmpLastSync = TimestampTypeConverters.fromTimestamp(_tmp_4);
            final boolean _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
            // Builds the Crops with the same constructor and argument order as getById.
            _result = new Crops(_tmpLocalId,_tmpId,_tmpUserId,_tmpAreaId,_tmpProductId,_tmpShowOnMainView,_tmpPopulation,_tmpAreaSize,_tmpSowingDate,_tmpHarvestDate,_tmpItemOrder,_tmpCreated,_tmpLastChange,_tmpLastSync,_tmpDeleted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Lists one area's crops that are not soft-deleted. The coroutine resumes with a list, empty
  // when the area has none.
  @Override
  public Object getByAreaId(final int area_id,
      final Continuation<? super List<? extends Crops>> p1) {
    // No ORDER BY, so list order is whatever SQLite produces, unlike getAreaCrops, which sorts by
    // item_order. Example: area_id 7 with three rows, one having deleted = 1, gives a list of two.
    final String _sql = "SELECT * from crops WHERE area_id = ? AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, area_id);
    return CoroutinesRoom.execute(__db, false, new Callable<List<? extends Crops>>() {
      @Override
      public List<? extends Crops> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfShowOnMainView = CursorUtil.getColumnIndexOrThrow(_cursor, "show_on_main_view");
          final int _cursorIndexOfPopulation = CursorUtil.getColumnIndexOrThrow(_cursor, "population");
          final int _cursorIndexOfAreaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "area_size");
          final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing_date");
          final int _cursorIndexOfHarvestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "harvest_date");
          final int _cursorIndexOfItemOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "item_order");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          // Presized from the row count. A new list is created even when no rows match, so callers
          // receive an empty list, not null.
          final List<Crops> _result = new ArrayList<Crops>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once, starting
          // at the first.
          while(_cursor.moveToNext()) {
            final Crops _item;
            final Integer _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final boolean _tmpShowOnMainView;
            _tmpShowOnMainView = _cursor.getInt(_cursorIndexOfShowOnMainView) != 0;
            final String _tmpPopulation;
            _tmpPopulation = _cursor.getString(_cursorIndexOfPopulation);
            final Integer _tmpAreaSize;
            if (_cursor.isNull(_cursorIndexOfAreaSize)) {
              _tmpAreaSize = null;
            } else {
              _tmpAreaSize = _cursor.getInt(_cursorIndexOfAreaSize);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfSowingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSowingDate);
            }
            final Date _tmpSowingDate;
            _tmpSowingDate = DateTypeConverters.fromDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHarvestDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfHarvestDate);
            }
            final Date _tmpHarvestDate;
            _tmpHarvestDate = DateTypeConverters.fromDate(_tmp_1);
            final Integer _tmpItemOrder;
            if (_cursor.isNull(_cursorIndexOfItemOrder)) {
              _tmpItemOrder = null;
            } else {
              _tmpItemOrder = _cursor.getInt(_cursorIndexOfItemOrder);
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Timestamp _tmpCreated;
            _tmpCreated = TimestampTypeConverters.fromTimestamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            final Timestamp _tmpLastChange;
            _tmpLastChange = TimestampTypeConverters.fromTimestamp(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastSync)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastSync);
            }
            final Timestamp _tmpLastSync;
            _tmpLastSync = TimestampTypeConverters.fromTimestamp(_tmp_4);
            final boolean _tmpDeleted;
            final int _tmp_5;
            // Every row here passed the deleted = 0 filter, so this reads 0 and each returned
            // Crops has deleted set to false.
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_5 != 0;
            _item = new Crops(_tmpLocalId,_tmpId,_tmpUserId,_tmpAreaId,_tmpProductId,_tmpShowOnMainView,_tmpPopulation,_tmpAreaSize,_tmpSowingDate,_tmpHarvestDate,_tmpItemOrder,_tmpCreated,_tmpLastChange,_tmpLastSync,_tmpDeleted);
            // Rows are appended in cursor order, so the list mirrors the unsorted query result.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns every crop whose last_change is at or after the given value. Soft-deleted rows are
  // included, since this query has no deleted filter.
  @Override
  public Object getChanges(final long last_sync,
      final Continuation<? super List<? extends Crops>> p1) {
    // The comparison is inclusive and works on raw stored numbers. Example: with last_sync 1000,
    // rows stored with last_change 1000 or 1500 are returned, one with 999 is not, and a row whose
    // last_change is NULL never matches.
    final String _sql = "SELECT * FROM crops WHERE last_change >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long is bound unchanged. It has to be in the unit that
    // TimestampTypeConverters.timestampToLong stored, or the comparison selects the wrong rows.
    _statement.bindLong(_argIndex, last_sync);
    // A plain read without a transaction, like the other single-query lookups.
    return CoroutinesRoom.execute(__db, false, new Callable<List<? extends Crops>>() {
      @Override
      public List<? extends Crops> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfShowOnMainView = CursorUtil.getColumnIndexOrThrow(_cursor, "show_on_main_view");
          final int _cursorIndexOfPopulation = CursorUtil.getColumnIndexOrThrow(_cursor, "population");
          final int _cursorIndexOfAreaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "area_size");
          final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing_date");
          final int _cursorIndexOfHarvestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "harvest_date");
          final int _cursorIndexOfItemOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "item_order");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          // The list is created before the loop, so an empty match still resumes the coroutine
          // with an empty list.
          final List<Crops> _result = new ArrayList<Crops>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Crops _item;
            final Integer _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final boolean _tmpShowOnMainView;
            _tmpShowOnMainView = _cursor.getInt(_cursorIndexOfShowOnMainView) != 0;
            final String _tmpPopulation;
            _tmpPopulation = _cursor.getString(_cursorIndexOfPopulation);
            final Integer _tmpAreaSize;
            if (_cursor.isNull(_cursorIndexOfAreaSize)) {
              _tmpAreaSize = null;
            } else {
              _tmpAreaSize = _cursor.getInt(_cursorIndexOfAreaSize);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfSowingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSowingDate);
            }
            final Date _tmpSowingDate;
            _tmpSowingDate = DateTypeConverters.fromDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHarvestDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfHarvestDate);
            }
            final Date _tmpHarvestDate;
            _tmpHarvestDate = DateTypeConverters.fromDate(_tmp_1);
            final Integer _tmpItemOrder;
            if (_cursor.isNull(_cursorIndexOfItemOrder)) {
              _tmpItemOrder = null;
            } else {
              _tmpItemOrder = _cursor.getInt(_cursorIndexOfItemOrder);
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Timestamp _tmpCreated;
            _tmpCreated = TimestampTypeConverters.fromTimestamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            final Timestamp _tmpLastChange;
            _tmpLastChange = TimestampTypeConverters.fromTimestamp(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastSync)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastSync);
            }
            final Timestamp _tmpLastSync;
            _tmpLastSync = TimestampTypeConverters.fromTimestamp(_tmp_4);
            final boolean _tmpDeleted;
            final int _tmp_5;
            // Unlike getByAreaId, this can yield true, because deleted rows are not filtered out
            // here.
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_5 != 0;
            _item = new Crops(_tmpLocalId,_tmpId,_tmpUserId,_tmpAreaId,_tmpProductId,_tmpShowOnMainView,_tmpPopulation,_tmpAreaSize,_tmpSowingDate,_tmpHarvestDate,_tmpItemOrder,_tmpCreated,_tmpLastChange,_tmpLastSync,_tmpDeleted);
            _result.add(_item);
          }
          // Rows keep SQLite's unsorted order. Nothing here groups them by area or by time.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Builds the main-screen list. Each row is a crop flagged for the main view and not deleted, in
  // an area that is not deleted and has an agro_station_id, carried as a MainScreenCrop together
  // with its Areas and CropProducts.
  @Override
  public Object getCropsOnMainscreen(final Continuation<? super List<MainScreenCrop>> p0) {
    // Only c.* is selected, so the cursor holds just the crops columns, and the name lookups below
    // cannot hit an areas or crop_products column of the same name. The inner joins drop crops
    // whose area or product row is missing. Example: area A with item_order 1 and area B with 2; a
    // crop in B with item_order 0 still follows every crop in A.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            c.* \n"
            + "        FROM \n"
            + "            crops c \n"
            + "            INNER JOIN areas a ON c.area_id=a.id \n"
            + "            INNER JOIN crop_products p ON c.product_id=p.id\n"
            + "        WHERE \n"
            + "            show_on_main_view = 1 AND \n"
            + "            c.deleted = 0 AND \n"
            + "            a.deleted = 0 AND\n"
            + "            a.agro_station_id IS NOT NULL\n"
            + "        ORDER BY \n"
            + "            a.item_order ASC, \n"
            + "            c.item_order ASC\n"
            + "        ";
    // The query has no placeholders, so the pooled statement is acquired with an argument count of
    // 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs as a transaction because three queries are involved: this one and the two relation
    // lookups. All of them read the same state of the database.
    return CoroutinesRoom.execute(__db, true, new Callable<List<MainScreenCrop>>() {
      @Override
      public List<MainScreenCrop> call() throws Exception {
        // Opened inside the callable, so it wraps the main query and both relation fetches.
        __db.beginTransaction();
        try {
          // Queried inside the transaction opened above. The cursor is closed in the inner finally
          // before the transaction ends in the outer one.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // The crops column positions serve both cursor passes below.
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfShowOnMainView = CursorUtil.getColumnIndexOrThrow(_cursor, "show_on_main_view");
            final int _cursorIndexOfPopulation = CursorUtil.getColumnIndexOrThrow(_cursor, "population");
            final int _cursorIndexOfAreaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "area_size");
            final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing_date");
            final int _cursorIndexOfHarvestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "harvest_date");
            final int _cursorIndexOfItemOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "item_order");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
            final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            // Both maps are keyed by id and start with null values that the fetch helpers fill in.
            // A LongSparseArray keeps one entry per key, however many crops share an area or a
            // product.
            final LongSparseArray<Areas> _longSparseArrayOfAreas = new LongSparseArray<Areas>();
            final LongSparseArray<CropProducts> _longSparseArrayOfCropProducts = new LongSparseArray<CropProducts>();
            // First pass: only collects the distinct area and product ids, without building
            // objects. Example: crops with area_ids 3, 3 and 5 leave keys 3 and 5 in the area map.
            while(_cursor.moveToNext()) {
              // A NULL area_id adds no key, so no empty lookup is requested for it.
              if (!_cursor.isNull(_cursorIndexOfAreaId)) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfAreaId);
                _longSparseArrayOfAreas.put(_tmpKey, null);
              }
              if (!_cursor.isNull(_cursorIndexOfProductId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfProductId);
                _longSparseArrayOfCropProducts.put(_tmpKey_1, null);
              }
            }
            // Rewinds to before the first row so the second pass's moveToNext starts at the first
            // row again. Without it, the second loop would find no more rows and return an empty
            // list.
            _cursor.moveToPosition(-1);
            // Replaces each null value with the Areas row that has that id, using batched IN
            // queries. An id with no row in areas keeps its null value.
            __fetchRelationshipareasAscomTelderaAgroassistModelsAreas(_longSparseArrayOfAreas);
            // The same for product ids against crop_products. Both fetches must finish before the
            // second pass reads the maps.
            __fetchRelationshipcropProductsAscomTelderaAgroassistModelsCropProducts(_longSparseArrayOfCropProducts);
            // Presized from the row count, which is the same for both passes over this cursor.
            final List<MainScreenCrop> _result = new ArrayList<MainScreenCrop>(_cursor.getCount());
            // Second pass: one MainScreenCrop per row, in the ORDER BY sequence of the query.
            while(_cursor.moveToNext()) {
              final MainScreenCrop _item;
              final Areas _tmpAreas;
              if (!_cursor.isNull(_cursorIndexOfAreaId)) {
                final long _tmpKey_2;
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfAreaId);
                // get returns the Areas the helper stored for this key, or null if none was found.
                _tmpAreas = _longSparseArrayOfAreas.get(_tmpKey_2);
              } else {
                _tmpAreas = null;
              }
              final CropProducts _tmpCropProducts;
              if (!_cursor.isNull(_cursorIndexOfProductId)) {
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfProductId);
                // Looks up the product loaded for this key. Several crops with the same product_id
                // receive the same CropProducts instance.
                _tmpCropProducts = _longSparseArrayOfCropProducts.get(_tmpKey_3);
              } else {
                _tmpCropProducts = null;
              }
              // MainScreenCrop takes its related objects in the constructor and the crop columns
              // through setters. Crops, by contrast, is built with one fifteen-argument
              // constructor call.
              _item = new MainScreenCrop(_tmpAreas,_tmpCropProducts);
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfLocalId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfLocalId);
              }
              // Crop columns are then copied one by one with the same null handling as the plain
              // Crops reads, each through its own setter.
              _item.setLocalId(_tmp);
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfId);
              }
              _item.setId(_tmp_1);
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmp_2);
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfAreaId)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfAreaId);
              }
              _item.setAreaId(_tmp_3);
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfProductId)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfProductId);
              }
              _item.setProductId(_tmp_4);
              final boolean _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfShowOnMainView) != 0;
              // Non-zero means shown. Rows here passed show_on_main_view = 1, so each item gets
              // true.
              _item.setShowOnMainView(_tmp_5);
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfPopulation);
              _item.setPopulation(_tmp_6);
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfAreaSize)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfAreaSize);
              }
              _item.setAreaSize(_tmp_7);
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfSowingDate)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfSowingDate);
              }
              final Date _tmp_9;
              _tmp_9 = DateTypeConverters.fromDate(_tmp_8);
              _item.setSowingDate(_tmp_9);
              final Long _tmp_10;
              if (_cursor.isNull(_cursorIndexOfHarvestDate)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getLong(_cursorIndexOfHarvestDate);
              }
              final Date _tmp_11;
              _tmp_11 = DateTypeConverters.fromDate(_tmp_10);
              _item.setHarvestDate(_tmp_11);
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfItemOrder)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfItemOrder);
              }
              _item.setItemOrder(_tmp_12);
              final Long _tmp_13;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getLong(_cursorIndexOfCreated);
              }
              final Timestamp _tmp_14;
              _tmp_14 = TimestampTypeConverters.fromTimestamp(_tmp_13);
              _item.setCreated(_tmp_14);
              final Long _tmp_15;
              if (_cursor.isNull(_cursorIndexOfLastChange)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getLong(_cursorIndexOfLastChange);
              }
              final Timestamp _tmp_16;
              _tmp_16 = TimestampTypeConverters.fromTimestamp(_tmp_15);
              _item.setLastChange(_tmp_16);
              final Long _tmp_17;
              if (_cursor.isNull(_cursorIndexOfLastSync)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getLong(_cursorIndexOfLastSync);
              }
              final Timestamp _tmp_18;
              _tmp_18 = TimestampTypeConverters.fromTimestamp(_tmp_17);
              _item.setLastSync(_tmp_18);
              final boolean _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfDeleted) != 0;
              // The query kept only rows with c.deleted = 0, so each item gets false here.
              _item.setDeleted(_tmp_19);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row is built. An exception
            // while mapping ends it without this mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The statement is released inside the transaction's outer try. The transaction ends
            // last, in the outer finally.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, p0);
  }

  // Lists one area's crops that are not soft-deleted, each with its product, sorted by the crop's
  // item_order. The Areas part comes from a separate lookup, not from this query's join.
  @Override
  public Object getAreaCrops(final int area_id, final Continuation<? super List<MainScreenCrop>> p1) {
    // SELECT * returns the crops columns followed by the crop_products columns, and then c.id once
    // more under the name id. The cursor therefore holds several columns named id and more than
    // one named deleted.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            *,\n"
            + "            c.id AS id\n"
            + "            FROM \n"
            + "            crops c \n"
            + "            INNER JOIN crop_products p ON c.product_id=p.id            \n"
            + "        WHERE \n"
            + "            area_id = ? AND \n"
            + "            c.deleted = 0 \n"
            + "        ORDER BY \n"
            + "            item_order ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The area id is the only argument and fills the single placeholder.
    _statement.bindLong(_argIndex, area_id);
    // Like getCropsOnMainscreen, it runs as a transaction because the two relation fetches read
    // within the same callable.
    return CoroutinesRoom.execute(__db, true, new Callable<List<MainScreenCrop>>() {
      @Override
      public List<MainScreenCrop> call() throws Exception {
        __db.beginTransaction();
        try {
          // Opened inside the transaction, so this query and the relation fetches below see the
          // same data.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
            // The crop values below are read from whatever column getColumnIndexOrThrow reports
            // for each name, even though several columns here share a name.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfShowOnMainView = CursorUtil.getColumnIndexOrThrow(_cursor, "show_on_main_view");
            final int _cursorIndexOfPopulation = CursorUtil.getColumnIndexOrThrow(_cursor, "population");
            final int _cursorIndexOfAreaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "area_size");
            final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing_date");
            final int _cursorIndexOfHarvestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "harvest_date");
            final int _cursorIndexOfItemOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "item_order");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
            final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            // These look up the same name, id, as _cursorIndexOfId, so both resolve to the same
            // index. _cursorIndexOfDeleted_1 likewise equals _cursorIndexOfDeleted.
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDeleted_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Keys are collected in the same two-pass way as in getCropsOnMainscreen. This query
            // joins no areas table, so a crop whose area row is missing still appears, with a null
            // Areas.
            final LongSparseArray<Areas> _longSparseArrayOfAreas = new LongSparseArray<Areas>();
            final LongSparseArray<CropProducts> _longSparseArrayOfCropProducts = new LongSparseArray<CropProducts>();
            // First pass: distinct area and product ids only, as in getCropsOnMainscreen.
            while(_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfAreaId)) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfAreaId);
                _longSparseArrayOfAreas.put(_tmpKey, null);
              }
              if (!_cursor.isNull(_cursorIndexOfProductId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfProductId);
                _longSparseArrayOfCropProducts.put(_tmpKey_1, null);
              }
            }
            // Rewinds for the second pass, which otherwise would see no rows.
            _cursor.moveToPosition(-1);
            // Loads the Areas rows for the collected area ids. Because the query already filtered
            // on one area_id, this fetches at most one area.
            __fetchRelationshipareasAscomTelderaAgroassistModelsAreas(_longSparseArrayOfAreas);
            __fetchRelationshipcropProductsAscomTelderaAgroassistModelsCropProducts(_longSparseArrayOfCropProducts);
            final List<MainScreenCrop> _result = new ArrayList<MainScreenCrop>(_cursor.getCount());
            // Second pass: one MainScreenCrop per row, in item_order sequence.
            while(_cursor.moveToNext()) {
              final MainScreenCrop _item;
              final Areas _tmpAreas;
              if (!_cursor.isNull(_cursorIndexOfAreaId)) {
                final long _tmpKey_2;
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfAreaId);
                _tmpAreas = _longSparseArrayOfAreas.get(_tmpKey_2);
              } else {
                _tmpAreas = null;
              }
              final CropProducts _tmpCropProducts;
              if (!_cursor.isNull(_cursorIndexOfProductId)) {
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfProductId);
                _tmpCropProducts = _longSparseArrayOfCropProducts.get(_tmpKey_3);
              } else {
                _tmpCropProducts = null;
              }
              // The product comes from the batched fetch, not from the joined p columns, and the
              // area from the areas table.
              _item = new MainScreenCrop(_tmpAreas,_tmpCropProducts);
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfLocalId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfLocalId);
              }
              _item.setLocalId(_tmp);
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfId);
              }
              _item.setId(_tmp_1);
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmp_2);
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfAreaId)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfAreaId);
              }
              _item.setAreaId(_tmp_3);
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfProductId)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfProductId);
              }
              _item.setProductId(_tmp_4);
              final boolean _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfShowOnMainView) != 0;
              _item.setShowOnMainView(_tmp_5);
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfPopulation);
              _item.setPopulation(_tmp_6);
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfAreaSize)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfAreaSize);
              }
              _item.setAreaSize(_tmp_7);
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfSowingDate)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfSowingDate);
              }
              final Date _tmp_9;
              _tmp_9 = DateTypeConverters.fromDate(_tmp_8);
              _item.setSowingDate(_tmp_9);
              final Long _tmp_10;
              if (_cursor.isNull(_cursorIndexOfHarvestDate)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getLong(_cursorIndexOfHarvestDate);
              }
              final Date _tmp_11;
              _tmp_11 = DateTypeConverters.fromDate(_tmp_10);
              _item.setHarvestDate(_tmp_11);
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfItemOrder)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfItemOrder);
              }
              _item.setItemOrder(_tmp_12);
              final Long _tmp_13;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getLong(_cursorIndexOfCreated);
              }
              final Timestamp _tmp_14;
              _tmp_14 = TimestampTypeConverters.fromTimestamp(_tmp_13);
              _item.setCreated(_tmp_14);
              final Long _tmp_15;
              if (_cursor.isNull(_cursorIndexOfLastChange)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getLong(_cursorIndexOfLastChange);
              }
              final Timestamp _tmp_16;
              _tmp_16 = TimestampTypeConverters.fromTimestamp(_tmp_15);
              _item.setLastChange(_tmp_16);
              final Long _tmp_17;
              if (_cursor.isNull(_cursorIndexOfLastSync)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getLong(_cursorIndexOfLastSync);
              }
              final Timestamp _tmp_18;
              _tmp_18 = TimestampTypeConverters.fromTimestamp(_tmp_17);
              _item.setLastSync(_tmp_18);
              final boolean _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfDeleted) != 0;
              _item.setDeleted(_tmp_19);
              final Integer _tmp_20;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getInt(_cursorIndexOfId_1);
              }
              // The id column is read again through the duplicate index variables. They equal
              // _cursorIndexOfId, so setId stores the value already set above.
              _item.setId(_tmp_20);
              final boolean _tmp_21;
              _tmp_21 = _cursor.getInt(_cursorIndexOfDeleted_1) != 0;
              // Repeats the deleted value through an index equal to _cursorIndexOfDeleted, so the
              // item's flag is unchanged.
              _item.setDeleted(_tmp_21);
              final Integer _tmp_22;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getInt(_cursorIndexOfId_2);
              }
              // A third read of the same id column, leaving the same value in place.
              _item.setId(_tmp_22);
              _result.add(_item);
            }
            // Marks the transaction successful only after every row is built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Ends the transaction after the cursor and statement have been released, whether the
          // mapping succeeded or threw.
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Returns the product of each live crop in the area, one entry per crop, in the crop's
  // item_order. Two crops with the same product give two equal entries, since there is no
  // DISTINCT.
  @Override
  public Object getProductsByAreaID(final int area_id,
      final Continuation<? super List<CropProducts>> p1) {
    // Only p.* is selected, so the id and deleted read below are the product's own columns, not
    // the crop's. The c.deleted = 0 filter applies to the crop, not the product.
    final String _sql = "SELECT p.* from crops c INNER JOIN crop_products p ON c.product_id=p.id WHERE area_id = ? AND c.deleted = 0 ORDER BY item_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, area_id);
    // A plain read without a transaction, because no relation lookup follows.
    return CoroutinesRoom.execute(__db, false, new Callable<List<CropProducts>>() {
      @Override
      public List<CropProducts> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPioneerProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "pioneer_product");
          final int _cursorIndexOfCropName = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_name");
          final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "date_from");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          // Presized from the row count. An area with no live crops gives an empty list.
          final List<CropProducts> _result = new ArrayList<CropProducts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CropProducts _item;
            final int _tmpId;
            // CropProducts takes id and pioneer_product as primitive ints, so they are read
            // without an isNull check.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpPioneerProduct;
            _tmpPioneerProduct = _cursor.getInt(_cursorIndexOfPioneerProduct);
            final String _tmpCropName;
            _tmpCropName = _cursor.getString(_cursorIndexOfCropName);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDateFrom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateFrom);
            }
            final Date _tmpDateFrom;
            // date_from is the only date column here. It is rebuilt through
            // DateTypeConverters.fromDate, with NULL passed through as null.
            _tmpDateFrom = DateTypeConverters.fromDate(_tmp);
            final boolean _tmpDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_1 != 0;
            // The product's own deleted flag is passed on unchanged. The query filtered on
            // c.deleted, so a soft-deleted product can still appear.
            _item = new CropProducts(_tmpId,_tmpName,_tmpPioneerProduct,_tmpCropName,_tmpDateFrom,_tmpDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Finds the crop that is not soft-deleted for an area and product pair, or null. There is no
  // LIMIT; when several such rows match, moveToFirst takes the first one SQLite returns.
  @Override
  public Object getCrop(final int area_id, final int product_id,
      final Continuation<? super Crops> p2) {
    final String _sql = "SELECT * from crops WHERE area_id = ? AND  product_id = ? AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders fill in the order they appear in the SQL: 1 takes area_id, 2 takes product_id.
    _statement.bindLong(_argIndex, area_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, product_id);
    // A plain read without a transaction, like getById.
    return CoroutinesRoom.execute(__db, false, new Callable<Crops>() {
      @Override
      public Crops call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfShowOnMainView = CursorUtil.getColumnIndexOrThrow(_cursor, "show_on_main_view");
          final int _cursorIndexOfPopulation = CursorUtil.getColumnIndexOrThrow(_cursor, "population");
          final int _cursorIndexOfAreaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "area_size");
          final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing_date");
          final int _cursorIndexOfHarvestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "harvest_date");
          final int _cursorIndexOfItemOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "item_order");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final Crops _result;
          // Reads only the first row; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final Integer _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final boolean _tmpShowOnMainView;
            _tmpShowOnMainView = _cursor.getInt(_cursorIndexOfShowOnMainView) != 0;
            final String _tmpPopulation;
            _tmpPopulation = _cursor.getString(_cursorIndexOfPopulation);
            final Integer _tmpAreaSize;
            if (_cursor.isNull(_cursorIndexOfAreaSize)) {
              _tmpAreaSize = null;
            } else {
              _tmpAreaSize = _cursor.getInt(_cursorIndexOfAreaSize);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfSowingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSowingDate);
            }
            final Date _tmpSowingDate;
            _tmpSowingDate = DateTypeConverters.fromDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHarvestDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfHarvestDate);
            }
            final Date _tmpHarvestDate;
            _tmpHarvestDate = DateTypeConverters.fromDate(_tmp_1);
            final Integer _tmpItemOrder;
            if (_cursor.isNull(_cursorIndexOfItemOrder)) {
              _tmpItemOrder = null;
            } else {
              _tmpItemOrder = _cursor.getInt(_cursorIndexOfItemOrder);
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Timestamp _tmpCreated;
            _tmpCreated = TimestampTypeConverters.fromTimestamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            final Timestamp _tmpLastChange;
            _tmpLastChange = TimestampTypeConverters.fromTimestamp(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastSync)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastSync);
            }
            final Timestamp _tmpLastSync;
            _tmpLastSync = TimestampTypeConverters.fromTimestamp(_tmp_4);
            final boolean _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
            _result = new Crops(_tmpLocalId,_tmpId,_tmpUserId,_tmpAreaId,_tmpProductId,_tmpShowOnMainView,_tmpPopulation,_tmpAreaSize,_tmpSowingDate,_tmpHarvestDate,_tmpItemOrder,_tmpCreated,_tmpLastChange,_tmpLastSync,_tmpDeleted);
          } else {
            // No live crop for this pair, so the coroutine resumes with null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled two-argument statement once reading is done or has failed.
          _statement.release();
        }
      }
    }, p2);
  }

  // Lists a user's crops that have both an area and a product, where neither the crop nor its area
  // is soft-deleted. Crops in a deleted area are left out even when the crop itself is not
  // deleted.
  @Override
  public Object getUserCrops(final int user_id, final Continuation<? super List<? extends Crops>> p1) {
    // Only c.* is selected, so the joined areas columns never reach the cursor; the join serves
    // the a.deleted = 0 filter and drops crops whose area row is missing. There is no ORDER BY, so
    // the list is unsorted.
    final String _sql = "SELECT c.* from  crops c INNER JOIN areas a ON c.area_id=a.id WHERE c.user_id = ? AND c.area_id IS NOT NULL AND c.product_id IS NOT NULL AND c.deleted = 0 AND a.deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The user id fills the one placeholder, matched against c.user_id.
    _statement.bindLong(_argIndex, user_id);
    return CoroutinesRoom.execute(__db, false, new Callable<List<? extends Crops>>() {
      @Override
      public List<? extends Crops> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfShowOnMainView = CursorUtil.getColumnIndexOrThrow(_cursor, "show_on_main_view");
          final int _cursorIndexOfPopulation = CursorUtil.getColumnIndexOrThrow(_cursor, "population");
          final int _cursorIndexOfAreaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "area_size");
          final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing_date");
          final int _cursorIndexOfHarvestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "harvest_date");
          final int _cursorIndexOfItemOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "item_order");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          // An empty list, not null, when the user has no matching crops.
          final List<Crops> _result = new ArrayList<Crops>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Crops _item;
            final Integer _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final boolean _tmpShowOnMainView;
            _tmpShowOnMainView = _cursor.getInt(_cursorIndexOfShowOnMainView) != 0;
            final String _tmpPopulation;
            _tmpPopulation = _cursor.getString(_cursorIndexOfPopulation);
            final Integer _tmpAreaSize;
            if (_cursor.isNull(_cursorIndexOfAreaSize)) {
              _tmpAreaSize = null;
            } else {
              _tmpAreaSize = _cursor.getInt(_cursorIndexOfAreaSize);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfSowingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSowingDate);
            }
            final Date _tmpSowingDate;
            _tmpSowingDate = DateTypeConverters.fromDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHarvestDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfHarvestDate);
            }
            final Date _tmpHarvestDate;
            _tmpHarvestDate = DateTypeConverters.fromDate(_tmp_1);
            final Integer _tmpItemOrder;
            if (_cursor.isNull(_cursorIndexOfItemOrder)) {
              _tmpItemOrder = null;
            } else {
              _tmpItemOrder = _cursor.getInt(_cursorIndexOfItemOrder);
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Timestamp _tmpCreated;
            _tmpCreated = TimestampTypeConverters.fromTimestamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            final Timestamp _tmpLastChange;
            _tmpLastChange = TimestampTypeConverters.fromTimestamp(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastSync)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastSync);
            }
            final Timestamp _tmpLastSync;
            _tmpLastSync = TimestampTypeConverters.fromTimestamp(_tmp_4);
            final boolean _tmpDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
            // Rows passed c.deleted = 0, so each returned crop has deleted false.
            _tmpDeleted = _tmp_5 != 0;
            _item = new Crops(_tmpLocalId,_tmpId,_tmpUserId,_tmpAreaId,_tmpProductId,_tmpShowOnMainView,_tmpPopulation,_tmpAreaSize,_tmpSowingDate,_tmpHarvestDate,_tmpItemOrder,_tmpCreated,_tmpLastChange,_tmpLastSync,_tmpDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Fills the given map, whose keys are area ids with null values, with the matching Areas rows.
  // Callers read the results back from the same map, so it serves as both input and output. It
  // runs inside the caller's transaction.
  private void __fetchRelationshipareasAscomTelderaAgroassistModelsAreas(
      final LongSparseArray<Areas> _map) {
    // An empty key set returns before any SQL is built. Otherwise the statement would contain an
    // IN list with no entries.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits bind parameters, so large key sets are fetched in chunks of 999
    if (_map.size() > 999) {
      // Example: 2500 keys split into batches of 999, 999 and 502. Each batch passes through this
      // method again, takes the direct query path below because it holds at most 999 keys, and its
      // results are copied back with putAll.
      LongSparseArray<Areas> _tmpInnerMap = new LongSparseArray<Areas>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while(_mapIndex < _limit) {
        // keyAt walks the map's keys in ascending order. The null placeholder value is what the
        // recursive call later replaces.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipareasAscomTelderaAgroassistModelsAreas(_tmpInnerMap);
          // putAll overwrites the null placeholders in _map with the Areas loaded for this batch.
          // Keys without a matching row stay null.
          _map.putAll(_tmpInnerMap);
          // A new map for the next batch, so keys already queried are not sent again.
          _tmpInnerMap = new LongSparseArray<Areas>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the remainder when the key count is not a multiple of 999. With exactly 1998 keys,
      // _tmpIndex is 0 here and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipareasAscomTelderaAgroassistModelsAreas(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // The large map is handled entirely through its batches and is never queried in one
      // statement.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are named explicitly rather than with *, so only these fourteen are read, and the IN
    // list matches on the areas id column.
    _stringBuilder.append("SELECT `local_id`,`id`,`user_id`,`city_id`,`name`,`lat`,`lon`,`agro_station_id`,`show_own_measurement`,`item_order`,`created`,`last_change`,`last_sync`,`deleted` FROM `areas` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, comma separated. Three keys give ?,?,? inside the
    // parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Argument count equals the number of keys, because the fixed part of the SQL has no
    // placeholders of its own.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the same ascending order at positions 1 to n, one per placeholder.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs on the caller's thread and inside the caller's open transaction. Both callers in this
    // class open one before calling.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex, unlike the OrThrow variant, returns -1 for a missing column. Without an id
      // column no row can be matched to a key, so the map keeps all its null values.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndex(_cursor, "local_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndex(_cursor, "city_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndex(_cursor, "lon");
      final int _cursorIndexOfAgroStationId = CursorUtil.getColumnIndex(_cursor, "agro_station_id");
      final int _cursorIndexOfShowOwnMeasurement = CursorUtil.getColumnIndex(_cursor, "show_own_measurement");
      final int _cursorIndexOfItemOrder = CursorUtil.getColumnIndex(_cursor, "item_order");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(_cursor, "created");
      final int _cursorIndexOfLastChange = CursorUtil.getColumnIndex(_cursor, "last_change");
      final int _cursorIndexOfLastSync = CursorUtil.getColumnIndex(_cursor, "last_sync");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(_cursor, "deleted");
      while(_cursor.moveToNext()) {
        // Rows with a NULL id, or an id that was not requested, are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final Areas _item_1;
            final Integer _tmpLocalId;
            // A missing column (index -1) yields a default instead of failing: null for wrapper
            // types, 0 for user_id and false for the flags.
            if (_cursorIndexOfLocalId == -1 || _cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            }
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpUserId;
            // user_id maps to a primitive int, so only column absence is checked, not NULL.
            if (_cursorIndexOfUserId == -1) {
              _tmpUserId = 0;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmpCityId;
            if (_cursorIndexOfCityId == -1 || _cursor.isNull(_cursorIndexOfCityId)) {
              _tmpCityId = null;
            } else {
              _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              // name has no isNull check; getString already passes NULL through as null.
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Double _tmpLat;
            if (_cursorIndexOfLat == -1 || _cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              // lat and lon are read as doubles, with NULL kept as null rather than 0.0.
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLon;
            if (_cursorIndexOfLon == -1 || _cursor.isNull(_cursorIndexOfLon)) {
              _tmpLon = null;
            } else {
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            }
            final Integer _tmpAgroStationId;
            // agro_station_id is the field getCropsOnMainscreen filters on with IS NOT NULL, and
            // it is carried here as a nullable Integer.
            if (_cursorIndexOfAgroStationId == -1 || _cursor.isNull(_cursorIndexOfAgroStationId)) {
              _tmpAgroStationId = null;
            } else {
              _tmpAgroStationId = _cursor.getInt(_cursorIndexOfAgroStationId);
            }
            final boolean _tmpShowOwnMeasurement;
            if (_cursorIndexOfShowOwnMeasurement == -1) {
              _tmpShowOwnMeasurement = false;
            } else {
              _tmpShowOwnMeasurement = _cursor.getInt(_cursorIndexOfShowOwnMeasurement) != 0;
            }
            final Integer _tmpItemOrder;
            if (_cursorIndexOfItemOrder == -1 || _cursor.isNull(_cursorIndexOfItemOrder)) {
              _tmpItemOrder = null;
            } else {
              _tmpItemOrder = _cursor.getInt(_cursorIndexOfItemOrder);
            }
            final Timestamp _tmpCreated;
            if (_cursorIndexOfCreated == -1) {
              _tmpCreated = null;
            } else {
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreated);
              }
              // Timestamp columns go through TimestampTypeConverters.fromTimestamp, as in the
              // crops reads.
              _tmpCreated = TimestampTypeConverters.fromTimestamp(_tmp);
            }
            final Timestamp _tmpLastChange;
            if (_cursorIndexOfLastChange == -1) {
              _tmpLastChange = null;
            } else {
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfLastChange)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfLastChange);
              }
              _tmpLastChange = TimestampTypeConverters.fromTimestamp(_tmp_1);
            }
            final Timestamp _tmpLastSync;
            if (_cursorIndexOfLastSync == -1) {
              _tmpLastSync = null;
            } else {
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLastSync)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfLastSync);
              }
              _tmpLastSync = TimestampTypeConverters.fromTimestamp(_tmp_2);
            }
            final boolean _tmpDeleted;
            if (_cursorIndexOfDeleted == -1) {
              _tmpDeleted = false;
            } else {
              _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
            }
            // Areas is built with its fourteen values in the order of the SELECT list above.
            _item_1 = new Areas(_tmpLocalId,_tmpId,_tmpUserId,_tmpCityId,_tmpName,_tmpLat,_tmpLon,_tmpAgroStationId,_tmpShowOwnMeasurement,_tmpItemOrder,_tmpCreated,_tmpLastChange,_tmpLastSync,_tmpDeleted);
            // Stores the built Areas under its id, replacing the null placeholder. The callers
            // then pass it into MainScreenCrop.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Closes the cursor even when building an Areas throws.
      _cursor.close();
    }
  }

  // Same batching and filling as the areas helper, for crop_products rows keyed by product id. On
  // return, every requested key maps to its CropProducts, or to null when no row has that id.
  private void __fetchRelationshipcropProductsAscomTelderaAgroassistModelsCropProducts(
      final LongSparseArray<CropProducts> _map) {
    // No product ids were collected, so no query is issued and the map stays empty.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits bind parameters, so large key sets are fetched in chunks of 999
    if (_map.size() > 999) {
      // Batches of at most 999 keys. Example: 1000 keys give one batch of 999 and a remainder of
      // 1.
      LongSparseArray<CropProducts> _tmpInnerMap = new LongSparseArray<CropProducts>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // The recursive call takes the direct path because the inner map holds exactly 999 keys.
          __fetchRelationshipcropProductsAscomTelderaAgroassistModelsCropProducts(_tmpInnerMap);
          // Copies this batch's results into the caller's map before the next batch starts.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<CropProducts>(999);
          _tmpIndex = 0;
        }
      }
      // Remainder batch, sent only when the key count is not a multiple of 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipcropProductsAscomTelderaAgroassistModelsCropProducts(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the six crop_products columns explicitly and matches their id against the collected
    // product ids.
    _stringBuilder.append("SELECT `id`,`name`,`pioneer_product`,`crop_name`,`date_from`,`deleted` FROM `crop_products` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per product id, matching the argument count computed next.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each key at its placeholder position, in the map's ascending key order.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without an id column no row can be matched to a key, so the method returns and the map
      // keeps its null values.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPioneerProduct = CursorUtil.getColumnIndex(_cursor, "pioneer_product");
      final int _cursorIndexOfCropName = CursorUtil.getColumnIndex(_cursor, "crop_name");
      final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndex(_cursor, "date_from");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(_cursor, "deleted");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final CropProducts _item_1;
            final int _tmpId;
            // Looks up the same name as _itemKeyIndex, and rows only reach this point with a
            // non-null id matching a key. So _tmpId equals that key whenever the key fits in an
            // int.
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpPioneerProduct;
            // pioneer_product is a primitive int. A missing column gives 0, and a NULL is read
            // without a check.
            if (_cursorIndexOfPioneerProduct == -1) {
              _tmpPioneerProduct = 0;
            } else {
              _tmpPioneerProduct = _cursor.getInt(_cursorIndexOfPioneerProduct);
            }
            final String _tmpCropName;
            if (_cursorIndexOfCropName == -1) {
              _tmpCropName = null;
            } else {
              _tmpCropName = _cursor.getString(_cursorIndexOfCropName);
            }
            final Date _tmpDateFrom;
            if (_cursorIndexOfDateFrom == -1) {
              _tmpDateFrom = null;
            } else {
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfDateFrom)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfDateFrom);
              }
              // date_from is rebuilt through DateTypeConverters.fromDate, with NULL kept as null.
              _tmpDateFrom = DateTypeConverters.fromDate(_tmp);
            }
            final boolean _tmpDeleted;
            if (_cursorIndexOfDeleted == -1) {
              _tmpDeleted = false;
            } else {
              _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
            }
            // Builds the CropProducts from the six values in the order of the SELECT list.
            _item_1 = new CropProducts(_tmpId,_tmpName,_tmpPioneerProduct,_tmpCropName,_tmpDateFrom,_tmpDeleted);
            // Replaces the placeholder for this product id. Every crop row with that product_id
            // later receives this same instance.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Closes the cursor even when building a CropProducts throws.
      _cursor.close();
    }
  }
}
