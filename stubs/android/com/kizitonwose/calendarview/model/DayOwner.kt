// Stand-in for kizitonwose CalendarView 0.3.x (not served by any registry here).
package com.kizitonwose.calendarview.model

/** Which month a day shown in a month's grid belongs to. */
enum class DayOwner {
    /** An in-date: a day of the previous month filling the first week. */
    PREVIOUS_MONTH,
    THIS_MONTH,
    /** An out-date: a day of the next month filling the last week(s). */
    NEXT_MONTH
}
