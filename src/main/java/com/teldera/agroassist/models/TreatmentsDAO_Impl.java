/*
 * Mirrors the server's treatment products in the `treatments` table for the abstract TreatmentsDAO
 * and reads them back by field or by id. The constructor prepares insert-or-replace, delete and
 * update adapters keyed on the integer id, plus one reusable statement that clears the table. Each
 * write runs in a transaction that is marked successful only once its statement returns, so a
 * throw rolls it back. Suspending methods hand their work and the Continuation to
 * CoroutinesRoom.execute, while the array insert and delete block the caller. The active and
 * deleted flags are stored as 1 or 0 and turned back into booleans by the cursor converter.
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
 * TreatmentsDAO over `treatments`, the server's list of plant protection products.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TreatmentsDAO_Impl extends TreatmentsDAO {
  // Database behind every statement here; its transaction calls bracket each write.
  private final RoomDatabase __db;

  // Used by all three insert overloads; because ids are bound unchanged, inserting a list the
  // server sent earlier again overwrites those rows in place.
  private final EntityInsertionAdapter<Treatments> __insertionAdapterOfTreatments;

  // Deletes by id only; the other fields of the passed object are never read.
  private final EntityDeletionOrUpdateAdapter<Treatments> __deletionAdapterOfTreatments;

  // Backs both update overloads and matches rows by id.
  private final EntityDeletionOrUpdateAdapter<Treatments> __updateAdapterOfTreatments;

  // Reusable compiled statement for deleteAll, taken and handed back on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TreatmentsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTreatments = new EntityInsertionAdapter<Treatments>(__db) {
      @Override
      public String createQuery() {
        // id comes from the server and is the primary key, so an insert replaces the row with that id.
        return "INSERT OR REPLACE INTO `treatments` (`id`,`treatment_name`,`treatment_type`,`field`,`active`,`deleted`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Treatments value) {
        // The id is bound directly with no nullif, so an id of 0 is stored as 0 and never replaced
        // by an assigned id.
        stmt.bindLong(1, value.getId());
        if (value.getTreatmentName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTreatmentName());
        }
        if (value.getTreatmentType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTreatmentType());
        }
        if (value.getField() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getField());
        }
        // Booleans become integers: active true and deleted false bind 1 and 0.
        final int _tmp_5;
        _tmp_5 = value.getActive() ? 1 : 0;
        stmt.bindLong(5, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp_6);
      }
    };
    this.__deletionAdapterOfTreatments = new EntityDeletionOrUpdateAdapter<Treatments>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `treatments` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Treatments value) {
        // Only the id counts; a null-free int, so this never binds NULL.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTreatments = new EntityDeletionOrUpdateAdapter<Treatments>(__db) {
      @Override
      public String createQuery() {
        // The id is bound into SET and WHERE, so an update never moves a row.
        return "UPDATE OR ABORT `treatments` SET `id` = ?,`treatment_name` = ?,`treatment_type` = ?,`field` = ?,`active` = ?,`deleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Treatments value) {
        stmt.bindLong(1, value.getId());
        if (value.getTreatmentName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTreatmentName());
        }
        if (value.getTreatmentType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTreatmentType());
        }
        if (value.getField() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getField());
        }
        final int _tmp_5;
        _tmp_5 = value.getActive() ? 1 : 0;
        stmt.bindLong(5, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp_6);
        // Placeholder 7 is the WHERE id; an unknown id updates no row and raises no error.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // WHERE 1 = 1 matches every row, so this empties the table.
        final String _query = "DELETE FROM treatments WHERE 1 = 1";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Treatments obj, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id that SQLite reports for the inserted or replacing row.
          long _result = __insertionAdapterOfTreatments.insertAndReturnId(obj);
          // If the adapter throws, this is skipped and endTransaction in finally rolls the insert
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
  public Object insert(final List<? extends Treatments> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list commits together, or none of it does.
          __insertionAdapterOfTreatments.insert(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void insert(final Treatments... obj) {
    // Blocking variant; it must not run inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every array entry shares this transaction; an empty array commits with no change.
      __insertionAdapterOfTreatments.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Treatments obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so an id that is not stored goes unreported.
      __deletionAdapterOfTreatments.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final Treatments obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Under OR ABORT a constraint failure throws, which skips the success mark so the
          // transaction undoes the update.
          __updateAdapterOfTreatments.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends Treatments> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Objects are updated in turn inside this single transaction, so one failure undoes all
          // of them.
          __updateAdapterOfTreatments.handleMultiple(objs);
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
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement is returned even when the delete throws.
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
  public Object getByType(final String field, final Continuation<? super List<Treatments>> continuation) {
    // field holds a TreatmentTypes name such as HERBICIDE.
    final String _sql = "SELECT * FROM treatments WHERE field = ?";
    // Pooled query with one argument; it is bound on the calling thread before the read is queued
    // and released after the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null field binds NULL, which no stored field equals, so the list comes back empty.
    if (field == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, field);
    }
    // The false flag marks this as a read, so no transaction is opened.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Treatments>>() {
      @Override
      public List<Treatments> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count and is empty, never null, when nothing matches.
          final List<Treatments> _result = new ArrayList<Treatments>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row in the order the
          // query returns them.
          while(_cursor.moveToNext()) {
            final Treatments _item;
            _item = __entityCursorConverter_comTelderaAgroassistModelsTreatments(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, whether mapping
          // succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final int id, final Continuation<? super Treatments> continuation) {
    final String _sql = "SELECT * FROM treatments WHERE id = ?";
    // Pooled one-argument query; the int id is bound at once, with no null case to handle.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<Treatments>() {
      @Override
      public Treatments call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Treatments _result;
          // id is the primary key, so there is at most one row; when there is none, the result is
          // null.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comTelderaAgroassistModelsTreatments(_cursor);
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

  // Columns missing from the cursor default to 0, null or false; any stored integer other than 0
  // reads as true, so 1 and 2 both give an active treatment.
  private Treatments __entityCursorConverter_comTelderaAgroassistModelsTreatments(Cursor cursor) {
    final Treatments _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfTreatmentName = CursorUtil.getColumnIndex(cursor, "treatment_name");
    final int _cursorIndexOfTreatmentType = CursorUtil.getColumnIndex(cursor, "treatment_type");
    final int _cursorIndexOfField = CursorUtil.getColumnIndex(cursor, "field");
    final int _cursorIndexOfActive = CursorUtil.getColumnIndex(cursor, "active");
    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(cursor, "deleted");
    final int _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final String _tmpTreatmentName;
    if (_cursorIndexOfTreatmentName == -1) {
      _tmpTreatmentName = null;
    } else {
      _tmpTreatmentName = cursor.getString(_cursorIndexOfTreatmentName);
    }
    final String _tmpTreatmentType;
    if (_cursorIndexOfTreatmentType == -1) {
      _tmpTreatmentType = null;
    } else {
      _tmpTreatmentType = cursor.getString(_cursorIndexOfTreatmentType);
    }
    final String _tmpField;
    if (_cursorIndexOfField == -1) {
      _tmpField = null;
    } else {
      _tmpField = cursor.getString(_cursorIndexOfField);
    }
    final boolean _tmpActive;
    if (_cursorIndexOfActive == -1) {
      _tmpActive = false;
    } else {
      _tmpActive = cursor.getInt(_cursorIndexOfActive) != 0;
    }
    final boolean _tmpDeleted;
    if (_cursorIndexOfDeleted == -1) {
      _tmpDeleted = false;
    } else {
      _tmpDeleted = cursor.getInt(_cursorIndexOfDeleted) != 0;
    }
    _entity = new Treatments(_tmpId,_tmpTreatmentName,_tmpTreatmentType,_tmpField,_tmpActive,_tmpDeleted);
    return _entity;
  }
}
