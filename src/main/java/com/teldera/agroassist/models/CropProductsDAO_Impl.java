/*
 * Reads and writes crop product rows in SQLite through Room. The constructor prepares the
 * insert-or-replace, delete-by-id, update-by-id and delete-all statements, and the write methods
 * reuse them. Each read method acquires its own pooled query. Suspending methods pass a Callable
 * to CoroutinesRoom.execute, while the vararg insert and the delete block the calling thread.
 * Every write runs between beginTransaction and endTransaction and commits only if
 * setTransactionSuccessful was reached. Reads that select full_name map rows through the
 * CropProductsExtended converter, the rest through the CropProducts converter, and both converters
 * find columns by name.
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

import com.teldera.agroassist.helpers.converters.DateTypeConverters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * CropProductsDAO over `crop_products`. The extended queries add full_name, the
 * "crop name - product name" text the product pickers show and look products up by.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CropProductsDAO_Impl extends CropProductsDAO {
  // All adapters, the shared statement and every query below run against this one database, and
  // every transaction is opened and closed on it.
  private final RoomDatabase __db;

  // Used by all three insert overloads. It binds the six columns in table order, with parameter 1
  // feeding the nullif in the insert text.
  private final EntityInsertionAdapter<CropProducts> __insertionAdapterOfCropProducts;

  // Deletes by primary key alone, so only the entity's id matters to it.
  private final EntityDeletionOrUpdateAdapter<CropProducts> __deletionAdapterOfCropProducts;

  private final EntityDeletionOrUpdateAdapter<CropProducts> __updateAdapterOfCropProducts;

  // Compiled once and borrowed for each deleteAll call. Every acquire must be paired with a
  // release, or the statement stays checked out.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CropProductsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCropProducts = new EntityInsertionAdapter<CropProducts>(__db) {
      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL, so SQLite assigns a fresh id; any other id replaces that row.
        return "INSERT OR REPLACE INTO `crop_products` (`id`,`name`,`pioneer_product`,`crop_name`,`date_from`,`deleted`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CropProducts value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The int is stored unchanged. The pioneer and other queries test for exactly 1 and
        // exactly 0, so a row with any other value appears in neither list.
        stmt.bindLong(3, value.getPioneerProduct());
        if (value.getCropName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCropName());
        }
        final Long _tmp_5;
        // The date goes through DateTypeConverters. When that returns null, the column is stored
        // as SQL NULL instead of a number.
        _tmp_5 = DateTypeConverters.dateToLong(value.getDateFrom());
        if (_tmp_5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_5);
        }
        final int _tmp_6;
        // Stored as 1 or 0. The cursor converters read any non-zero value back as true.
        _tmp_6 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp_6);
      }
    };
    this.__deletionAdapterOfCropProducts = new EntityDeletionOrUpdateAdapter<CropProducts>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `crop_products` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CropProducts value) {
        // Only the id is bound, so the other fields may be stale. If no row has that id, nothing
        // is deleted and nothing fails.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCropProducts = new EntityDeletionOrUpdateAdapter<CropProducts>(__db) {
      @Override
      public String createQuery() {
        // The id is bound into SET and WHERE, so an update never moves a row.
        return "UPDATE OR ABORT `crop_products` SET `id` = ?,`name` = ?,`pioneer_product` = ?,`crop_name` = ?,`date_from` = ?,`deleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CropProducts value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getPioneerProduct());
        if (value.getCropName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCropName());
        }
        final Long _tmp_5;
        _tmp_5 = DateTypeConverters.dateToLong(value.getDateFrom());
        if (_tmp_5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp_6);
        // Parameter 7 is the WHERE id. If no row has it, the update changes zero rows and raises
        // no error.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed, including rows whose deleted flag is
        // set.
        final String _query = "DELETE FROM crop_products";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final CropProducts obj, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // For an id of 0 this returns the rowid SQLite just assigned. For a non-zero id it
          // returns that same id, whether the row was new or replaced.
          long _result = __insertionAdapterOfCropProducts.insertAndReturnId(obj);
          // If insertAndReturnId throws, this line is skipped and endTransaction rolls the insert
          // back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends CropProducts> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list commits together, or none of it does.
          __insertionAdapterOfCropProducts.insert(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void insert(final CropProducts... obj) {
    // Blocking variant; it must not run inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each vararg element becomes one INSERT OR REPLACE. All of them commit together or none do,
      // and an empty array commits nothing.
      __insertionAdapterOfCropProducts.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CropProducts obj) {
    // This follows the same blocking rule as the vararg insert: it fails if called inside a
    // suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCropProducts.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final CropProducts obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is not passed back, so the caller cannot tell
          // whether the id existed.
          __updateAdapterOfCropProducts.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends CropProducts> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs one UPDATE per element, in list order, inside the single transaction. A failure
          // in any element rolls back the earlier ones too.
          __updateAdapterOfCropProducts.handleMultiple(objs);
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
        // Borrowed before the transaction opens and released in finally after it ends, so the
        // shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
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
  public Object getById(final int id, final Continuation<? super CropProductsExtended> continuation) {
    // full_name joins the two columns with a spaced dash. For example, crop_name "Wheat" and name
    // "Seed A" give "Wheat - Seed A". If either column is NULL, the || result is NULL.
    final String _sql = "SELECT *, crop_name || ' - ' || name AS full_name FROM crop_products WHERE id = ? LIMIT 1";
    // Each call builds its own pooled query, and the Callable's finally releases it once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<CropProductsExtended>() {
      @Override
      public CropProductsExtended call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CropProductsExtended _result;
          // An empty cursor gives null, so callers must handle an id that has no row.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comTelderaAgroassistModelsCropProductsExtended(_cursor);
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
  public Object getByName(final String name, final Continuation<? super CropProductsExtended> continuation) {
    // Callers pass the full name shown in the pickers, so it is compared with full_name.
    // Null when no product has that name.
    final String _sql = "SELECT *, crop_name || ' - ' || name AS full_name FROM crop_products WHERE crop_name || ' - ' || name = ? LIMIT 1";
    // A null name binds NULL, and "= NULL" is never true, so the result is null as well. Rows
    // whose crop_name or name is NULL build a NULL full name and can never be found here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<CropProductsExtended>() {
      @Override
      public CropProductsExtended call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CropProductsExtended _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comTelderaAgroassistModelsCropProductsExtended(_cursor);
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
  public Object getPioneerProducts(final String attr_name, final Continuation<? super List<CropProducts>> continuation) {
    // ORDER BY uses the product name alone, so products of different crops are interleaved
    // alphabetically.
    final String _sql = "SELECT * FROM crop_products WHERE pioneer_product = 1 ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<CropProducts>>() {
      @Override
      public List<CropProducts> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front. A query with no rows yields an empty list, never
          // null.
          final List<CropProducts> _result = new ArrayList<CropProducts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CropProducts _item;
            _item = __entityCursorConverter_comTelderaAgroassistModelsCropProducts(_cursor);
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
  public Object getPioneerProductsByCategory(final String category, final String attr_name, final Continuation<? super List<CropProductsExtended>> continuation) {
    // LIKE, because callers pass "%%" for every category as well as a single crop name.
    final String _sql = "SELECT *, crop_name || ' - ' || name AS full_name FROM crop_products WHERE crop_name LIKE ? AND pioneer_product = 1 ORDER BY name";
    // SQLite's LIKE ignores ASCII case, so "wheat" also matches "Wheat". A "%" or "_" inside the
    // argument acts as a wildcard.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null category makes the condition LIKE NULL, which matches no row, so the result is an
    // empty list.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<CropProductsExtended>>() {
      @Override
      public List<CropProductsExtended> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CropProductsExtended> _result = new ArrayList<CropProductsExtended>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CropProductsExtended _item;
            _item = __entityCursorConverter_comTelderaAgroassistModelsCropProductsExtended(_cursor);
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
  public Object getOtherProducts(final String attr_name, final Continuation<? super List<CropProducts>> continuation) {
    // The complement of getPioneerProducts: only rows whose pioneer_product is exactly 0, again
    // ordered by product name alone.
    final String _sql = "SELECT * FROM crop_products WHERE pioneer_product = 0 ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<CropProducts>>() {
      @Override
      public List<CropProducts> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CropProducts> _result = new ArrayList<CropProducts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CropProducts _item;
            _item = __entityCursorConverter_comTelderaAgroassistModelsCropProducts(_cursor);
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
  public Object getOtherProductsByCategory(final String category, final String attr_name, final Continuation<? super List<CropProductsExtended>> continuation) {
    // Same filter and ordering as getPioneerProductsByCategory but with pioneer_product 0. Rows
    // with a NULL crop_name never satisfy the LIKE.
    final String _sql = "SELECT *, crop_name || ' - ' || name AS full_name FROM crop_products WHERE crop_name LIKE ? AND pioneer_product = 0 ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<CropProductsExtended>>() {
      @Override
      public List<CropProductsExtended> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CropProductsExtended> _result = new ArrayList<CropProductsExtended>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CropProductsExtended _item;
            _item = __entityCursorConverter_comTelderaAgroassistModelsCropProductsExtended(_cursor);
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
  public Object getProductById(final int id, final Continuation<? super CropProducts> continuation) {
    // Same lookup as getById, but mapped to plain CropProducts, so no full_name is computed or
    // returned.
    final String _sql = "SELECT * FROM crop_products WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<CropProducts>() {
      @Override
      public CropProducts call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CropProducts _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comTelderaAgroassistModelsCropProducts(_cursor);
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

  // Resolves every column by name, so the column order of SELECT * does not matter. A column
  // absent from the cursor (index -1) yields 0, null or false instead of throwing. The list
  // queries call this once per row, so the lookups repeat for each row.
  private CropProductsExtended __entityCursorConverter_comTelderaAgroassistModelsCropProductsExtended(Cursor cursor) {
    final CropProductsExtended _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfPioneerProduct = CursorUtil.getColumnIndex(cursor, "pioneer_product");
    final int _cursorIndexOfCropName = CursorUtil.getColumnIndex(cursor, "crop_name");
    final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndex(cursor, "date_from");
    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(cursor, "deleted");
    final int _cursorIndexOfFullName = CursorUtil.getColumnIndex(cursor, "full_name");
    final int _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final int _tmpPioneerProduct;
    if (_cursorIndexOfPioneerProduct == -1) {
      _tmpPioneerProduct = 0;
    } else {
      _tmpPioneerProduct = cursor.getInt(_cursorIndexOfPioneerProduct);
    }
    final String _tmpCropName;
    if (_cursorIndexOfCropName == -1) {
      _tmpCropName = null;
    } else {
      _tmpCropName = cursor.getString(_cursorIndexOfCropName);
    }
    final Date _tmpDateFrom;
    // A missing column and an SQL NULL both pass null to fromDate. Whatever fromDate returns for
    // null becomes the entity's date.
    if (_cursorIndexOfDateFrom == -1 || cursor.isNull(_cursorIndexOfDateFrom)) {
      _tmpDateFrom = DateTypeConverters.fromDate(null);
    } else {
      _tmpDateFrom = DateTypeConverters.fromDate(cursor.getLong(_cursorIndexOfDateFrom));
    }
    final boolean _tmpDeleted;
    if (_cursorIndexOfDeleted == -1) {
      _tmpDeleted = false;
    } else {
      // Any non-zero integer reads as true, which matches the 1 or 0 the adapters write.
      _tmpDeleted = cursor.getInt(_cursorIndexOfDeleted) != 0;
    }
    final String _tmpFullName;
    if (_cursorIndexOfFullName == -1) {
      _tmpFullName = null;
    } else {
      // This is NULL for any row whose crop_name or name is NULL, because || with a NULL operand
      // yields NULL.
      _tmpFullName = cursor.getString(_cursorIndexOfFullName);
    }
    _entity = new CropProductsExtended(_tmpId,_tmpName,_tmpPioneerProduct,_tmpCropName,_tmpDateFrom,_tmpDeleted,_tmpFullName);
    return _entity;
  }

  // The same mapping without full_name, used by the SELECT * queries whose result has no such
  // column.
  private CropProducts __entityCursorConverter_comTelderaAgroassistModelsCropProducts(Cursor cursor) {
    final CropProducts _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfPioneerProduct = CursorUtil.getColumnIndex(cursor, "pioneer_product");
    final int _cursorIndexOfCropName = CursorUtil.getColumnIndex(cursor, "crop_name");
    final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndex(cursor, "date_from");
    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(cursor, "deleted");
    final int _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final int _tmpPioneerProduct;
    if (_cursorIndexOfPioneerProduct == -1) {
      _tmpPioneerProduct = 0;
    } else {
      _tmpPioneerProduct = cursor.getInt(_cursorIndexOfPioneerProduct);
    }
    final String _tmpCropName;
    if (_cursorIndexOfCropName == -1) {
      _tmpCropName = null;
    } else {
      _tmpCropName = cursor.getString(_cursorIndexOfCropName);
    }
    final Date _tmpDateFrom;
    if (_cursorIndexOfDateFrom == -1 || cursor.isNull(_cursorIndexOfDateFrom)) {
      _tmpDateFrom = DateTypeConverters.fromDate(null);
    } else {
      _tmpDateFrom = DateTypeConverters.fromDate(cursor.getLong(_cursorIndexOfDateFrom));
    }
    final boolean _tmpDeleted;
    if (_cursorIndexOfDeleted == -1) {
      _tmpDeleted = false;
    } else {
      _tmpDeleted = cursor.getInt(_cursorIndexOfDeleted) != 0;
    }
    _entity = new CropProducts(_tmpId,_tmpName,_tmpPioneerProduct,_tmpCropName,_tmpDateFrom,_tmpDeleted);
    return _entity;
  }
}
