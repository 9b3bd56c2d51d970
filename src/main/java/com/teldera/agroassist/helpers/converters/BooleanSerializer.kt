/*
 * Writes a Boolean as the JSON string "1" or "0" rather than as a JSON boolean, the form
 * BooleanDeserializer reads back.
 */
package com.teldera.agroassist.helpers.converters

import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class BooleanSerializer : JsonSerializer<Boolean> {

    override fun serialize(src: Boolean?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonPrimitive {
        // A null value is written as "0", so null and false look the same once serialized.
        return JsonPrimitive(if (src == true) "1" else "0")
    }

}
