// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.utils

import android.graphics.RectF

/** The chart's size and the rectangle inside it (the content) where the data is drawn. */
class ViewPortHandler {
    val contentRect = RectF()
    var chartWidth = 0f
        private set
    var chartHeight = 0f
        private set

    fun setChartDimens(width: Float, height: Float) {
        chartWidth = width
        chartHeight = height
        contentRect.set(0f, 0f, width, height)
    }

    /** Places the content rectangle the given distances (px) inside the chart's edges. */
    fun restrainViewPort(offsetLeft: Float, offsetTop: Float, offsetRight: Float, offsetBottom: Float) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom)
    }

    fun contentLeft(): Float = contentRect.left
    fun contentRight(): Float = contentRect.right
    fun contentTop(): Float = contentRect.top
    fun contentBottom(): Float = contentRect.bottom
    fun contentWidth(): Float = contentRect.width()
    fun contentHeight(): Float = contentRect.height()

    fun isInBoundsLeft(x: Float): Boolean = x >= contentRect.left - 1f
    fun isInBoundsRight(x: Float): Boolean = x <= contentRect.right + 1f
    fun isInBoundsX(x: Float): Boolean = isInBoundsLeft(x) && isInBoundsRight(x)
}
