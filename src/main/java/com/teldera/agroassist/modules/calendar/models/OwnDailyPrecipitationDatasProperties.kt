/*
 * Names the own_daily_precipitation_datas table and its columns. The JSON keys in
 * OwnDailyPrecipitationDatas use the same strings, so column names and field names line up.
 */
package com.teldera.agroassist.modules.calendar.models

open class OwnDailyPrecipitationDatasProperties {
    companion object {
        const val ID = "id"
        const val CREATED = "created"
        const val LAST_CHANGE = "last_change"
        const val LAST_SYNC = "last_sync"
        const val DATE = "date"
        const val TABLE_NAME = "own_daily_precipitation_datas"
        const val USER_ID = "user_id"
        const val SUM_PRECIPITATION = "sum_precipitation"
        const val AREA_ID = "area_id"
        const val DELETED = "deleted"
    }
}
