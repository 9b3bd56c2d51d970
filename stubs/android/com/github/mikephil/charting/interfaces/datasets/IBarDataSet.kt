// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.interfaces.datasets

import android.graphics.Typeface
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

/** A set of bars sharing colours, labels and value-text settings. */
interface IBarDataSet {
    val label: String
    val entryCount: Int
    fun getEntryForIndex(index: Int): BarEntry

    val xMin: Float
    val xMax: Float
    val yMin: Float
    val yMax: Float

    /** The colours used in turn (per bar, or per stack segment of stacked bars). */
    val colors: List<Int>
    fun getColor(index: Int): Int

    val isStacked: Boolean
    /** Most values in one stack. */
    val stackSize: Int
    val stackLabels: Array<String>

    var valueFormatter: ValueFormatter
    /** Value text size in px. */
    var valueTextSize: Float
    var valueTextColor: Int
    var valueTypeface: Typeface?
    var isDrawValuesEnabled: Boolean
    val isDrawIconsEnabled: Boolean
}
