package com.teldera.agroassist.models

import androidx.room.Dao
import androidx.room.Query
import com.teldera.agroassist.core.MyDAO

@Dao
abstract class SoilDAO : MyDAO<Soil> {

    /**
     * Together the two branches accept any row with date_from on or before current_date; the
     * latest such date_from wins, which is the range covering current_date when there is one.
     */
    @Query(
        "SELECT * FROM ${SoilProperties.TABLE_NAME} " +
        "WHERE (${SoilProperties.DATE_FROM} <= :current_date AND ${SoilProperties.DATE_TO} >= :current_date) " +
        "OR (${SoilProperties.DATE_FROM} <= :current_date AND ${SoilProperties.DATE_TO} <= :current_date) " +
        "ORDER BY ${SoilProperties.DATE_FROM} DESC LIMIT 1"
    )
    abstract suspend fun soilMinTemp(current_date: String) : Soil?

    @Query(
        "DELETE FROM ${SoilProperties.TABLE_NAME}"
    )
    abstract suspend fun deleteAll()

}
