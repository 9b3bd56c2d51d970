/*
 * Bundles one user with their areas, crops, calendar entries, photos, local notifications and own
 * precipitation records under fixed JSON keys, as a single payload mapped by Gson rather than a
 * Room table.
 */
package com.teldera.agroassist.models

import com.teldera.agroassist.modules.calendar.models.CalendarDatas
import com.teldera.agroassist.modules.calendar.models.OwnDailyPrecipitationDatas
import com.teldera.agroassist.modules.calendar.models.Photos
import com.google.gson.annotations.SerializedName

/**
 * Only user is non-null; any list may be null, and deviceid defaults to null when built in Kotlin.
 */
data class UserDatas(
    @SerializedName("deviceid")
    var deviceid: String? = null,

    @SerializedName("user")
    var user: Users,

    @SerializedName("areas")
    var areas: List<Areas>?,

    @SerializedName("crops")
    var crops: List<Crops>?,

    @SerializedName("calendar_datas")
    var calendar_datas: List<CalendarDatas>?,

    @SerializedName("photos")
    var photos: List<Photos>?,

    @SerializedName("local_notifications")
    var local_notifications: List<LocalNotifications>?,

    @SerializedName("own_daily_precipitation_datas")
    var own_daily_precipitation_datas:List<OwnDailyPrecipitationDatas>?
)
