// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.renderer.DataRenderer
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * A bar chart view. It keeps the data and settings it is given and draws plainly: the left y axis'
 * labels, the bars and their values through [renderer], the x axis through [xAxisRenderer], and
 * the legend. No touch handling: zoom, scale and highlight settings are only kept.
 */
open class BarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), BarDataProvider {

    private var mData: BarData? = null
    private val mDescription = Description()
    private val mLegend = Legend()
    private var mPinchZoom = false
    private var mScaleEnabled = true
    private var mDrawGridBackground = false
    private var mDrawBarShadow = false
    private var mDrawValueAboveBar = true
    private var mHighlightFullBar = false
    private var mDrawBorders = false
    private var mHighlightPerTap = true
    private var mHighlightPerDrag = true

    val xAxis = XAxis()
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)

    // Callers use both the Kotlin property and the Java-style getter, hence the renamed accessor.
    @get:JvmName("axisLeftProperty")
    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)

    fun getAxisLeft(): YAxis = axisLeft

    @get:JvmName("viewPortHandlerProperty")
    val viewPortHandler = ViewPortHandler()

    fun getViewPortHandler(): ViewPortHandler = viewPortHandler

    val animator = ChartAnimator()

    private val leftTransformer = Transformer(viewPortHandler)
    private val rightTransformer = Transformer(viewPortHandler)

    var renderer: DataRenderer = BarChartRenderer(this, animator, viewPortHandler)

    var xAxisRenderer: XAxisRenderer = XAxisRenderer(viewPortHandler, xAxis, leftTransformer)

    /** Extra room below the content; set in dp, read in px. */
    var extraBottomOffset = 0f
        set(value) {
            field = Utils.convertDpToPixel(value)
        }

    private val axisLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val legendPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val formPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = Utils.convertDpToPixel(1f)
    }
    private val gridBackgroundPaint = Paint().apply { color = Color.rgb(240, 240, 240) }

    init {
        xAxis.setYOffset(4f)
    }

    /**
     * The description is never drawn in this stub, while MPAndroidChart draws its text in a corner
     * of the chart when it is enabled.
     */
    fun getDescription(): Description = mDescription

    fun getLegend(): Legend = mLegend

    fun setPinchZoom(enabled: Boolean) {
        mPinchZoom = enabled
    }

    fun setScaleEnabled(enabled: Boolean) {
        mScaleEnabled = enabled
    }

    fun setDrawGridBackground(enabled: Boolean) {
        mDrawGridBackground = enabled
    }

    fun setDrawBarShadow(enabled: Boolean) {
        mDrawBarShadow = enabled
    }

    fun setDrawValueAboveBar(enabled: Boolean) {
        mDrawValueAboveBar = enabled
    }

    fun setHighlightFullBarEnabled(enabled: Boolean) {
        mHighlightFullBar = enabled
    }

    fun setDrawBorders(enabled: Boolean) {
        mDrawBorders = enabled
    }

    fun setHighlightPerTapEnabled(enabled: Boolean) {
        mHighlightPerTap = enabled
    }

    fun setHighlightPerDragEnabled(enabled: Boolean) {
        mHighlightPerDrag = enabled
    }

    override val barData: BarData?
        get() = mData

    override val isDrawValueAboveBarEnabled: Boolean
        get() = mDrawValueAboveBar

    override val isDrawBarShadowEnabled: Boolean
        get() = mDrawBarShadow

    override fun getTransformer(axis: YAxis.AxisDependency): Transformer =
        if (axis == YAxis.AxisDependency.LEFT) leftTransformer else rightTransformer

    fun setData(data: BarData?) {
        mData = data
        notifyDataSetChanged()
    }

    /** Takes up changed data: the axis ranges are worked out again. */
    fun notifyDataSetChanged() {
        calcMinMax()
        invalidate()
    }

    private fun calcMinMax() {
        val data = mData ?: return
        val half = data.barWidth / 2f
        // This stub always widens the x range by half a bar on each side, while MPAndroidChart
        // does so only after setFitBars(true) and otherwise uses the plain data range.
        xAxis.calculate(data.xMin - half, data.xMax + half)
        // Bars grow from 0, so the y range always holds it.
        val yMin = minOf(data.yMin, 0f)
        val yMax = maxOf(data.yMax, 0f)
        axisLeft.calculate(yMin, yMax)
        axisRight.calculate(yMin, yMax)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewPortHandler.setChartDimens(w.toFloat(), h.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no data this stub draws nothing, while MPAndroidChart draws its no-data text
        // instead.
        val data = mData ?: return
        calcMinMax()
        calculateOffsets(data)
        leftTransformer.prepareMatrixValuePx(xAxis.axisMinimum, xAxis.axisRange, axisLeft.axisRange, axisLeft.axisMinimum)
        rightTransformer.prepareMatrixValuePx(xAxis.axisMinimum, xAxis.axisRange, axisRight.axisRange, axisRight.axisMinimum)

        if (mDrawGridBackground) canvas.drawRect(viewPortHandler.contentRect, gridBackgroundPaint)
        xAxisRenderer.renderGridLines(canvas)
        drawYAxis(canvas, axisLeft, leftTransformer)
        drawYAxis(canvas, axisRight, rightTransformer)
        renderer.drawData(canvas)
        xAxisRenderer.renderAxisLabels(canvas)
        renderer.drawValues(canvas)
        renderer.drawExtras(canvas)
        if (mDrawBorders) canvas.drawRect(viewPortHandler.contentRect, borderPaint)
        drawLegend(canvas, data)
    }

    private fun calculateOffsets(data: BarData) {
        val minOffset = Utils.convertDpToPixel(10f)
        var left = minOffset
        var right = minOffset
        var top = minOffset
        var bottom = minOffset + extraBottomOffset
        left += yAxisWidth(axisLeft)
        right += yAxisWidth(axisRight)
        if (xAxis.isEnabled) {
            val space = xAxisRenderer.getLabelSpace()
            when (xAxis.position) {
                XAxis.XAxisPosition.BOTTOM -> bottom += space
                XAxis.XAxisPosition.TOP -> top += space
                XAxis.XAxisPosition.BOTH_SIDED -> {
                    bottom += space
                    top += space
                }
                else -> {
                }
            }
        }
        if (mLegend.isEnabled && !mLegend.isDrawInsideEnabled) {
            val entries = legendEntries(data)
            if (mLegend.orientation == Legend.LegendOrientation.VERTICAL) {
                val width = legendSize(entries).first + mLegend.xOffset
                when (mLegend.horizontalAlignment) {
                    Legend.LegendHorizontalAlignment.RIGHT -> right += width
                    Legend.LegendHorizontalAlignment.LEFT -> left += width
                    else -> {
                    }
                }
            } else {
                val height = legendSize(entries).second + mLegend.yOffset
                when (mLegend.verticalAlignment) {
                    Legend.LegendVerticalAlignment.BOTTOM -> bottom += height
                    Legend.LegendVerticalAlignment.TOP -> top += height
                    else -> {
                    }
                }
            }
        }
        viewPortHandler.restrainViewPort(left, top, right, bottom)
    }

    private fun setupAxisPaint(axis: YAxis) {
        axisLabelPaint.typeface = axis.typeface
        axisLabelPaint.textSize = axis.textSize
        axisLabelPaint.color = axis.textColor
    }

    private fun yAxisWidth(axis: YAxis): Float {
        if (!axis.isEnabled) return 0f
        setupAxisPaint(axis)
        val formatter = axis.valueFormatter
        val widest = axis.entries.maxOfOrNull { axisLabelPaint.measureText(formatter.getAxisLabel(it, axis)) } ?: 0f
        return widest + axis.xOffset
    }

    private fun drawYAxis(canvas: Canvas, axis: YAxis, trans: Transformer) {
        if (!axis.isEnabled) return
        setupAxisPaint(axis)
        val formatter = axis.valueFormatter
        val leftSide = axis.axisDependency == YAxis.AxisDependency.LEFT
        axisLabelPaint.textAlign = if (leftSide) Paint.Align.RIGHT else Paint.Align.LEFT
        val x = if (leftSide) viewPortHandler.contentLeft() - axis.xOffset else viewPortHandler.contentRight() + axis.xOffset
        val halfHeight = Utils.calcTextHeight(axisLabelPaint, "A") / 2f
        for (value in axis.entries) {
            val pts = floatArrayOf(0f, value)
            trans.pointValuesToPixel(pts)
            if (axis.isDrawGridLinesEnabled) {
                // Grid lines here use the black border paint, while MPAndroidChart draws them in
                // the axis grid colour, grey by default. It also draws the axis line itself, which
                // this stub never draws.
                canvas.drawLine(viewPortHandler.contentLeft(), pts[1], viewPortHandler.contentRight(), pts[1], borderPaint)
            }
            canvas.drawText(formatter.getAxisLabel(value, axis), x, pts[1] + halfHeight, axisLabelPaint)
        }
    }

    /** Label and colour of each legend line: one per stack segment of stacked sets, else one per set. */
    private fun legendEntries(data: BarData): List<Pair<String, Int>> {
        val entries = ArrayList<Pair<String, Int>>()
        for (set in data.dataSets) {
            if (set.isStacked) {
                val labels = set.stackLabels
                for (k in 0 until set.stackSize) {
                    entries.add(Pair(if (labels.isEmpty()) "" else labels[k % labels.size], set.getColor(k)))
                }
            } else {
                entries.add(Pair(set.label, set.getColor(0)))
            }
        }
        return entries
    }

    private fun setupLegendPaint() {
        legendPaint.typeface = mLegend.typeface
        legendPaint.textSize = mLegend.textSize
        legendPaint.color = mLegend.textColor
    }

    private fun legendLineHeight(): Float = maxOf(Utils.getLineHeight(legendPaint), mLegend.formSize)

    private fun legendEntryWidth(label: String): Float =
        mLegend.formSize + mLegend.formToTextSpace + legendPaint.measureText(label)

    /** Width and height the legend takes. */
    private fun legendSize(entries: List<Pair<String, Int>>): Pair<Float, Float> {
        setupLegendPaint()
        if (entries.isEmpty()) return Pair(0f, 0f)
        val lineHeight = legendLineHeight()
        return if (mLegend.orientation == Legend.LegendOrientation.VERTICAL) {
            Pair(entries.maxOf { legendEntryWidth(it.first) },
                entries.size * lineHeight + (entries.size - 1) * mLegend.yEntrySpace)
        } else {
            Pair(entries.sumOf { legendEntryWidth(it.first).toDouble() }.toFloat() + (entries.size - 1) * mLegend.xEntrySpace,
                lineHeight)
        }
    }

    private fun drawLegend(canvas: Canvas, data: BarData) {
        if (!mLegend.isEnabled) return
        val entries = legendEntries(data)
        val (width, height) = legendSize(entries)
        if (entries.isEmpty()) return
        val x = when (mLegend.horizontalAlignment) {
            Legend.LegendHorizontalAlignment.LEFT -> mLegend.xOffset
            Legend.LegendHorizontalAlignment.CENTER -> (this.width - width) / 2f
            Legend.LegendHorizontalAlignment.RIGHT -> this.width - width - mLegend.xOffset
        }
        val y = when (mLegend.verticalAlignment) {
            Legend.LegendVerticalAlignment.TOP -> mLegend.yOffset
            Legend.LegendVerticalAlignment.CENTER -> (this.height - height) / 2f + mLegend.yOffset
            Legend.LegendVerticalAlignment.BOTTOM -> this.height - height - mLegend.yOffset
        }
        val lineHeight = legendLineHeight()
        val textOffset = (lineHeight - Utils.getLineHeight(legendPaint)) / 2f - legendPaint.fontMetrics.ascent
        var posX = x
        var posY = y
        for ((label, color) in entries) {
            drawLegendForm(canvas, posX, posY + lineHeight / 2f, color)
            canvas.drawText(label, posX + mLegend.formSize + mLegend.formToTextSpace, posY + textOffset, legendPaint)
            if (mLegend.orientation == Legend.LegendOrientation.VERTICAL) {
                posY += lineHeight + mLegend.yEntrySpace
            } else {
                posX += legendEntryWidth(label) + mLegend.xEntrySpace
            }
        }
    }

    private fun drawLegendForm(canvas: Canvas, x: Float, centerY: Float, color: Int) {
        val size = mLegend.formSize
        formPaint.color = color
        formPaint.style = Paint.Style.FILL
        when (mLegend.form) {
            Legend.LegendForm.CIRCLE -> canvas.drawCircle(x + size / 2f, centerY, size / 2f, formPaint)
            Legend.LegendForm.DEFAULT, Legend.LegendForm.SQUARE ->
                canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, formPaint)
            Legend.LegendForm.LINE -> {
                // The line form is fixed at 3 dp here, while MPAndroidChart takes the legend's
                // settable form line width, which defaults to 3 dp.
                formPaint.strokeWidth = Utils.convertDpToPixel(3f)
                canvas.drawLine(x, centerY, x + size, centerY, formPaint)
            }
            // NONE still keeps the form's width before the label here, because legendEntryWidth
            // always adds it. MPAndroidChart leaves that space out for NONE and keeps it only for
            // EMPTY.
            Legend.LegendForm.NONE, Legend.LegendForm.EMPTY -> {
            }
        }
    }
}
