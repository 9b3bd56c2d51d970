/*
 * Turns a JSON boolean that arrives as text back into a Boolean, the reverse of BooleanSerializer.
 */
package com.teldera.agroassist.helpers.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class BooleanDeserializer : JsonDeserializer<Boolean> {

    override fun deserialize(element: JsonElement, arg1: Type, arg2: JsonDeserializationContext): Boolean {
        // Only the exact strings "1" and "true" give true; "0", "false", "TRUE" and any other text
        // give false.
        return when (element.asString) {
            "1", "true" -> true
            else -> false
        }
    }

}
