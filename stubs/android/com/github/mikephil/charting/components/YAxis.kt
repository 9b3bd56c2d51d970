// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.components

/** A vertical axis, on the left or the right of the chart. */
class YAxis(val axisDependency: AxisDependency) : AxisBase() {

    enum class AxisDependency { LEFT, RIGHT }

    /** Room left above the highest / below the lowest value, in percent of the data range. */
    var spaceTop = 10f
    var spaceBottom = 10f

    override fun calculate(dataMin: Float, dataMax: Float) {
        val range = kotlin.math.abs(dataMax - dataMin)
        super.calculate(dataMin - range / 100f * spaceBottom, dataMax + range / 100f * spaceTop)
    }
}
