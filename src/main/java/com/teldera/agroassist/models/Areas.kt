/*
 * Defines the Room table row for a user's area, which also serves as a Gson payload. Column and
 * JSON key names come from the constants in AreasProperties, which the class extends. Fields
 * without @SerializedName already use the matching name as their Kotlin name.
 */
package com.teldera.agroassist.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.sql.Timestamp

/**
 * localId is generated by Room on insert, so new rows leave it null. id stays nullable and
 * separate, so a row can exist before it has that value.
 */
@Entity(tableName = AreasProperties.TABLE_NAME)
data class Areas (

        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = LOCAL_ID)
        @SerializedName(LOCAL_ID)
        var localId: Int? = null,

        @ColumnInfo(name = ID)
        var id: Int? = null,

        @ColumnInfo(name = USER_ID)
        @SerializedName(USER_ID)
        var userId: Int,

        @ColumnInfo(name = CITY_ID)
        @SerializedName(CITY_ID)
        var cityId: Int? = null,

        @ColumnInfo(name = NAME)
        var name: String,

        @ColumnInfo(name = LAT)
        var lat: Double? = null,

        @ColumnInfo(name = LON)
        var lon: Double? = null,

        @ColumnInfo(name = AGRO_STATION_ID)
        @SerializedName(AGRO_STATION_ID)
        var agroStationId: Int? = null,

        @ColumnInfo(name = SHOW_OWN_MEASUREMENT)
        @SerializedName(SHOW_OWN_MEASUREMENT)
        var showOwnMeasurement: Boolean = false,

        @ColumnInfo(name = ITEM_ORDER)
        @SerializedName(ITEM_ORDER)
        var itemOrder: Int? = null,

        @ColumnInfo(name = CREATED)
        var created: Timestamp,

        @ColumnInfo(name = LAST_CHANGE)
        @SerializedName(LAST_CHANGE)
        var lastChange: Timestamp? = null,

        @ColumnInfo(name = LAST_SYNC)
        @SerializedName(LAST_SYNC)
        var lastSync: Timestamp? = null,

        @ColumnInfo(name = DELETED)
        var deleted: Boolean = false

) : AreasProperties()
