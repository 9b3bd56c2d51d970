// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry

/**
 * Turns values into the texts drawn for them: axis labels and bar values. Override the method of
 * the place to change; by default all go through [getFormattedValue].
 */
abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()

    open fun getAxisLabel(value: Float, axis: AxisBase?): String = getFormattedValue(value)

    /** Label of a bar that is not stacked. */
    open fun getBarLabel(barEntry: BarEntry?): String = getFormattedValue(barEntry?.y ?: 0f)

    /** Label of one segment ([value]) of the stacked bar [stackedEntry]. */
    open fun getBarStackedLabel(value: Float, stackedEntry: BarEntry?): String = getFormattedValue(value)
}
