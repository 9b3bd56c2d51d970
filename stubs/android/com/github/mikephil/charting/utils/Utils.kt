// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.utils

import android.content.res.Resources
import android.graphics.Paint

/** Size conversions and text measuring shared by the chart parts. */
object Utils {
    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun calcTextWidth(paint: Paint, text: String): Int = paint.measureText(text).toInt()

    @JvmStatic
    fun calcTextHeight(paint: Paint, text: String): Int {
        val bounds = android.graphics.Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.height()
    }

    /** Height of one line of text in the paint's size (ascent to descent). */
    @JvmStatic
    fun getLineHeight(paint: Paint): Float = paint.fontMetrics.descent - paint.fontMetrics.ascent
}
