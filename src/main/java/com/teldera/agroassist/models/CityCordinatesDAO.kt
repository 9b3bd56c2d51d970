/*
 * Room queries over the city coordinates table.
 */
package com.teldera.agroassist.models

import androidx.room.Dao
import androidx.room.Query
import com.teldera.agroassist.core.MyDAO

@Dao
abstract class CityCordinatesDAO: MyDAO<CityCordinates> {

    /**
     * Looks up by id, which is not the key, so LIMIT 1 keeps one of any duplicates.
     */
    @Query("SELECT * FROM ${CityCordinatesProperties.TABLE_NAME} WHERE ${CityCordinatesProperties.ID} = :id LIMIT 1")
    abstract suspend fun getById(id: Int): CityCordinates?

    @Query("SELECT * FROM ${CityCordinatesProperties.TABLE_NAME} ORDER BY ${CityCordinatesProperties.CITY} ASC")
    abstract suspend fun getCities(): Array<CityCordinates>

    /**
     * Removes every row, including those not flagged deleted.
     */
    @Query("DELETE FROM ${CityCordinatesProperties.TABLE_NAME}")
    abstract suspend fun deleteAll()

}
