/*
 * Soil table and column names, kept constant so annotations and SoilDAO queries can use them.
 */
package com.teldera.agroassist.models

import com.teldera.agroassist.api.models.Response

open class SoilProperties() : Response() {

    companion object {
        const val TABLE_NAME = "soils"
        const val ID = "id"
        const val DATE_FROM = "date_from"
        const val DATE_TO = "date_to"
        const val TEMP_MIN = "temp_min"
    }

}
