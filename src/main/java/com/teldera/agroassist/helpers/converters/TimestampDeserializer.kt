/*
 * Reads a JSON value of epoch seconds into a Timestamp, where JSON null or 0 means no value.
 */
package com.teldera.agroassist.helpers.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.sql.Timestamp
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class TimestampDeserializer : JsonDeserializer<Timestamp?> {

    override fun deserialize(element: JsonElement, arg1: Type, arg2: JsonDeserializationContext): Timestamp? {
        // asLong also accepts a numeric string such as "1589673600", and 0 counts as unset rather
        // than as the epoch.
        if (element.isJsonNull || element.asLong == 0L) return null

        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
        // Seconds become millis: 1589673600 turns into 1589673600000, which is 2020-05-17T00:00Z.
        calendar.time = Date(1000 * element.asLong)

        return try {
            Timestamp(calendar.timeInMillis)
        } catch (e: ParseException) {
            null
        }
    }

}
