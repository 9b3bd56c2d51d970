/*
 * Room queries over calendar rows, looked up by local id, id, crop, change time or month window,
 * with names taken from CalendarDatasProperties. getChanges uses a strict greater-than on
 * last_update, so a row stamped exactly at last_sync is not returned.
 */
package com.teldera.agroassist.modules.calendar.models

import androidx.room.Dao
import androidx.room.Query
import com.teldera.agroassist.core.MyDAO

@Dao
abstract class CalendarDatasDAO : MyDAO<CalendarDatas> {
    /**
     * Matches only rows with no crop id, so a row with this local id that already has a crop is
     * skipped.
     */
    @Query("select * from ${CalendarDatasProperties.TABLE_NAME} where ${CalendarDatasProperties.CROP_ID} IS NULL AND ${CalendarDatasProperties.LOCAL_ID} = :id order by ${CalendarDatasProperties.ID} limit 1")
    abstract suspend fun getByLocalId(id: Int): CalendarDatas?

    @Query("select * from ${CalendarDatasProperties.TABLE_NAME} where ${CalendarDatasProperties.ID} = :id order by ${CalendarDatasProperties.ID} limit 1")
    abstract suspend fun getById(id: Int): CalendarDatas?

    @Query("select * from ${CalendarDatasProperties.TABLE_NAME} where ${CalendarDatasProperties.LAST_UPDATE} > :last_sync")
    abstract suspend fun getChanges(last_sync: Long): List<CalendarDatas>

    @Query("select * from ${CalendarDatasProperties.TABLE_NAME} where ${CalendarDatasProperties.CROP_ID}= :crop_id")
    abstract suspend fun getByCropId(crop_id: Int): List<CalendarDatas>

    /**
     * A row matches if date_single starts with date_start or date_end, or if its span from
     * date_single to date_end covers the whole range; results come back in id order.
     */
    @Query("select * from ${CalendarDatasProperties.TABLE_NAME} WHERE ${CalendarDatasProperties.CROP_ID} = :crop_id AND (${CalendarDatasProperties.DATE_SINGLE} LIKE (:date_start || '%') OR ${CalendarDatasProperties.DATE_SINGLE} LIKE (:date_end || '%') OR (${CalendarDatasProperties.DATE_SINGLE} <= :date_start AND ${CalendarDatasProperties.DATE_END} >= :date_end)) order by ${CalendarDatasProperties.ID} ASC")
    abstract suspend fun getMonthDataByCrop( crop_id: Int, date_start: String, date_end: String): List<CalendarDatas>
}
