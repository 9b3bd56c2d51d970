// Stand-in for kizitonwose CalendarView 0.3.x (not served by any registry here).
package com.kizitonwose.calendarview.ui

import android.view.View

/** Holds the views of one day cell or month header; subclasses look up their child views. */
open class ViewContainer(val view: View)
