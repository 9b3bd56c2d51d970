/*
 * Options table and column names, on a base that extends Response.
 */
package com.teldera.agroassist.models

import com.teldera.agroassist.api.models.Response

open class OptionsProperties() : Response() {

    companion object {
        const val TABLE_NAME = "options"
        const val NAME = "name"
        const val VALUE = "value"
        const val TYPE = "type"
    }
}
