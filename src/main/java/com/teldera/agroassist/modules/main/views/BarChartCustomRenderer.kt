package com.teldera.agroassist.modules.main.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar renderer of the precipitation charts. The value labels are written in a light colour, so
 * each one is drawn on a dark rounded box, which keeps it readable above the bar as well as over
 * the bar's colours.
 */
class BarChartCustomRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.argb(200, 33, 33, 33)
    }
    private val box = RectF()

    override fun drawValue(c: Canvas, valueText: String, x: Float, y: Float, color: Int) {
        val padding = Utils.convertDpToPixel(3f)
        val halfWidth = mValuePaint.measureText(valueText) / 2f
        val metrics = mValuePaint.fontMetrics
        box.set(x - halfWidth - padding, y + metrics.ascent - padding, x + halfWidth + padding, y + metrics.descent + padding)
        c.drawRoundRect(box, padding, padding, boxPaint)
        super.drawValue(c, valueText, x, y, color)
    }
}
