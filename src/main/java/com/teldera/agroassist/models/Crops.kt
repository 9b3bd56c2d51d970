/*
 * Room entity for the crops table. It links a user, an area and a crop product by their ids, and
 * holds population, area size, sowing and harvest dates, display order and sync timestamps. Gson
 * fills the same class, with SerializedName mapping snake_case keys. Every field has a default,
 * mostly null, so an instance can be built empty and filled in later.
 */
package com.teldera.agroassist.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.sql.Timestamp
import java.util.Date

@Entity(tableName = CropsProperties.TABLE_NAME)
open class Crops(

        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = LOCAL_ID)
        @SerializedName("local_id")
        var localId: Int? = null,

        @ColumnInfo(name = ID)
        var id: Int? = null,

        @ColumnInfo(name = USER_ID)
        @SerializedName("user_id")
        var userId: Int? = null,

        @ColumnInfo(name = AREA_ID)
        @SerializedName("area_id")
        var areaId: Int? = null,

        @ColumnInfo(name = PRODUCT_ID)
        @SerializedName("product_id")
        var productId: Int? = null,

        @ColumnInfo(name = SHOW_ON_MAIN_VIEW)
        @SerializedName("show_on_main_view")
        var showOnMainView: Boolean = false,

        @ColumnInfo(name = POPULATION)
        var population: String? = null,

        @ColumnInfo(name = AREA_SIZE)
        @SerializedName("area_size")
        var areaSize: Int? = null,

        @ColumnInfo(name = SOWING_DATE)
        @SerializedName("sowing_date")
        var sowingDate: Date? = null,

        @ColumnInfo(name = HARVEST_DATE)
        @SerializedName("harvest_date")
        var harvestDate: Date? = null,

        @ColumnInfo(name = ITEM_ORDER)
        @SerializedName("item_order")
        var itemOrder: Int? = null,

        @ColumnInfo(name = CREATED)
        var created: Timestamp? = null,

        @ColumnInfo(name = LAST_CHANGE)
        @SerializedName("last_change")
        var lastChange: Timestamp? = null,

        @ColumnInfo(name = LAST_SYNC)
        @SerializedName("last_sync")
        var lastSync: Timestamp? = null,

        @ColumnInfo(name = DELETED)
        var deleted: Boolean = false

) : CropsProperties()
