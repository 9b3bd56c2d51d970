/*
 * Stores and reads named options in the `options` table for the abstract OptionsDAO. The
 * constructor builds three statement adapters for insert-or-replace, delete and update, all keyed
 * on the name column. Every write method wraps one adapter call in a transaction that commits only
 * if the call returns without throwing. The suspending methods hand their work and the
 * Continuation to CoroutinesRoom.execute, while the array insert and delete block the calling
 * thread. getByName binds the name into a pooled query and maps at most one row back to an Options
 * through the private cursor converter.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * OptionsDAO over `options`, name/value pairs such as the static data "version".
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OptionsDAO_Impl extends OptionsDAO {
  // Database that every adapter and query runs against; its begin, success and end calls bracket
  // each write below.
  private final RoomDatabase __db;

  // Shared by all three insert overloads, so each of them writes with the same replace-on-conflict
  // statement.
  private final EntityInsertionAdapter<Options> __insertionAdapterOfOptions;

  // Deletes by name alone, so the value and type of the passed object play no part in which row
  // goes.
  private final EntityDeletionOrUpdateAdapter<Options> __deletionAdapterOfOptions;

  // Used by both update overloads; an object whose name has no row matches nothing and changes
  // nothing, without an error.
  private final EntityDeletionOrUpdateAdapter<Options> __updateAdapterOfOptions;

  public OptionsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOptions = new EntityInsertionAdapter<Options>(__db) {
      @Override
      public String createQuery() {
        // name is the primary key, so storing an option again replaces its value.
        return "INSERT OR REPLACE INTO `options` (`name`,`value`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Options value) {
        // Placeholders 1 to 3 follow the column order in the query, and each nullable getter binds
        // SQL NULL instead of a string when it returns null.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
      }
    };
    this.__deletionAdapterOfOptions = new EntityDeletionOrUpdateAdapter<Options>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `options` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Options value) {
        // A null name binds NULL, and `name = NULL` is never true in SQL, so nothing is deleted in
        // that case.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__updateAdapterOfOptions = new EntityDeletionOrUpdateAdapter<Options>(__db) {
      @Override
      public String createQuery() {
        // Matched by name; the name is bound into SET and WHERE.
        return "UPDATE OR ABORT `options` SET `name` = ?,`value` = ?,`type` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Options value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        // Because SET and WHERE get the same name, only value and type can actually change; an
        // object carrying a name that has no row updates nothing.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
      }
    };
  }

  @Override
  public Object insert(final Options obj, final Continuation<? super Long> continuation) {
    // The true flag marks this as write work, so CoroutinesRoom runs it as a transaction off the
    // caller and delivers the Long through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id that SQLite reports for the inserted or replacing row.
          long _result = __insertionAdapterOfOptions.insertAndReturnId(obj);
          // If the adapter throws, this line is skipped and endTransaction in finally rolls the
          // insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends Options> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list commits together, or none of it does.
          __insertionAdapterOfOptions.insert(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void insert(final Options... obj) {
    // Blocking variant; it must not run inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every array entry shares this one transaction; an empty array commits with no change.
      __insertionAdapterOfOptions.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Options obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is dropped, so deleting an option that is
      // not stored passes silently.
      __deletionAdapterOfOptions.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final Options obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Under OR ABORT a constraint failure throws, which skips the success mark and lets
          // endTransaction undo the update.
          __updateAdapterOfOptions.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends Options> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each object runs the update statement in turn inside the one transaction, so a failure
          // on a later object also undoes the earlier ones.
          __updateAdapterOfOptions.handleMultiple(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByName(final String option_name, final Continuation<? super Options> continuation) {
    // Null when the option has never been stored.
    final String _sql = "SELECT * FROM options WHERE name = ?";
    // Pooled query sized for one argument; it is bound here on the calling thread and may be
    // released only after the cursor is finished with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, which no row's name equals, so the result is then null.
    if (option_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, option_name);
    }
    // The false flag marks this as a read, so no transaction is opened around the query.
    return CoroutinesRoom.execute(__db, false, new Callable<Options>() {
      @Override
      public Options call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Options _result;
          // Only the first row is read; name is the table's key, so there is at most one.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comTelderaAgroassistModelsOptions(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, whether the mapping
          // succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up each column by name; a column absent from the cursor gives -1 and its field becomes
  // null instead of a read failing.
  private Options __entityCursorConverter_comTelderaAgroassistModelsOptions(Cursor cursor) {
    final Options _entity;
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndex(cursor, "value");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final String _tmpValue;
    if (_cursorIndexOfValue == -1) {
      _tmpValue = null;
    } else {
      _tmpValue = cursor.getString(_cursorIndexOfValue);
    }
    final String _tmpType;
    if (_cursorIndexOfType == -1) {
      _tmpType = null;
    } else {
      _tmpType = cursor.getString(_cursorIndexOfType);
    }
    _entity = new Options(_tmpName,_tmpValue,_tmpType);
    return _entity;
  }
}
