// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.utils.Utils

/**
 * What every chart part (axis, legend, description) has: on/off, text look and offsets. Sizes
 * are given in dp and kept in px.
 */
abstract class ComponentBase {
    private var mEnabled = true
    private var mTypeface: Typeface? = null
    private var mTextSize = Utils.convertDpToPixel(10f)
    private var mTextColor = Color.BLACK
    private var mXOffset = Utils.convertDpToPixel(5f)
    private var mYOffset = Utils.convertDpToPixel(5f)

    // Callers use both the Kotlin property and the Java-style setter, hence the renamed accessors.
    var isEnabled: Boolean
        @JvmName("isEnabledProperty") get() = mEnabled
        @JvmName("setEnabledProperty") set(value) {
            mEnabled = value
        }

    fun setEnabled(enabled: Boolean) {
        mEnabled = enabled
    }

    val typeface: Typeface?
        get() = mTypeface

    fun setTypeface(tf: Typeface?) {
        mTypeface = tf
    }

    /** Text size in px. */
    val textSize: Float
        get() = mTextSize

    /** Sets the text size in dp (6 to 24). */
    fun setTextSize(size: Float) {
        mTextSize = Utils.convertDpToPixel(size.coerceIn(6f, 24f))
    }

    val textColor: Int
        get() = mTextColor

    fun setTextColor(color: Int) {
        mTextColor = color
    }

    val xOffset: Float
        get() = mXOffset

    fun setXOffset(xOffset: Float) {
        mXOffset = Utils.convertDpToPixel(xOffset)
    }

    val yOffset: Float
        get() = mYOffset

    fun setYOffset(yOffset: Float) {
        mYOffset = Utils.convertDpToPixel(yOffset)
    }
}
