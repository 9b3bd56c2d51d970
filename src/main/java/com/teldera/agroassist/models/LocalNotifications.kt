/*
 * Room entity for a notification row tied to a user, with a title, a message, a periodic value, an
 * optional first time, and created, last-change and last-sync timestamps. SerializedName maps the
 * snake_case JSON keys, and the column name constants come from the supertype
 * LocalNotificationsProperties.
 */
package com.teldera.agroassist.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.teldera.agroassist.helpers.converters.DateTime
import com.google.gson.annotations.SerializedName
import java.sql.Timestamp

@Entity(tableName = LocalNotificationsProperties.TABLE_NAME)
data class LocalNotifications (

        @PrimaryKey
        @ColumnInfo(name = ID)
        var id: Int,

        @ColumnInfo(name = USER_ID)
        @SerializedName("user_id")
        var userId: Int,

        @ColumnInfo(name = TITLE)
        var title: String,

        @ColumnInfo(name = MESSAGE)
        var message: String,

        @ColumnInfo(name = PERIODIC)
        var periodic: Int,

        @ColumnInfo(name = FIRSTTIME)
        var firsttime: DateTime? = null,

        @ColumnInfo(name = CREATED)
        var created: Timestamp,

        @ColumnInfo(name = LAST_CHANGE)
        @SerializedName("last_change")
        var lastChange: Timestamp? = null,

        @ColumnInfo(name = LAST_SYNC)
        @SerializedName("last_sync")
        var lastSync: Timestamp? = null,

        @ColumnInfo(name = ACTIVE)
        var active: Boolean = true


) : LocalNotificationsProperties()
