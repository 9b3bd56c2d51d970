/*
 * Parses a "yyyy-MM-dd" JSON string into a Date at midnight UTC of that day, with the placeholder
 * "0000-00-00" and unparsable text both giving null.
 */
package com.teldera.agroassist.helpers.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.util.Date

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

class DateDeserializer : JsonDeserializer<Date> {

    override fun deserialize(element: JsonElement, arg1: Type, arg2: JsonDeserializationContext): Date? {
        if (!element.isJsonNull && element.asString.equals("0000-00-00")) {
            return null
        }
        try {
            // valueOf yields local midnight, and adding the zone's current offset moves it to UTC
            // midnight: "2020-05-17" in a +02:00 zone is 2020-05-16T22:00Z, plus 2 h gives
            // 2020-05-17T00:00Z.
            val date = java.sql.Date.valueOf(element.asString)
            val id = ZoneId.systemDefault()
            val offset = id.rules.getOffset(Instant.now())
            date.time += offset.totalSeconds * 1000

            return date
        } catch (e: IllegalArgumentException) {
            return null
        }
    }

}
