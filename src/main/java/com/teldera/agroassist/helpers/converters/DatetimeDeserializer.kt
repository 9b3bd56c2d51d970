/*
 * Parses a "year-month-day hour:minute:second" JSON string, read as UTC, into a DateTime and
 * returns null when the text does not parse.
 */
package com.teldera.agroassist.helpers.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

class DatetimeDeserializer : JsonDeserializer<DateTime> {

    override fun deserialize(element: JsonElement, arg1: Type, arg2: JsonDeserializationContext): DateTime? {
        try {
            // Single-letter fields accept one or more digits, so "2020-5-7 8:3:0" parses as well
            // as "2020-05-07 08:03:00".
            val formatter = SimpleDateFormat("y-M-d H:m:s")
            formatter.timeZone = TimeZone.getTimeZone("UTC+0")
            val date = DateTime()
            // A fresh DateTime takes the parsed millis so that the result keeps the subtype.
            date.time = formatter.parse(element.asString).time

            return date
        } catch (e: ParseException) {
            return null
        }
    }

}
