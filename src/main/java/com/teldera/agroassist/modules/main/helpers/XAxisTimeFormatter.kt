package com.teldera.agroassist.modules.main.helpers

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

/**
 * X axis labels of the precipitation charts: the bars sit at x = 2, 3, ... (one per week or month),
 * and the bar at x is labelled with labels[x - 2]. The caller repeats the last label at the end of
 * the list, so the list holds one label more than there are bars. Positions without a bar (the
 * empty slots before the first and after the last bar) get no label.
 */
class XAxisTimeFormatter(private val labels: ArrayList<String>) : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val index = value.roundToInt() - 2
        return if (index in 0 until labels.size - 1) labels[index] else ""
    }

    override fun getFormattedValue(value: Float): String = getAxisLabel(value, null)
}
