/*
 * Stores Agronomists objects in the `agronomists` table through Room and reads them back as lists.
 * The constructor builds one insertion, one deletion and one update adapter plus a shared
 * DELETE-all statement, all on the same database, and the DAO methods reuse them. Suspending
 * methods pass their work to CoroutinesRoom.execute and resume the caller's continuation, while
 * the vararg insert and delete run on the calling thread. Each write runs inside a transaction
 * that commits only after its statement succeeds. Both reads turn each cursor row into an
 * Agronomists through the private converter.
 */
package com.teldera.agroassist.modules.calendar.models;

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
 * AgronomistsDAO over `agronomists`, the recipients offered when diary data is sent.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AgronomistsDAO_Impl extends AgronomistsDAO {
  // The database that all adapters, statements and queries here are bound to.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Agronomists> __insertionAdapterOfAgronomists;

  private final EntityDeletionOrUpdateAdapter<Agronomists> __deletionAdapterOfAgronomists;

  private final EntityDeletionOrUpdateAdapter<Agronomists> __updateAdapterOfAgronomists;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AgronomistsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgronomists = new EntityInsertionAdapter<Agronomists>(__db) {
      @Override
      public String createQuery() {
        // A null id lets SQLite assign the next key; a known id replaces that row.
        return "INSERT OR REPLACE INTO `agronomists` (`id`,`name`,`name_to_email`,`area`,`email`,`tel`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Agronomists value) {
        // Indices follow the column list in createQuery (1 id, 2 name, 3 name_to_email, 4 area, 5
        // email, 6 tel); every field is nullable, so each one gets a null branch.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNameToEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNameToEmail());
        }
        if (value.getArea() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArea());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getTel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTel());
        }
      }
    };
    this.__deletionAdapterOfAgronomists = new EntityDeletionOrUpdateAdapter<Agronomists>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `agronomists` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Agronomists value) {
        // Only the key is bound; a null id deletes nothing because WHERE `id` = NULL never
        // matches.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAgronomists = new EntityDeletionOrUpdateAdapter<Agronomists>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id; the id is bound into SET and WHERE.
        return "UPDATE OR ABORT `agronomists` SET `id` = ?,`name` = ?,`name_to_email` = ?,`area` = ?,`email` = ?,`tel` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Agronomists value) {
        // Parameters 1 to 6 fill SET in the same order as the insert binding.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNameToEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNameToEmail());
        }
        if (value.getArea() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArea());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getTel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTel());
        }
        // Parameter 7 is the WHERE key.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    // acquire hands out the compiled DELETE, and release makes it available to the next deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM agronomists";
        return _query;
      }
    };
  }

  // Returns the rowid SQLite reports for the row just written.
  @Override
  public Object insert(final Agronomists obj, final Continuation<? super Long> continuation) {
    // The true flag runs the callable as a transaction on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // endTransaction commits only after setTransactionSuccessful, so an exception from the
        // insert rolls back and reaches the caller.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfAgronomists.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends Agronomists> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list commits together, or none of it does.
          __insertionAdapterOfAgronomists.insert(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All given agronomists are written in one transaction on the caller's thread; an empty call
  // writes nothing.
  @Override
  public void insert(final Agronomists... obj) {
    // Blocking variant; it must not run inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgronomists.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row with obj's id; obj's other fields are not compared.
  @Override
  public void delete(final Agronomists obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAgronomists.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the row that has obj's id.
  @Override
  public Object update(final Agronomists obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAgronomists.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The updates run in list order within one transaction, so an exception undoes all of them.
  @Override
  public Object update(final List<? extends Agronomists> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAgronomists.handleMultiple(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empties the table in one transaction; getAll then returns an empty list.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released after endTransaction in finally, so the
        // shared statement is given back even when the delete throws.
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

  // Rows come back sorted by area ascending, with NULL areas first as SQLite orders them; with no
  // rows the list is empty, never null.
  @Override
  public Object getAll(final Continuation<? super List<Agronomists>> continuation) {
    final String _sql = "SELECT * FROM agronomists ORDER BY area ASC";
    // The pooled query has no argument slots and is released in the callable's finally after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Agronomists>>() {
      @Override
      public List<Agronomists> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front; for 12 rows the ArrayList starts with capacity 12.
          final List<Agronomists> _result = new ArrayList<Agronomists>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Agronomists _item;
            _item = __entityCursorConverter_comTelderaAgroassistModulesCalendarModelsAgronomists(_cursor);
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

  // Returns a list holding the matching agronomist, or an empty list when the id is unknown; LIMIT
  // 1 keeps it to one element at most.
  @Override
  public Object getById(final int id, final Continuation<? super List<Agronomists>> continuation) {
    final String _sql = "SELECT * FROM agronomists WHERE id = ? ORDER BY id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before execute, and the query object is released only after the callable has
    // read it.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Agronomists>>() {
      @Override
      public List<Agronomists> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Agronomists> _result = new ArrayList<Agronomists>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Agronomists _item;
            _item = __entityCursorConverter_comTelderaAgroassistModulesCalendarModelsAgronomists(_cursor);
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

  // Reads the current row by column name; a column missing from the result gives index -1 and
  // leaves that field null.
  private Agronomists __entityCursorConverter_comTelderaAgroassistModulesCalendarModelsAgronomists(Cursor cursor) {
    final Agronomists _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfNameToEmail = CursorUtil.getColumnIndex(cursor, "name_to_email");
    final int _cursorIndexOfArea = CursorUtil.getColumnIndex(cursor, "area");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(cursor, "email");
    final int _cursorIndexOfTel = CursorUtil.getColumnIndex(cursor, "tel");
    final Integer _tmpId;
    // The Integer id also stays null when the stored value is NULL.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final String _tmpName;
    // Only a missing column is checked for strings; a stored NULL is passed to getString as is.
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final String _tmpNameToEmail;
    if (_cursorIndexOfNameToEmail == -1) {
      _tmpNameToEmail = null;
    } else {
      _tmpNameToEmail = cursor.getString(_cursorIndexOfNameToEmail);
    }
    final String _tmpArea;
    if (_cursorIndexOfArea == -1) {
      _tmpArea = null;
    } else {
      _tmpArea = cursor.getString(_cursorIndexOfArea);
    }
    final String _tmpEmail;
    if (_cursorIndexOfEmail == -1) {
      _tmpEmail = null;
    } else {
      _tmpEmail = cursor.getString(_cursorIndexOfEmail);
    }
    final String _tmpTel;
    if (_cursorIndexOfTel == -1) {
      _tmpTel = null;
    } else {
      _tmpTel = cursor.getString(_cursorIndexOfTel);
    }
    // Arguments follow the Agronomists constructor order, the same column order used in binding.
    _entity = new Agronomists(_tmpId,_tmpName,_tmpNameToEmail,_tmpArea,_tmpEmail,_tmpTel);
    return _entity;
  }
}
