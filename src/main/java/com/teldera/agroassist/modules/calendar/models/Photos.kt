package com.teldera.agroassist.modules.calendar.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.teldera.agroassist.modules.calendar.models.PhotosProperties.Companion.CALENDAR_DATA_ID
import com.teldera.agroassist.modules.calendar.models.PhotosProperties.Companion.CREATED
import com.teldera.agroassist.modules.calendar.models.PhotosProperties.Companion.DELETED
import com.teldera.agroassist.modules.calendar.models.PhotosProperties.Companion.FILE
import com.teldera.agroassist.modules.calendar.models.PhotosProperties.Companion.ID
import com.teldera.agroassist.modules.calendar.models.PhotosProperties.Companion.LAST_CHANGE
import com.teldera.agroassist.modules.calendar.models.PhotosProperties.Companion.LAST_SYNC
import com.teldera.agroassist.modules.calendar.models.PhotosProperties.Companion.LAT
import com.teldera.agroassist.modules.calendar.models.PhotosProperties.Companion.LON
import com.teldera.agroassist.modules.calendar.models.PhotosProperties.Companion.TITLE
import com.teldera.agroassist.modules.calendar.models.PhotosProperties.Companion.USER_ID
import com.google.gson.annotations.SerializedName
import java.sql.Timestamp

/**
 * @property id ID
 * @property calendarDataId ID of the connected calendar data
 * @property file Path to file
 */
@Entity(tableName = PhotosProperties.TABLE_NAME)
data class Photos (
    /**
     * ID
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    var id: Int,

    @ColumnInfo(name = USER_ID)
    @SerializedName("user_id")
    var userId: Int,

    @ColumnInfo(name = CALENDAR_DATA_ID)
    @SerializedName("calendar_data_id")
    var calendarDataId: Int,

    @ColumnInfo(name = TITLE)
    var title: String?=null,

    @ColumnInfo(name = FILE)
    var file: String,

    @ColumnInfo(name = LAT)
    var lat: Double? = null,

    @ColumnInfo(name = LON)
    var lon: Double? = null,

    @ColumnInfo(name = CREATED)
    var created: Timestamp,

    @ColumnInfo(name = LAST_CHANGE)
    @SerializedName("last_change")
    var lastChange: Timestamp?=null,

    @ColumnInfo(name = LAST_SYNC)
    @SerializedName("last_sync")
    var lastSync: Timestamp?=null,

    @ColumnInfo(name = DELETED)
    var deleted: Boolean = false

): PhotosProperties()
