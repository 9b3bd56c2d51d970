/*
 * Room generates the agro station queries, building table and column names from the
 * AgroStationsProperties constants. Each method suspends, so callers run it from a coroutine.
 */
package com.teldera.agroassist.models

import androidx.room.Dao
import androidx.room.Query
import com.teldera.agroassist.core.MyDAO
import com.teldera.agroassist.models.AgroStationsProperties.Companion.ID
import com.teldera.agroassist.models.AgroStationsProperties.Companion.TABLE_NAME

@Dao
abstract class AgroStationsDAO: MyDAO<AgroStations> {

    @Query("SELECT * FROM $TABLE_NAME")
    abstract suspend fun getStations() : Array<AgroStations>

    /**
     * With LIMIT 1, the returned array holds zero or one station.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE $ID=:id LIMIT 1")
    abstract suspend fun getStations(id: Int) : Array<AgroStations>

    /**
     * Same query as above, but it returns null when no row has the id.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE $ID=:id LIMIT 1")
    abstract suspend fun getById(id: Int) : AgroStations?

    @Query("DELETE FROM $TABLE_NAME")
    abstract suspend fun deleteAll()
}
