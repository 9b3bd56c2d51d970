// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.components

/** The horizontal axis: where its labels go and how much room they take. */
class XAxis : AxisBase() {

    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private var mPosition = XAxisPosition.TOP

    val position: XAxisPosition
        get() = mPosition

    fun setPosition(pos: XAxisPosition) {
        mPosition = pos
    }
}
