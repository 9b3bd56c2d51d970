// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.Utils

/** The bars [entries] under one [label]. */
open class BarDataSet(entries: List<BarEntry>, override val label: String) : IBarDataSet {
    /**
     * The list given is copied here, so later changes to it are not seen; MPAndroidChart keeps the
     * caller's list itself.
     */
    private val mEntries: List<BarEntry> = entries.toList()
    private var mColors: List<Int> = listOf(Color.rgb(140, 234, 255))
    private var mStackLabels: Array<String> = emptyArray()
    private var mDrawIcons = true

    override val entryCount: Int
        get() = mEntries.size

    override fun getEntryForIndex(index: Int): BarEntry = mEntries[index]

    override val xMin: Float
        get() = mEntries.minOfOrNull { it.x } ?: 0f
    override val xMax: Float
        get() = mEntries.maxOfOrNull { it.x } ?: 0f
    override val yMin: Float
        get() = mEntries.minOfOrNull { if (it.isStacked) -it.negativeSum else it.y } ?: 0f
    override val yMax: Float
        get() = mEntries.maxOfOrNull { if (it.isStacked) it.positiveSum else it.y } ?: 0f

    override val colors: List<Int>
        get() = mColors

    override fun getColor(index: Int): Int = mColors[index % mColors.size]

    fun setColors(vararg colors: Int) {
        // Called with no colours, this stub falls back to the default colour; MPAndroidChart
        // stores the empty list, and getColor then fails on the modulo by zero.
        mColors = if (colors.isEmpty()) listOf(Color.rgb(140, 234, 255)) else colors.toList()
    }

    override val isStacked: Boolean
        get() = stackSize > 1

    override val stackSize: Int
        get() = mEntries.maxOfOrNull { it.yVals?.size ?: 1 } ?: 1

    override val stackLabels: Array<String>
        get() = mStackLabels

    /** Names of the stack segments, bottom first (the legend shows them). */
    fun setStackLabels(labels: Array<String>) {
        mStackLabels = labels
    }

    override var valueFormatter: ValueFormatter = DefaultValueFormatter(1)
    override var valueTextSize: Float = Utils.convertDpToPixel(17f)
    override var valueTextColor: Int = Color.BLACK
    override var valueTypeface: Typeface? = null
    override var isDrawValuesEnabled: Boolean = true

    override val isDrawIconsEnabled: Boolean
        get() = mDrawIcons

    fun setDrawIcons(enabled: Boolean) {
        mDrawIcons = enabled
    }
}
