/*
 * Writes a Date as a "yyyy-MM-dd" string, reading the calendar fields in a UTC zone so that a
 * midnight-UTC Date from DateDeserializer keeps its day.
 */
package com.teldera.agroassist.helpers.converters

import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateSerializer : JsonSerializer<Date> {

    override fun serialize(src: Date?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonPrimitive? {
        if (src != null) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
            calendar.time = src
            // Calendar.MONTH is zero-based, hence the +1; 2020-05-17T00:00Z gives "2020-05-17",
            // padded to a four-digit year and a two-digit month and day.
            return JsonPrimitive(String.format("%1\$04d-%2\$02d-%3\$02d",
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)))
        }

        return null
    }

}
