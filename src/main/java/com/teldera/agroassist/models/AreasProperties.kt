/*
 * Holds the table and column names shared by the areas entity and its DAO queries.
 */
package com.teldera.agroassist.models

open class  AreasProperties {
    /**
     * Declaring them as const lets Room annotations and query strings use them.
     */
    companion object {

        const val TABLE_NAME = "areas"

        const val LOCAL_ID = "local_id"

        const val ID = "id"

        const val USER_ID = "user_id"

        const val CITY_ID = "city_id"

        const val NAME = "name"

        const val LAT = "lat"

        const val LON = "lon"

        const val AGRO_STATION_ID = "agro_station_id"

        const val SHOW_OWN_MEASUREMENT = "show_own_measurement"

        const val ITEM_ORDER = "item_order"

        const val CREATED = "created"

        const val LAST_CHANGE = "last_change"

        const val LAST_SYNC = "last_sync"

        const val DELETED = "deleted"
    }
}
