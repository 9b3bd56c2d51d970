package com.teldera.agroassist.modules.main.helpers

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X axis renderer for labels of more than one line (e.g. year and month): each line of a label
 * ("\n" separated) is drawn under the previous one, and the space below the chart grows with the
 * number of lines.
 */
class XAxisLabelRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun getLabelSpace(): Float {
        val space = super.getLabelSpace()
        return space + (maxLineCount() - 1) * Utils.getLineHeight(mAxisLabelPaint)
    }

    override fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float) {
        val lineHeight = Utils.getLineHeight(mAxisLabelPaint)
        formattedLabel.split("\n").forEachIndexed { i, line ->
            super.drawLabel(c, line, x, y + i * lineHeight)
        }
    }

    private fun maxLineCount(): Int {
        val formatter = mXAxis.valueFormatter
        return mXAxis.entries.maxOfOrNull { formatter.getAxisLabel(it, mXAxis).split("\n").size } ?: 1
    }
}
