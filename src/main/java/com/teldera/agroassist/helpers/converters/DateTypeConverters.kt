/*
 * Converts between a Date and a Long count of whole seconds since the epoch; the two functions are
 * inverses except for the dropped milliseconds.
 */
package com.teldera.agroassist.helpers.converters

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateTypeConverters {

    @JvmStatic
    fun fromDate(value: Long?): Date? {
        value ?: return null
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
        // The stored Long is in seconds, so 1589673600 becomes 1589673600000 ms, which is
        // 2020-05-17T00:00Z.
        calendar.timeInMillis = 1000 * value
        calendar.timeZone = TimeZone.getTimeZone("UTC+0")
        return calendar.time
    }

    @JvmStatic
    fun dateToLong(date: Date?): Long? {
        if (date != null) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
            calendar.timeInMillis = date.time
            calendar.timeZone = TimeZone.getTimeZone("UTC+0")
            // Integer division drops the milliseconds: 1589673600999 ms is stored as 1589673600.
            return calendar.timeInMillis / 1000
        }
        return null
    }

}
