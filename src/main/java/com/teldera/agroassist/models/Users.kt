/*
 * Defines the Room row for the users table, with column names taken from UsersProperties and the
 * three timestamps held as java.sql.Timestamp.
 */
package com.teldera.agroassist.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

import java.sql.Timestamp

/**
 * Every field has a default, so Users() builds a row with auto_login set to 1; only four fields
 * carry SerializedName, so lastChange maps to the JSON key last_change, while created maps by its
 * Kotlin name.
 */
@Entity(tableName = UsersProperties.TABLE_NAME)
data class Users(
    @PrimaryKey @ColumnInfo(name = UsersProperties.ID) var id: Int? = null,
    @ColumnInfo(name = UsersProperties.EMAIL) var email: String? = null,
    @ColumnInfo(name = UsersProperties.PASSWORD) var password: String? = null,
    @ColumnInfo(name = UsersProperties.AUTO_LOGIN) @SerializedName("auto_login") var auto_login: Int = 1,
    @ColumnInfo(name = UsersProperties.AGRONOMIST_ID) @SerializedName("agronomist_id") var agronomist_id: Int? = null,
    @ColumnInfo(name = UsersProperties.CREATED) var created: Timestamp? = null,
    @ColumnInfo(name = UsersProperties.LAST_CHANGE) @SerializedName("last_change") var lastChange: Timestamp? = null,
    @ColumnInfo(name = UsersProperties.LAST_SYNC) @SerializedName("last_sync") var lastSync: Timestamp? = null
) : UsersProperties() {
}
