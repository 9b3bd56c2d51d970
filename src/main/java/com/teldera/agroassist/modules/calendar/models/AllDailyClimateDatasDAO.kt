/*
 * Room queries that read daily climate rows for one station at a time. Date filters compare the
 * date column against text, using BETWEEN and <= for the current and maximum precipitation
 * lookups, a month prefix match, and strftime month ranges. For this to work, stored dates and
 * arguments must share one sortable text format such as yyyy-MM-dd. getCurrentPrecipitation
 * returns one row with a cumulative value inside the range, or null.
 */
package com.teldera.agroassist.modules.calendar.models

import androidx.room.Dao
import androidx.room.Query
import com.teldera.agroassist.core.MyDAO

@Dao
abstract class AllDailyClimateDatasDAO : MyDAO<AllDailyClimateDatas> {
    @Query("select * from ${AllDailyClimateDatasProperties.TABLE_NAME} where ${AllDailyClimateDatasProperties.ID} = :id order by ${AllDailyClimateDatasProperties.ID} limit 1")
    abstract suspend fun getById(id: Int): AllDailyClimateDatas?

    @Query("select * from ${AllDailyClimateDatasProperties.TABLE_NAME} WHERE ${AllDailyClimateDatasProperties.CUM_PRECIPITATION} IS NOT NULL AND ${AllDailyClimateDatasProperties.DATE} BETWEEN :from and :today AND ${AllDailyClimateDatasProperties.STATION_ID}=:station_id limit 1")
    abstract suspend fun getCurrentPrecipitation(station_id:Int , from: String, today:String): AllDailyClimateDatas?

    @Query("select max(${AllDailyClimateDatasProperties.SUM_DAILY_PRECIPITATION}) from ${AllDailyClimateDatasProperties.TABLE_NAME} WHERE ${AllDailyClimateDatasProperties.DATE}<=:today AND ${AllDailyClimateDatasProperties.STATION_ID}=:station_id")
    abstract suspend fun getMaxPrecipitation(station_id:Int , today:String): Double

    /**
     * Both month bounds are inclusive: with min 'YYYY-04' and max 'YYYY-09', every day from April
     * through September of that year is returned, newest first.
     */
    @Query("select * from ${AllDailyClimateDatasProperties.TABLE_NAME} WHERE strftime('%Y-%m', ${AllDailyClimateDatasProperties.DATE}) BETWEEN :min_year_month AND :max_year_month AND ${AllDailyClimateDatasProperties.STATION_ID}=:station_id ORDER BY ${AllDailyClimateDatasProperties.DATE} DESC")
    abstract suspend fun getGrowingSeasonPrecipitation(station_id:Int , min_year_month: String, max_year_month: String): List<AllDailyClimateDatas>

    /**
     * Prefix match: a year_month of 'YYYY-05' matches every date text that starts with it, so the
     * whole month is returned, newest first.
     */
    @Query("select * from ${AllDailyClimateDatasProperties.TABLE_NAME} WHERE ${AllDailyClimateDatasProperties.DATE} LIKE (:year_month || '%') AND ${AllDailyClimateDatasProperties.STATION_ID}=:station_id ORDER BY ${AllDailyClimateDatasProperties.DATE} DESC")
    abstract suspend fun getMonthlyPrecipitation(station_id:Int, year_month: String): List<AllDailyClimateDatas>

    /**
     * Returns temperature-only rows, where both precipitation fields are null but a maximum air
     * temperature is present, newest first.
     */
    @Query("select * from ${AllDailyClimateDatasProperties.TABLE_NAME} WHERE ${AllDailyClimateDatasProperties.SUM_DAILY_PRECIPITATION} is null AND ${AllDailyClimateDatasProperties.CUM_PRECIPITATION} is null AND ${AllDailyClimateDatasProperties.MAX_AIR_TEMPERATURE} is not null AND ${AllDailyClimateDatasProperties.STATION_ID}=:station_id ORDER BY ${AllDailyClimateDatasProperties.DATE} DESC")
    abstract suspend fun getSoilData(station_id:Int): List<AllDailyClimateDatas>
}
