/*
 * Represents one day's summed precipitation for a user's area, both as a row and as a Gson object.
 * Its column names come from OwnDailyPrecipitationDatasProperties through inheritance.
 */
package com.teldera.agroassist.modules.calendar.models

import com.google.gson.annotations.SerializedName

import java.sql.Timestamp
import java.util.Date

/**
 * The created and last_change values must be supplied, while last_sync may stay null and deleted
 * starts out false.
 */
data class OwnDailyPrecipitationDatas (
    var id: Int,
    @SerializedName("user_id") var user_id: Int,
    @SerializedName("area_id") var area_id: Int,
    var date: Date,
    @SerializedName("sum_precipitation") var sum_precipitation: Double,
    var created: Timestamp,
    @SerializedName("last_change") var last_change: Timestamp,
    @SerializedName("last_sync") var last_sync: Timestamp? = null,
    var deleted: Boolean = false
): OwnDailyPrecipitationDatasProperties() {

}
