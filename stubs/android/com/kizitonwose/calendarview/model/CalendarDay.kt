// Stand-in for kizitonwose CalendarView 0.3.x (not served by any registry here).
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate

/** One cell of a month's grid. */
data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int
        get() = date.dayOfMonth
}
