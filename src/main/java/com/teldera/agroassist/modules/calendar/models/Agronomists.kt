/*
 * Room entity and Gson model for an agronomist contact; nameToEmail reads the JSON key
 * name_to_email, and neither it nor email has a default, so callers must supply both.
 */
package com.teldera.agroassist.modules.calendar.models

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(
        tableName = AgronomistsProperties.TABLE_NAME
)
data class Agronomists(
        var id: Int? = null,
        var name: String? = null,
        @SerializedName(AgronomistsProperties.NAME_TO_EMAIL)
        var nameToEmail: String,
        var area: String? = null,
        var email: String,
        var tel: String? = null,
) : AgronomistsProperties(){
}
