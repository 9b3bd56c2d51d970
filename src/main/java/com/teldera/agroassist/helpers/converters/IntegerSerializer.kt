/*
 * Writes an Int as a JSON string, for example 42 as "42", and writes null as the empty string;
 * IntegerDeserializer accepts both forms back.
 */
package com.teldera.agroassist.helpers.converters

import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class IntegerSerializer : JsonSerializer<Int?> {

    override fun serialize(src: Int?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonPrimitive {
        return if (src == null) JsonPrimitive("")
        else JsonPrimitive(src.toString())
    }

}
