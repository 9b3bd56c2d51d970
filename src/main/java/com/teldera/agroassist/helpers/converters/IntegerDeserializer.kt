/*
 * Reads an integer from JSON text that may be empty, a "null" word, or a decimal written with a
 * comma, and rounds it to the nearest Int.
 */
package com.teldera.agroassist.helpers.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class IntegerDeserializer : JsonDeserializer<Int?> {

    override fun deserialize(element: JsonElement, arg1: Type, arg2: JsonDeserializationContext): Int? {
        return when (element.asString) {
            "", "null", "NULL", null -> null
            else -> Math.round(element.asString.replace(',', '.').toDouble()).toInt()
        }
    }

}
