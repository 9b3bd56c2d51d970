/*
 * Declares the Room queries over the areas table, building every table and column name from
 * AreasProperties. Insert, update and delete come from MyDAO.
 */
package com.teldera.agroassist.models

import androidx.room.Dao
import androidx.room.Query
import com.teldera.agroassist.core.MyDAO

@Dao
abstract class AreasDAO : MyDAO<Areas> {

    /**
     * Matches on either id or local_id. If one row's id equals another row's local_id, either row
     * may come back.
     */
    @Query("SELECT * FROM ${AreasProperties.TABLE_NAME} WHERE ${AreasProperties.ID} = :id OR ${AreasProperties.LOCAL_ID} = :id LIMIT 1")
    abstract suspend fun getById(id: Int): Areas?

    @Query("SELECT * FROM ${AreasProperties.TABLE_NAME} WHERE ${AreasProperties.LOCAL_ID} = :id LIMIT 1")
    abstract suspend fun getByLocalId(id: Int): Areas?

    @Query("SELECT * FROM ${AreasProperties.TABLE_NAME} ORDER BY ${AreasProperties.ITEM_ORDER} ASC")
    abstract suspend fun getAreas(): List<Areas>

    /**
     * Compares last_change with a Long, so stored timestamps must compare numerically with the
     * argument.
     */
    @Query("SELECT * FROM ${AreasProperties.TABLE_NAME} WHERE ${AreasProperties.LAST_CHANGE} > :last_sync")
    abstract suspend fun getChanges(last_sync: Long): List<Areas>

    /**
     * Despite the parameter name, this matches the area name column exactly. No query here filters
     * out rows marked deleted.
     */
    @Query("SELECT * FROM ${AreasProperties.TABLE_NAME} WHERE ${AreasProperties.NAME} = :city ORDER BY ${AreasProperties.ITEM_ORDER} ASC")
    abstract suspend fun getAreasByName(city: String) : List<Areas>

    /**
     * Without ORDER BY, which row comes back is left to SQLite.
     */
    @Query("SELECT * FROM ${AreasProperties.TABLE_NAME} LIMIT 1")
    abstract suspend fun getFirst(): Areas?

    @Query("SELECT ${AreasProperties.AGRO_STATION_ID} FROM ${AreasProperties.TABLE_NAME}")
    abstract suspend fun getStationIds(): Array<Int>

}
