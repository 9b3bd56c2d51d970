/*
 * Product catalog record. The ColumnInfo defaults give header_type and type a database default of
 * 1 and deleted a default of 0, matching the Kotlin defaults.
 */
package com.teldera.agroassist.models

import androidx.room.ColumnInfo
import java.sql.Date

data class ProductCatalog(
    var id: Int,
    var date_from: Date,
    var product_name: String,
    @ColumnInfo(defaultValue = "1")
    var header_type: Int = 1,
    @ColumnInfo(defaultValue = "1")
    var type: Int = 1,
    var category1: String? = null,
    var category2: String? = null,
    var crop_name: String,
    var fao: String? = null,
    var population_min: Int? = null,
    var population_max: Int? = null,
    var unit: String,
    var html: String,
    @ColumnInfo(defaultValue = "0")
    var deleted: Boolean = false,
)
