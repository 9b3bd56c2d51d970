/*
 * Adds Room queries on the treatments table to the operations inherited from MyDAO<Treatments>,
 * and each query must be called from a coroutine.
 */
package com.teldera.agroassist.models

import androidx.room.Dao
import androidx.room.Query
import com.teldera.agroassist.core.MyDAO

@Dao
abstract class TreatmentsDAO : MyDAO<Treatments> {
    @Query("SELECT * FROM ${TreatmentsProperties.TABLE_NAME} WHERE ${TreatmentsProperties.FIELD} = :field")
    abstract suspend fun getByType(field: String): List<Treatments>

    /**
     * Returns null when no row has the given id.
     */
    @Query("SELECT * FROM ${TreatmentsProperties.TABLE_NAME} WHERE ${TreatmentsProperties.ID} = :id")
    abstract suspend fun getById(id: Int): Treatments?

    @Query("DELETE FROM ${TreatmentsProperties.TABLE_NAME} WHERE 1 = 1")
    abstract suspend fun deleteAll()
}
