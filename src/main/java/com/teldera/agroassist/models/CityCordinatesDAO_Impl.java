/*
 * Implements the city-coordinates DAO on Room. The constructor builds the insert, delete, update
 * and delete-all statements once. Each write method runs one of them inside a database
 * transaction. The suspending variants hand a Callable and the Continuation to
 * CoroutinesRoom.execute. The vararg insert and delete run on the calling thread and first check
 * that no suspending transaction is active. Reads bind a RoomSQLiteQuery, map cursor columns by
 * name into CityCordinates, and release both the cursor and the query in finally.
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

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CityCordinatesDAO_Impl extends CityCordinatesDAO {
    /**
     * Shared by every adapter and method, so all statements go through the same transactions.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<CityCordinates> __deletionAdapterOfCityCordinates;
    private final EntityInsertionAdapter<CityCordinates> __insertionAdapterOfCityCordinates;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final EntityDeletionOrUpdateAdapter<CityCordinates> __updateAdapterOfCityCordinates;

    public CityCordinatesDAO_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfCityCordinates = new EntityInsertionAdapter<CityCordinates>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // A conflict on a unique constraint replaces the existing row instead of failing.
                // nullif sends an id of 0 as NULL rather than as 0.
                return "INSERT OR REPLACE INTO `city_coordinates` (`id`,`city`,`lat`,`lon`,`deleted`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CityCordinates cityCordinates) {
                supportSQLiteStatement.bindLong(1, cityCordinates.getId());
                // bindString cannot take null, so a missing city is bound through bindNull.
                if (cityCordinates.getCity() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, cityCordinates.getCity());
                }
                supportSQLiteStatement.bindDouble(3, cityCordinates.getLat());
                supportSQLiteStatement.bindDouble(4, cityCordinates.getLon());
                // The boolean is stored as 1 or 0. The readers below turn it back with != 0.
                supportSQLiteStatement.bindLong(5, cityCordinates.getDeleted() ? 1L : 0L);
            }
        };
        this.__deletionAdapterOfCityCordinates = new EntityDeletionOrUpdateAdapter<CityCordinates>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Only the id is matched, so the entity's other fields play no part in which row
                // is deleted.
                return "DELETE FROM `city_coordinates` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CityCordinates cityCordinates) {
                supportSQLiteStatement.bindLong(1, cityCordinates.getId());
            }
        };
        this.__updateAdapterOfCityCordinates = new EntityDeletionOrUpdateAdapter<CityCordinates>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The id is bound twice, as the new value and as the WHERE key. For example, an
                // entity with id 7 rewrites row 7 and keeps its id. OR ABORT makes a constraint
                // violation fail the statement.
                return "UPDATE OR ABORT `city_coordinates` SET `id` = ?,`city` = ?,`lat` = ?,`lon` = ?,`deleted` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CityCordinates cityCordinates) {
                supportSQLiteStatement.bindLong(1, cityCordinates.getId());
                if (cityCordinates.getCity() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, cityCordinates.getCity());
                }
                supportSQLiteStatement.bindDouble(3, cityCordinates.getLat());
                supportSQLiteStatement.bindDouble(4, cityCordinates.getLon());
                supportSQLiteStatement.bindLong(5, cityCordinates.getDeleted() ? 1L : 0L);
                // Same value as parameter 1, so an update never moves a row to a different id.
                supportSQLiteStatement.bindLong(6, cityCordinates.getId());
            }
        };
        // One reusable statement. deleteAll acquires it and must release it after each use.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM city_coordinates";
            }
        };
    }

    @Override // com.teldera.agroassist.models.CityCordinatesDAO
    public Object insert(final CityCordinates cityCordinates, Continuation<? super Long> continuation) {
        // The true argument asks Room to run the Callable inside a transaction. The Object return
        // lets a suspended call hand back the coroutine marker instead of the id.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                CityCordinatesDAO_Impl.this.__db.beginTransaction();
                try {
                    // Returns the new row's rowid, which the coroutine receives as a Long.
                    long insertAndReturnId = CityCordinatesDAO_Impl.this.__insertionAdapterOfCityCordinates.insertAndReturnId(cityCordinates);
                    CityCordinatesDAO_Impl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    CityCordinatesDAO_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.teldera.agroassist.models.CityCordinatesDAO
    public Object insert(final List<? extends CityCordinates> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                CityCordinatesDAO_Impl.this.__db.beginTransaction();
                try {
                    // The whole list is written in one transaction. If any insert throws,
                    // setTransactionSuccessful is never reached and every row from this call is
                    // rolled back.
                    CityCordinatesDAO_Impl.this.__insertionAdapterOfCityCordinates.insert(list);
                    CityCordinatesDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CityCordinatesDAO_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.teldera.agroassist.models.CityCordinatesDAO
    public void insert(CityCordinates... cityCordinatesArr) {
        // Throws if called from inside a suspending Room transaction, where this blocking call on
        // the current thread would conflict with it.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCityCordinates.insert(cityCordinatesArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.teldera.agroassist.models.CityCordinatesDAO
    public void delete(CityCordinates cityCordinates) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The count of affected rows is discarded. An entity whose id matches no row simply
            // deletes nothing.
            this.__deletionAdapterOfCityCordinates.handle(cityCordinates);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.teldera.agroassist.models.CityCordinatesDAO
    public Object update(final CityCordinates cityCordinates, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                CityCordinatesDAO_Impl.this.__db.beginTransaction();
                try {
                    // A single-entity update. As with delete, an unmatched id changes no rows and
                    // raises no error.
                    CityCordinatesDAO_Impl.this.__updateAdapterOfCityCordinates.handle(cityCordinates);
                    CityCordinatesDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CityCordinatesDAO_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.teldera.agroassist.models.CityCordinatesDAO
    public Object update(final List<? extends CityCordinates> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                CityCordinatesDAO_Impl.this.__db.beginTransaction();
                try {
                    // Updates every entity in the list inside the same transaction, so either all
                    // of them commit or none do.
                    CityCordinatesDAO_Impl.this.__updateAdapterOfCityCordinates.handleMultiple(list);
                    CityCordinatesDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CityCordinatesDAO_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.teldera.agroassist.models.CityCordinatesDAO
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is taken from the shared holder before the transaction opens. It
                // is handed back in finally after endTransaction.
                SupportSQLiteStatement acquire = CityCordinatesDAO_Impl.this.__preparedStmtOfDeleteAll.acquire();
                CityCordinatesDAO_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    CityCordinatesDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CityCordinatesDAO_Impl.this.__db.endTransaction();
                    CityCordinatesDAO_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.teldera.agroassist.models.CityCordinatesDAO
    public Object getById(int id, Continuation<? super CityCordinates> continuation) {
        // Acquired and bound outside the Callable, then released inside it once the cursor is
        // closed.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM city_coordinates WHERE id = ? LIMIT 1", 1);
        acquire.bindLong(1, id);
        // The false argument runs the read without wrapping it in a transaction.
        return CoroutinesRoom.execute(this.__db, false, new Callable<CityCordinates>() {
            @Override // java.util.concurrent.Callable
            public CityCordinates call() throws Exception {
                Cursor query = DBUtil.query(CityCordinatesDAO_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "city");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "lat");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "lon");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    CityCordinates cityCordinates = null;
                    // When no row has the id, cityCordinates stays null and null is what the
                    // coroutine resumes with.
                    if (query.moveToFirst()) {
                        // A stored deleted value of 1 becomes true, and 0 becomes false.
                        cityCordinates = new CityCordinates(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getDouble(columnIndexOrThrow3), query.getDouble(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5) != 0);
                    }
                    return cityCordinates;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.teldera.agroassist.models.CityCordinatesDAO
    public Object getCities(Continuation<? super CityCordinates[]> continuation) {
        // Rows with deleted set to 1 are left out and the rest are sorted by city. A NULL deleted
        // would also be excluded, because NULL<>1 is not true. Every insert in this class stores 0
        // or 1, so that case does not arise from this code.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM city_coordinates WHERE deleted<>1 ORDER BY city ASC", 0);
        return CoroutinesRoom.execute(this.__db, false, new Callable<CityCordinates[]>() {
            @Override // java.util.concurrent.Callable
            public CityCordinates[] call() throws Exception {
                Cursor query = DBUtil.query(CityCordinatesDAO_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "city");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "lat");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "lon");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    // The array is sized from the cursor count and filled in cursor order. An
                    // empty result gives a zero-length array, not null.
                    CityCordinates[] cityCordinatesArr = new CityCordinates[query.getCount()];
                    int i = 0;
                    while (query.moveToNext()) {
                        // For example, a row (3, "Szeged", 46.25, 20.15, 0) becomes
                        // CityCordinates(3, "Szeged", 46.25, 20.15, false).
                        cityCordinatesArr[i] = new CityCordinates(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getDouble(columnIndexOrThrow3), query.getDouble(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5) != 0);
                        i++;
                    }
                    return cityCordinatesArr;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
