// Stand-in for kizitonwose CalendarView 0.3.x (not served by any registry here).
package com.kizitonwose.calendarview.model

/** How the last week(s) of a month are filled with days of the next month. */
enum class OutDateStyle {
    /** Only the last week is filled up to 7 days. */
    END_OF_ROW,
    /** The month is filled up to 6 weeks. */
    END_OF_GRID,
    /** No out-dates: the last week may be short. */
    NONE
}
