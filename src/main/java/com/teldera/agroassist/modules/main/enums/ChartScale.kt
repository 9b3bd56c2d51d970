package com.teldera.agroassist.modules.main.enums

import com.teldera.agroassist.R
import java.util.Calendar

/**
 * Grouping of the chart bars. x_axis_label is the label format: WEEKS takes the week number,
 * MONTHS takes the year and the short month name. Ordered from the finer scale to the coarser.
 */
enum class ChartScale(val x_axis_label: Int, val calendar_field: Int) {
    WEEKS(R.string.chart_label_week, Calendar.WEEK_OF_YEAR),
    MONTHS(R.string.chart_label_month, Calendar.MONTH)
}
