/*
 * Room entity and Gson model for one day of a station's climate readings: daily and cumulative
 * precipitation plus minimum, maximum and average soil and air temperatures. Each field is
 * nullable with a null default, so a row can carry only part of the readings.
 * AllDailyClimateDatasDAO.getSoilData relies on this by picking rows that lack precipitation but
 * have a maximum air temperature. Snake_case JSON keys come from AllDailyClimateDatasProperties
 * through @SerializedName.
 */
package com.teldera.agroassist.modules.calendar.models

import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import java.sql.Timestamp
import java.util.Date

@Entity(
        tableName = AllDailyClimateDatasProperties.TABLE_NAME
)
/**
 * stationId and date together locate a reading, because the DAO filters by station_id and compares
 * date with text arguments.
 */
data class AllDailyClimateDatas(
        var id: Int? = null,
        @SerializedName(AllDailyClimateDatasProperties.STATION_ID)
        var stationId: Int? = null,
        var date: Date? = null,
        @SerializedName(AllDailyClimateDatasProperties.SUM_DAILY_PRECIPITATION)
        var sumDailyPrecipitation: Double? = null,
        @SerializedName(AllDailyClimateDatasProperties.CUM_PRECIPITATION)
        var cumPrecipitation: Double? = null,
        @SerializedName(AllDailyClimateDatasProperties.CUM_AVG_PRECIPITATION)
        var cumAvgPrecipitation: Double? = null,
        @SerializedName(AllDailyClimateDatasProperties.MIN_SOIL_TEMPERATURE)
        var minSoilTemperature: Double? = null,
        @SerializedName(AllDailyClimateDatasProperties.MAX_SOIL_TEMPERATURE)
        var maxSoilTemperature: Double? = null,
        @SerializedName(AllDailyClimateDatasProperties.AVG_SOIL_TEMPERATURE)
        var avgSoilTemperature: Double? = null,
        @SerializedName(AllDailyClimateDatasProperties.MIN_AIR_TEMPERATURE)
        var minAirTemperature: Double? = null,
        @SerializedName(AllDailyClimateDatasProperties.MAX_AIR_TEMPERATURE)
        var maxAirTemperature: Double? = null,
        @SerializedName(AllDailyClimateDatasProperties.AVG_AIR_TEMPERATURE)
        var avgAirTemperature: Double? = null,
        @SerializedName(AllDailyClimateDatasProperties.LAST_CHANGE)
        var lastChange: Timestamp? = null,
        @SerializedName(AllDailyClimateDatasProperties.LAST_SYNC)
        var lastSync: Timestamp? = null,
) : AllDailyClimateDatasProperties(){
}
