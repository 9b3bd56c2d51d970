// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/**
 * The range an axis spans (from the data or set by hand), where its labels go, and how they are
 * written.
 */
abstract class AxisBase : ComponentBase() {
    private var mValueFormatter: ValueFormatter? = null
    private var mAxisMinimum = 0f
    private var mAxisMaximum = 0f
    private var mCustomAxisMin = false
    private var mCustomAxisMax = false
    private var mLabelCount = 6
    private var mDrawGridLines = true
    private var mGridDashed = false

    /** Label positions (values) of the current range, computed by [calculate]. */
    var entries: FloatArray = FloatArray(0)
        private set

    /** Writes the labels; without one set, values get as many decimals as the label step needs. */
    var valueFormatter: ValueFormatter
        @JvmName("valueFormatterProperty") get() = mValueFormatter ?: defaultFormatter()
        @JvmName("setValueFormatterProperty") set(value) {
            mValueFormatter = value
        }

    fun setValueFormatter(f: ValueFormatter?) {
        mValueFormatter = f
    }

    var axisMinimum: Float
        @JvmName("axisMinimumProperty") get() = mAxisMinimum
        @JvmName("setAxisMinimumProperty") set(value) = setAxisMinimum(value)

    /** Fixes the start of the axis instead of taking it from the data. */
    fun setAxisMinimum(min: Float) {
        mCustomAxisMin = true
        mAxisMinimum = min
    }

    /** Fixes the end of the axis instead of taking it from the data. */
    var axisMaximum: Float
        get() = mAxisMaximum
        set(value) {
            mCustomAxisMax = true
            mAxisMaximum = value
        }

    val axisRange: Float
        get() = abs(mAxisMaximum - mAxisMinimum)

    /** Smallest step between labels; setting it switches the limit on. */
    var granularity: Float = 1f
        set(value) {
            field = value
            isGranularityEnabled = true
        }

    var isGranularityEnabled: Boolean = false

    val labelCount: Int
        get() = mLabelCount

    /** About how many labels to show (2 to 25). */
    fun setLabelCount(count: Int) {
        mLabelCount = count.coerceIn(2, 25)
    }

    val isDrawGridLinesEnabled: Boolean
        get() = mDrawGridLines

    fun setDrawGridLines(enabled: Boolean) {
        mDrawGridLines = enabled
    }

    val isGridDashedLineEnabled: Boolean
        get() = mGridDashed

    fun disableGridDashedLine() {
        mGridDashed = false
    }

    /** Takes the range from the data unless fixed by hand, then places the labels. */
    open fun calculate(dataMin: Float, dataMax: Float) {
        if (!mCustomAxisMin) mAxisMinimum = dataMin
        if (!mCustomAxisMax) mAxisMaximum = dataMax
        if (mAxisMinimum == mAxisMaximum) {
            mAxisMaximum += 1f
            if (!mCustomAxisMin) mAxisMinimum -= 1f
        }
        computeEntries()
    }

    /** Label step: range / labelCount rounded up to 1, 2 or 5 times a power of ten, at least the granularity. */
    protected fun labelInterval(): Float {
        val range = axisRange
        if (range <= 0f || range.isInfinite() || range.isNaN()) return 0f
        var interval = range / mLabelCount
        if (isGranularityEnabled && interval < granularity) interval = granularity
        val magnitude = 10.0.pow(floor(log10(interval.toDouble()))).toFloat()
        val step = interval / magnitude
        interval = when {
            step <= 1f -> 1f
            step <= 2f -> 2f
            step <= 5f -> 5f
            else -> 10f
        } * magnitude
        if (isGranularityEnabled && interval < granularity) interval = granularity
        return interval
    }

    private fun computeEntries() {
        val interval = labelInterval()
        if (interval <= 0f) {
            entries = FloatArray(0)
            return
        }
        val first = ceil(mAxisMinimum / interval) * interval
        val last = floor(mAxisMaximum / interval) * interval
        val list = ArrayList<Float>()
        var v = first
        while (v <= last + interval / 1000f && list.size < 1000) {
            list.add(if (v == -0f) 0f else v)
            v += interval
        }
        entries = list.toFloatArray()
    }

    private fun defaultFormatter(): ValueFormatter {
        val interval = labelInterval()
        val digits = if (interval <= 0f || interval >= 1f) 0 else ceil(-log10(interval.toDouble())).toInt()
        return DefaultValueFormatter(digits)
    }
}
