// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/** Draws the x axis: a label (from the axis' value formatter) and grid line at each label position. */
open class XAxisRenderer(
    protected val mViewPortHandler: ViewPortHandler,
    protected val mXAxis: XAxis,
    protected val mTrans: Transformer
) {
    protected val mAxisLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    protected val mGridPaint = Paint().apply {
        color = Color.GRAY
        strokeWidth = 1f
        style = Paint.Style.STROKE
    }

    /** Height the labels take below (or above) the content: one line of text plus the y offset. */
    open fun getLabelSpace(): Float {
        setupLabelPaint()
        return Utils.getLineHeight(mAxisLabelPaint) + mXAxis.yOffset
    }

    protected fun setupLabelPaint() {
        mAxisLabelPaint.typeface = mXAxis.typeface
        mAxisLabelPaint.textSize = mXAxis.textSize
        mAxisLabelPaint.color = mXAxis.textColor
    }

    open fun renderAxisLabels(c: Canvas) {
        if (!mXAxis.isEnabled) return
        setupLabelPaint()
        val ascent = -mAxisLabelPaint.fontMetrics.ascent
        val descent = mAxisLabelPaint.fontMetrics.descent
        when (mXAxis.position) {
            XAxis.XAxisPosition.TOP -> drawLabels(c, mViewPortHandler.contentTop() - mXAxis.yOffset - descent)
            XAxis.XAxisPosition.TOP_INSIDE -> drawLabels(c, mViewPortHandler.contentTop() + mXAxis.yOffset + ascent)
            XAxis.XAxisPosition.BOTTOM -> drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.yOffset + ascent)
            XAxis.XAxisPosition.BOTTOM_INSIDE -> drawLabels(c, mViewPortHandler.contentBottom() - mXAxis.yOffset - descent)
            XAxis.XAxisPosition.BOTH_SIDED -> {
                drawLabels(c, mViewPortHandler.contentTop() - mXAxis.yOffset - descent)
                drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.yOffset + ascent)
            }
        }
    }

    /** Draws every label in the content's width with its baseline at [pos]. */
    protected open fun drawLabels(c: Canvas, pos: Float) {
        val formatter = mXAxis.valueFormatter
        for (value in mXAxis.entries) {
            val pts = floatArrayOf(value, 0f)
            mTrans.pointValuesToPixel(pts)
            if (!mViewPortHandler.isInBoundsX(pts[0])) continue
            drawLabel(c, formatter.getAxisLabel(value, mXAxis), pts[0], pos)
        }
    }

    /** Draws one label centred on [x] with its baseline at [y]. */
    protected open fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float) {
        c.drawText(formattedLabel, x, y, mAxisLabelPaint)
    }

    open fun renderGridLines(c: Canvas) {
        if (!mXAxis.isDrawGridLinesEnabled || !mXAxis.isEnabled) return
        for (value in mXAxis.entries) {
            val pts = floatArrayOf(value, 0f)
            mTrans.pointValuesToPixel(pts)
            if (!mViewPortHandler.isInBoundsX(pts[0])) continue
            c.drawLine(pts[0], mViewPortHandler.contentTop(), pts[0], mViewPortHandler.contentBottom(), mGridPaint)
        }
    }
}
