// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.data

/**
 * One bar at [x]. Given several values ([yVals]) the bar is a stack of them; [y] is their sum.
 */
open class BarEntry(val x: Float, vals: FloatArray?) {
    val yVals: FloatArray? = vals

    val y: Float = vals?.sum() ?: 0f

    /** Sums of the positive and of the negative stack values (the negative one as a positive number). */
    val positiveSum: Float = vals?.filter { it > 0f }?.sum() ?: 0f
    val negativeSum: Float = vals?.filter { it < 0f }?.sum()?.let { -it } ?: 0f

    val isStacked: Boolean
        get() = yVals != null

    override fun toString(): String = "BarEntry x: $x y: $y"
}
