/*
 * Room entity for soil minimum temperature over a date range. Gson maps the JSON keys from, to and
 * temp_min to these fields. SoilDAO compares dateFrom and dateTo as strings, so the date format
 * must sort in date order.
 */
package com.teldera.agroassist.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * Each from and to pair may appear only once, so no two rows share the same exact range.
 */
@Entity(
    tableName = SoilProperties.TABLE_NAME,
    indices = [
        androidx.room.Index(
            value = [
                SoilProperties.DATE_FROM,
                SoilProperties.DATE_TO,
            ],
            unique = true
        )
    ]
)
data class Soil (
    var id : Int,
    @ColumnInfo(name = SoilProperties.DATE_FROM)
    @SerializedName("from")
    var dateFrom : String,
    @ColumnInfo(name = SoilProperties.DATE_TO)
    @SerializedName("to")
    var dateTo : String,
    @ColumnInfo(name = SoilProperties.TEMP_MIN)
    @SerializedName("temp_min")
    var tempMin : Int
) : SoilProperties()
