/*
 * Shared table and column names for agronomists; being const, they can appear in Room @Query
 * strings and Gson @SerializedName annotations.
 */
package com.teldera.agroassist.modules.calendar.models

import com.teldera.agroassist.api.models.Response

open class AgronomistsProperties : Response(){
    companion object {
        const val TABLE_NAME = "agronomists"
        const val ID = "id"
        const val NAME = "name"
        const val EMAIL = "email"
        const val TEL = "tel"
        const val NAME_TO_EMAIL = "name_to_email"
        const val AREA = "area"
    }
}
