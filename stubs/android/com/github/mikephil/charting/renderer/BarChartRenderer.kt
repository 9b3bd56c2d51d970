// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws bars as plain rectangles, stacked bars segment on segment (positive values upwards from 0,
 * negative downwards), each segment in the set's next colour; values go above (or inside) the top
 * of each bar or segment whose label is not empty.
 */
open class BarChartRenderer(
    protected val mChart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : DataRenderer(animator, viewPortHandler) {

    override fun drawData(c: Canvas) {
        val data = mChart.barData ?: return
        for (i in 0 until data.dataSetCount) {
            val set = data.getDataSetByIndex(i)
            if (set.entryCount > 0) drawDataSet(c, set, i)
        }
    }

    protected open fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        // This stub draws every set against the left axis and ignores bar shadows and phaseX;
        // MPAndroidChart uses the set's own axis dependency, draws shadows when
        // isDrawBarShadowEnabled is set, and lets phaseX reveal the bars in turn.
        val trans = mChart.getTransformer(YAxis.AxisDependency.LEFT)
        val halfWidth = (mChart.barData?.barWidth ?: 0.85f) / 2f
        val rect = RectF()
        for (j in 0 until dataSet.entryCount) {
            val e = dataSet.getEntryForIndex(j)
            val vals = e.yVals
            if (vals == null) {
                mRenderPaint.color = dataSet.getColor(j)
                rect.set(e.x - halfWidth, maxOf(e.y, 0f) * mAnimator.phaseY, e.x + halfWidth, minOf(e.y, 0f) * mAnimator.phaseY)
                trans.rectValueToPixel(rect)
                if (mViewPortHandler.isInBoundsX(rect.centerX())) c.drawRect(rect, mRenderPaint)
                continue
            }
            var posY = 0f
            var negY = 0f
            for (k in vals.indices) {
                val v = vals[k]
                val from: Float
                val to: Float
                if (v >= 0f) {
                    from = posY
                    posY += v
                    to = posY
                } else {
                    from = negY
                    negY += v
                    to = negY
                }
                mRenderPaint.color = dataSet.getColor(k)
                rect.set(e.x - halfWidth, maxOf(from, to) * mAnimator.phaseY, e.x + halfWidth, minOf(from, to) * mAnimator.phaseY)
                trans.rectValueToPixel(rect)
                if (mViewPortHandler.isInBoundsX(rect.centerX())) c.drawRect(rect, mRenderPaint)
            }
        }
    }

    /**
     * This stub draws every value and no entry icons; MPAndroidChart draws values only while the
     * entry count stays under the chart's visible-value limit, and draws an entry's icon when the
     * set enables icons.
     */
    override fun drawValues(c: Canvas) {
        val data = mChart.barData ?: return
        val trans = mChart.getTransformer(YAxis.AxisDependency.LEFT)
        val above = mChart.isDrawValueAboveBarEnabled
        val space = Utils.convertDpToPixel(4.5f)
        for (i in 0 until data.dataSetCount) {
            val set = data.getDataSetByIndex(i)
            if (!set.isDrawValuesEnabled || set.entryCount == 0) continue
            mValuePaint.textSize = set.valueTextSize
            mValuePaint.typeface = set.valueTypeface
            val textHeight = Utils.calcTextHeight(mValuePaint, "8").toFloat()
            val formatter = set.valueFormatter
            for (j in 0 until set.entryCount) {
                val e = set.getEntryForIndex(j)
                val vals = e.yVals
                val values = vals ?: floatArrayOf(e.y)
                var posY = 0f
                var negY = 0f
                for (k in values.indices) {
                    val v = values[k]
                    val top = if (v >= 0f) {
                        posY += v
                        posY
                    } else {
                        negY += v
                        negY
                    }
                    val label = if (vals == null) formatter.getBarLabel(e) else formatter.getBarStackedLabel(v, e)
                    if (label.isEmpty()) continue
                    val pts = floatArrayOf(e.x, top * mAnimator.phaseY)
                    trans.pointValuesToPixel(pts)
                    if (!mViewPortHandler.isInBoundsX(pts[0])) continue
                    // Outside a bar (above a positive one, below a negative one) or just inside its end.
                    val offset = if ((v >= 0f) == above) -space else space + textHeight
                    drawValue(c, label, pts[0], pts[1] + offset, set.valueTextColor)
                }
            }
        }
    }
}
