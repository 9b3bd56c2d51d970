/*
 * Room queries over the agronomists table, built from AgronomistsProperties constants, with getAll
 * sorted by area ascending; each call is suspend, so it must run in a coroutine.
 */
package com.teldera.agroassist.modules.calendar.models

import androidx.room.Dao
import androidx.room.Query
import com.teldera.agroassist.core.MyDAO

@Dao
abstract class AgronomistsDAO : MyDAO<Agronomists> {
    @Query("select * from ${AgronomistsProperties.TABLE_NAME} order by ${AgronomistsProperties.AREA} ASC")
    abstract suspend fun getAll() : List<Agronomists>

    /**
     * Returns a list that is empty when no row has this id, and otherwise holds one row because of
     * limit 1.
     */
    @Query("select * from ${AgronomistsProperties.TABLE_NAME} where ${AgronomistsProperties.ID} = :id order by ${AgronomistsProperties.ID} limit 1")
    abstract suspend fun getById(id: Int): List<Agronomists>

    @Query("delete from ${AgronomistsProperties.TABLE_NAME}")
    abstract suspend fun deleteAll()
}
