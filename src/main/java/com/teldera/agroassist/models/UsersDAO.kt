/*
 * Adds Room queries on the users table to the operations inherited from MyDAO<Users>, all of them
 * suspend functions.
 */
package com.teldera.agroassist.models

import androidx.room.Dao
import androidx.room.Query
import com.teldera.agroassist.core.MyDAO

@Dao
abstract class UsersDAO : MyDAO<Users> {
    @Query("SELECT * FROM ${UsersProperties.TABLE_NAME} WHERE ${UsersProperties.LAST_CHANGE} > :last_sync")
    abstract suspend fun getChanges(last_sync: Long): Users

    /**
     * Returns null when no id matches, while getUser returns an arbitrary single row, or null on
     * an empty table.
     */
    @Query("SELECT * FROM ${UsersProperties.TABLE_NAME} WHERE ${UsersProperties.ID} = :id")
    abstract suspend fun getById(id: Int): Users?

    @Query("SELECT * FROM ${UsersProperties.TABLE_NAME} LIMIT 1")
    abstract suspend fun getUser(): Users?

    @Query("DELETE FROM ${UsersProperties.TABLE_NAME}")
    abstract suspend fun deleteAll()
}
