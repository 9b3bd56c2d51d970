/*
 * Writes a Timestamp as a JSON number of whole epoch seconds, the form TimestampDeserializer
 * reads.
 */
package com.teldera.agroassist.helpers.converters

import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.sql.Timestamp

class TimestampSerializer : JsonSerializer<Timestamp?>{

    override fun serialize(src: Timestamp?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonPrimitive? {
        return if (src != null) {
            // Integer division drops the milliseconds, so 1589673600500 ms is sent as 1589673600.
            JsonPrimitive(src.time / 1000)
        } else
            null
    }

}
