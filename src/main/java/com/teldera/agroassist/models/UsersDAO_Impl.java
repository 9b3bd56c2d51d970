/*
 * Maps Users objects to and from the `users` table through Room. The constructor builds four
 * adapters and one shared statement on the same database, and the DAO methods reuse them for their
 * SQL and column bindings. Suspending methods hand their work to CoroutinesRoom.execute and resume
 * the caller's continuation with the result, while the vararg insert and delete(Users) block the
 * calling thread. Every write opens a transaction and marks it successful only after its statement
 * runs, so an exception rolls it back in endTransaction. Each read binds its arguments into a
 * pooled query and turns the first row into a Users through the private cursor converter.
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * UsersDAO over `users`, which holds the single signed-in or anonymous user.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UsersDAO_Impl extends UsersDAO {
  // The database that every adapter, statement and query here is bound to; all writes open and
  // close their transactions on it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its binding; the three insert methods share it.
  private final EntityInsertionAdapter<Users> __insertionAdapterOfUsers;

  // Deletes one row by id; delete(Users) is its only user.
  private final EntityDeletionOrUpdateAdapter<Users> __deletionAdapterOfUsers;

  // Rewrites every column of the row that has the user's id; both update methods use it.
  private final EntityDeletionOrUpdateAdapter<Users> __updateAdapterOfUsers;

  // Reusable DELETE that empties the table; deleteAll acquires it and releases it around each run.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UsersDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsers = new EntityInsertionAdapter<Users>(__db) {
      @Override
      public String createQuery() {
        // A null id lets SQLite assign the next key; a known id replaces that row.
        return "INSERT OR REPLACE INTO `users` (`id`,`email`,`password`,`auto_login`,`agronomist_id`,`created`,`last_change`,`last_sync`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Users value) {
        // Bind indices follow the column order in createQuery (1 id, 2 email, 3 password, 4
        // auto_login, 5 agronomist_id, 6 created, 7 last_change, 8 last_sync), so the SQL and this
        // method must change together.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
        // auto_login is a primitive int, so it is bound directly with no null branch.
        stmt.bindLong(4, value.getAuto_login());
        if (value.getAgronomist_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAgronomist_id());
        }
        // Timestamps go through TimestampTypeConverters.timestampToLong, and a null result is
        // written as SQL NULL rather than as a number.
        final Long _tmp_6;
        _tmp_6 = TimestampTypeConverters.timestampToLong(value.getCreated());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        final Long _tmp_7;
        _tmp_7 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_7);
        }
        final Long _tmp_8;
        _tmp_8 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_8);
        }
      }
    };
    this.__deletionAdapterOfUsers = new EntityDeletionOrUpdateAdapter<Users>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `users` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Users value) {
        // Only the key is bound and the user's other fields are ignored, so a stale copy still
        // deletes the current row with that id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfUsers = new EntityDeletionOrUpdateAdapter<Users>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id; a user whose id is null changes nothing.
        return "UPDATE OR ABORT `users` SET `id` = ?,`email` = ?,`password` = ?,`auto_login` = ?,`agronomist_id` = ?,`created` = ?,`last_change` = ?,`last_sync` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Users value) {
        // Parameters 1 to 8 fill SET in the same order as the insert binding.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
        stmt.bindLong(4, value.getAuto_login());
        if (value.getAgronomist_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAgronomist_id());
        }
        final Long _tmp_6;
        _tmp_6 = TimestampTypeConverters.timestampToLong(value.getCreated());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        final Long _tmp_7;
        _tmp_7 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_7);
        }
        final Long _tmp_8;
        _tmp_8 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_8);
        }
        // Parameter 9 is the WHERE key; the same id is also bound into SET, so the key column
        // keeps its value.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
    // acquire hands out the compiled DELETE, and release makes it available to the next deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  // Suspends until the row is written and returns the rowid SQLite reports for it.
  @Override
  public Object insert(final Users obj, final Continuation<? super Long> continuation) {
    // The true flag runs the callable as a transaction on Room's transaction executor; the Object
    // return value follows the Kotlin suspend convention.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached, so an exception from the insert rolls the row back and reaches the caller.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfUsers.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the users in list order; an empty list opens and commits an empty transaction and
  // still returns Unit.
  @Override
  public Object insert(final List<? extends Users> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list commits together, or none of it does.
          __insertionAdapterOfUsers.insert(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes all given users in one transaction on the caller's thread; with no arguments nothing is
  // written.
  @Override
  public void insert(final Users... obj) {
    // Blocking variant; it must not run inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUsers.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A null id, or an id with no row, deletes nothing, since WHERE `id` = NULL never matches.
  @Override
  public void delete(final Users obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUsers.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row for obj's id with all of obj's fields inside a suspending
  // transaction.
  @Override
  public Object update(final Users obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfUsers.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The updates run one after another in one transaction, so either every row changes or, on an
  // exception, none do.
  @Override
  public Object update(final List<? extends Users> objs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfUsers.handleMultiple(objs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes every row in one transaction; getUser then returns null until a user is inserted
  // again.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction opens and given back in finally after it
        // ends, so it returns to the shared statement even when the delete throws.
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

  // last_sync must be in the unit that timestampToLong writes into last_change, because the two
  // are compared as plain integers.
  @Override
  public Object getChanges(final long last_sync, final Continuation<? super Users> continuation) {
    // Inclusive like the other change queries; the first changed user, or null.
    final String _sql = "SELECT * FROM users WHERE last_change >= ?";
    // The query object comes from Room's pool with one argument slot; it is bound here and
    // released only in the callable's finally, after the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, last_sync);
    // The false flag runs this read outside a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<Users>() {
      @Override
      public Users call() throws Exception {
        // The query runs without copying the cursor and without a cancellation signal; the cursor
        // is closed before the query object goes back to the pool.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Users _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comTelderaAgroassistModelsUsers(_cursor);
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

  // The int id is widened to a long for binding; null comes back when no row has that id.
  @Override
  public Object getById(final int id, final Continuation<? super Users> continuation) {
    final String _sql = "SELECT * FROM users WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<Users>() {
      @Override
      public Users call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Users _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comTelderaAgroassistModelsUsers(_cursor);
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

  // With more than one row stored, which row LIMIT 1 returns is left to SQLite, because the query
  // has no ORDER BY.
  @Override
  public Object getUser(final Continuation<? super Users> continuation) {
    // Null while no user has been stored.
    final String _sql = "SELECT * FROM users LIMIT 1";
    // No arguments, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<Users>() {
      @Override
      public Users call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Users _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comTelderaAgroassistModelsUsers(_cursor);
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

  // Builds a Users from the cursor's current row by looking columns up by name, so it works for
  // any SELECT that returns these columns in any order.
  private Users __entityCursorConverter_comTelderaAgroassistModelsUsers(Cursor cursor) {
    final Users _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(cursor, "email");
    final int _cursorIndexOfPassword = CursorUtil.getColumnIndex(cursor, "password");
    final int _cursorIndexOfAutoLogin = CursorUtil.getColumnIndex(cursor, "auto_login");
    final int _cursorIndexOfAgronomistId = CursorUtil.getColumnIndex(cursor, "agronomist_id");
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(cursor, "created");
    final int _cursorIndexOfLastChange = CursorUtil.getColumnIndex(cursor, "last_change");
    final int _cursorIndexOfLastSync = CursorUtil.getColumnIndex(cursor, "last_sync");
    final Integer _tmpId;
    // getColumnIndex gives -1 when the column is absent from the result; the nullable id then
    // stays null, as it does for a stored NULL.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final String _tmpEmail;
    // Only a missing column is checked for strings; a stored NULL is passed to getString as is.
    if (_cursorIndexOfEmail == -1) {
      _tmpEmail = null;
    } else {
      _tmpEmail = cursor.getString(_cursorIndexOfEmail);
    }
    final String _tmpPassword;
    if (_cursorIndexOfPassword == -1) {
      _tmpPassword = null;
    } else {
      _tmpPassword = cursor.getString(_cursorIndexOfPassword);
    }
    // auto_login falls back to 0 when the column is missing.
    final int _tmpAutoLogin;
    if (_cursorIndexOfAutoLogin == -1) {
      _tmpAutoLogin = 0;
    } else {
      _tmpAutoLogin = cursor.getInt(_cursorIndexOfAutoLogin);
    }
    final Integer _tmpAgronomistId;
    if (_cursorIndexOfAgronomistId == -1 || cursor.isNull(_cursorIndexOfAgronomistId)) {
      _tmpAgronomistId = null;
    } else {
      _tmpAgronomistId = cursor.getInt(_cursorIndexOfAgronomistId);
    }
    // A missing or NULL timestamp is still passed through fromTimestamp, with null, so the
    // converter decides the field's value.
    final Timestamp _tmpCreated;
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
    // Arguments follow the Users constructor order, which matches the column order used when
    // binding.
    _entity = new Users(_tmpId,_tmpEmail,_tmpPassword,_tmpAutoLogin,_tmpAgronomistId,_tmpCreated,_tmpLastChange,_tmpLastSync);
    return _entity;
  }
}
