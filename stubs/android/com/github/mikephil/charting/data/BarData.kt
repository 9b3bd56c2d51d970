// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.data

import android.graphics.Typeface
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.Utils

/** All bar sets of a chart and the bar width; value-text settings given here go to every set. */
class BarData(dataSets: List<IBarDataSet>) {
    val dataSets: List<IBarDataSet> = dataSets.toList()
    private var mBarWidth = 0.85f

    /** Width of a bar in x-axis units. */
    val barWidth: Float
        get() = mBarWidth

    fun setBarWidth(width: Float) {
        mBarWidth = width
    }

    val dataSetCount: Int
        get() = dataSets.size

    fun getDataSetByIndex(index: Int): IBarDataSet = dataSets[index]

    val xMin: Float
        get() = dataSets.minOfOrNull { it.xMin } ?: 0f
    val xMax: Float
        get() = dataSets.maxOfOrNull { it.xMax } ?: 0f
    val yMin: Float
        get() = dataSets.minOfOrNull { it.yMin } ?: 0f
    val yMax: Float
        get() = dataSets.maxOfOrNull { it.yMax } ?: 0f

    val entryCount: Int
        get() = dataSets.sumOf { it.entryCount }

    fun setValueFormatter(f: ValueFormatter?) {
        if (f == null) return
        dataSets.forEach { it.valueFormatter = f }
    }

    /** In dp. */
    fun setValueTextSize(size: Float) {
        dataSets.forEach { it.valueTextSize = Utils.convertDpToPixel(size) }
    }

    fun setValueTextColor(color: Int) {
        dataSets.forEach { it.valueTextColor = color }
    }

    fun setValueTypeface(tf: Typeface?) {
        dataSets.forEach { it.valueTypeface = tf }
    }

    fun setDrawValues(enabled: Boolean) {
        dataSets.forEach { it.isDrawValuesEnabled = enabled }
    }
}
