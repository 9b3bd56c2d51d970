/*
 * Stores a DateTime as its raw epoch milliseconds and rebuilds it from them; unlike the Date and
 * Timestamp converters, these never scale to seconds.
 */
package com.teldera.agroassist.helpers.converters

import java.util.Calendar
import java.util.TimeZone

object DatetimeTypeConverters {

    @JvmStatic
    fun fromDatetime(value: Long?): DateTime? {
        value ?: return null
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
        calendar.timeInMillis = value
        val datetime = DateTime()
        // Copying into a new DateTime keeps the subtype; the calendar round trip leaves the value
        // unchanged.
        datetime.time = calendar.timeInMillis
        return datetime
    }

    @JvmStatic
    fun datetimeToLong(date: DateTime?) = date?.time

}
