/*
 * Writes a DateTime as "yyyy-MM-dd HH:mm:ss" text, and each call makes its own SimpleDateFormat
 * because one instance must not be shared between threads.
 */
package com.teldera.agroassist.helpers.converters

import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.TimeZone

class DatetimeSerializer : JsonSerializer<DateTime?> {

    override fun serialize(src: DateTime?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonPrimitive? {
        if (src != null) {
            // Written as UTC wall-clock time, the form DatetimeDeserializer reads back.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            formatter.timeZone = TimeZone.getTimeZone("UTC+0")
            return JsonPrimitive(formatter.format(src))
        }

        // A null DateTime gives null rather than a JSON string.
        return null
    }

}
