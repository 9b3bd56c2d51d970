/*
 * Holds one agro station record. Gson maps its snake_case JSON keys onto the camelCase properties
 * through the constants in AgroStationsProperties, and the DAO uses the same constants for its
 * table and id column.
 */
package com.teldera.agroassist.models

import com.google.gson.annotations.SerializedName
import java.sql.Timestamp

data class AgroStations (
    var id: Int,
    var name: String? = null,
    var county: String? = null,
    var lat: Double? = null,
    var lon: Double? = null,
    @SerializedName(FC_STATION_CODE)
    var fcStationCode: Int? = null,
    var code: Int? = null,
    var meteoplaza: Int = 1,

    @SerializedName(PRECIPIATION_HISTORICAL_MIN)
    var precipiationHistoricalMin: Double? = null,
    @SerializedName(PRECIPIATION_HISTORICAL_MIN_YEAR)
    var precipiationHistoricalMinYear: String,
    @SerializedName(PRECIPIATION_HISTORICAL_MAX)
    var precipiationHistoricalMax: Double? = null,
    @SerializedName(PRECIPIATION_HISTORICAL_MAX_YEAR)
    var precipiationHistoricalMaxYear: String,
    @SerializedName(PRECIPIATION_SUM_LAST_YEAR)
    var precipiationSumLastYear: Double? = null,
    var active: Boolean = false,
    @SerializedName(LAST_CHANGE)
    var lastChange: Timestamp? = null,
    @SerializedName(LAST_SYNC)
    var lastSync: Timestamp? = null,
): AgroStationsProperties() {
    /**
     * Declared in the body rather than the constructor, so the data class leaves it out of equals,
     * hashCode, toString and copy.
     */
    var distance: Double? = null
}
