/*
 * Keeps the agro station table name and field keys as compile-time constants, so they can serve as
 * annotation arguments: Gson SerializedName in AgroStations and Room query strings in the DAO.
 */
package com.teldera.agroassist.models

import com.teldera.agroassist.api.models.Response

open class AgroStationsProperties : Response() {
    companion object {
        //Database properties
        const val TABLE_NAME = "agro_stations"

        const val ID = "id"
        const val NAME = "name"
        const val COUNTY = "county"
        const val LAT = "lat"
        const val LON = "lon"
        const val FC_STATION_CODE = "fc_station_code"
        const val CODE = "code"
        const val METEOPLAZA = "meteoplaza"
        const val ACTIVE = "active"
        const val LAST_CHANGE = "last_change"
        const val LAST_SYNC = "last_sync"
        /**
         * These keys, spelled as given, must equal the JSON names; changing one leaves the
         * matching AgroStations property unfilled by Gson.
         */
        const val PRECIPIATION_HISTORICAL_MIN = "precipiation_historical_min"
        const val PRECIPIATION_HISTORICAL_MIN_YEAR = "precipiation_historical_min_year"
        const val PRECIPIATION_HISTORICAL_MAX = "precipiation_historical_max"
        const val PRECIPIATION_HISTORICAL_MAX_YEAR = "precipiation_historical_max_year"
        const val PRECIPIATION_SUM_LAST_YEAR = "precipiation_sum_last_year"
    }
}
