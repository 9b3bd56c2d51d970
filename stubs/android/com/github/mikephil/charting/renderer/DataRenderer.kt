// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/** Draws a chart's data (bars, values) into the view port's content rectangle. */
abstract class DataRenderer(
    protected val mAnimator: ChartAnimator,
    protected val mViewPortHandler: ViewPortHandler
) {
    protected val mRenderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    protected val mValuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(63, 63, 63)
        textAlign = Paint.Align.CENTER
        textSize = Utils.convertDpToPixel(9f)
    }

    abstract fun drawData(c: Canvas)

    abstract fun drawValues(c: Canvas)

    open fun drawExtras(c: Canvas) {
    }

    /** Draws [valueText] centred on [x] with its baseline at [y]. */
    open fun drawValue(c: Canvas, valueText: String, x: Float, y: Float, color: Int) {
        mValuePaint.color = color
        c.drawText(valueText, x, y, mValuePaint)
    }
}
