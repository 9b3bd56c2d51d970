// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.utils

import android.graphics.Matrix
import android.graphics.RectF

/** Turns chart values (x, y) into pixel positions inside the view port's content rectangle. */
open class Transformer(protected val mViewPortHandler: ViewPortHandler) {
    private val matrix = Matrix()

    /** Maps [xChartMin, xChartMin + deltaX] across the content width, [yChartMin, yChartMin + deltaY] up its height. */
    fun prepareMatrixValuePx(xChartMin: Float, deltaX: Float, deltaY: Float, yChartMin: Float) {
        val scaleX = if (deltaX != 0f) mViewPortHandler.contentWidth() / deltaX else 1f
        val scaleY = if (deltaY != 0f) mViewPortHandler.contentHeight() / deltaY else 1f
        matrix.reset()
        matrix.postTranslate(-xChartMin, -yChartMin)
        matrix.postScale(scaleX, -scaleY)
        matrix.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom())
    }

    /** Converts pairs of values (x0, y0, x1, y1, ...) to pixels in place. */
    fun pointValuesToPixel(pts: FloatArray) {
        matrix.mapPoints(pts)
    }

    fun rectValueToPixel(r: RectF) {
        matrix.mapRect(r)
    }
}
