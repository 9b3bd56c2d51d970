/*
 * Stores a Timestamp as a Long of epoch seconds and rebuilds it by scaling back to milliseconds,
 * so sub-second precision is lost in the round trip.
 */
package com.teldera.agroassist.helpers.converters

import java.sql.Timestamp
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object TimestampTypeConverters {

    @JvmStatic
    fun fromTimestamp(value: Long?): Timestamp? {
        value ?: return null
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))

        calendar.time = Date(value)
        // The Date wraps the raw value unchanged, so the *1000 turns stored seconds into millis:
        // 1589673600 gives 1589673600000.
        return Timestamp(calendar.timeInMillis * 1000)
    }

    @JvmStatic
    fun timestampToLong(timestamp: Timestamp?): Long? {
        if (timestamp != null) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
            calendar.timeInMillis = timestamp.time
            calendar.timeZone = TimeZone.getTimeZone("UTC+0")
            // Dividing by 1000 gives seconds, so 1589673600500 ms is stored as 1589673600.
            return calendar.timeInMillis / 1000
        }
        return null
    }

}
