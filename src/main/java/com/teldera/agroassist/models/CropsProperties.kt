/*
 * Table and column names for crops as compile-time constants, shared by the Crops entity
 * annotations and the CropsDAO query strings. Unlike CropProductsProperties, it does not extend
 * Response.
 */
package com.teldera.agroassist.models

open class CropsProperties {

    companion object {
        const val TABLE_NAME = "crops"
        const val LOCAL_ID = "local_id"
        const val ID = "id"
        const val USER_ID = "user_id"
        const val AREA_ID = "area_id"
        const val PRODUCT_ID = "product_id"
        const val SHOW_ON_MAIN_VIEW = "show_on_main_view"
        const val POPULATION = "population"
        const val AREA_SIZE = "area_size"
        const val SOWING_DATE = "sowing_date"
        const val HARVEST_DATE = "harvest_date"
        const val ITEM_ORDER = "item_order"
        const val CREATED = "created"
        const val LAST_CHANGE = "last_change"
        const val LAST_SYNC = "last_sync"
        const val DELETED = "deleted"
    }

}
