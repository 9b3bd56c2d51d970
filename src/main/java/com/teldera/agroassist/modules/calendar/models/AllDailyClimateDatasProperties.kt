/*
 * Table and column names for daily climate rows, shared by the entity's @SerializedName keys and
 * the DAO's SQL strings. They are const so they compile into annotation arguments. Changing one
 * alters both the JSON key Gson reads and the column name the queries use.
 */
package com.teldera.agroassist.modules.calendar.models

import com.teldera.agroassist.api.models.Response

open class AllDailyClimateDatasProperties : Response(){
    companion object {
        const val TABLE_NAME = "all_daily_climate_datas"
        const val ID = "id"
        const val STATION_ID = "station_id"
        const val DATE = "date"
        const val SUM_DAILY_PRECIPITATION = "sum_daily_precipitation"
        const val CUM_PRECIPITATION = "cum_precipitation"
        const val CUM_AVG_PRECIPITATION = "cum_avg_precipitation"
        const val MIN_SOIL_TEMPERATURE = "min_soil_temperature"
        const val MAX_SOIL_TEMPERATURE = "max_soil_temperature"
        const val AVG_SOIL_TEMPERATURE = "avg_soil_temperature"
        const val MIN_AIR_TEMPERATURE = "min_air_temperature"
        const val MAX_AIR_TEMPERATURE = "max_air_temperature"
        const val AVG_AIR_TEMPERATURE = "avg_air_temperature"
        const val LAST_CHANGE = "last_change"
        const val LAST_SYNC = "last_sync"

    }
}
