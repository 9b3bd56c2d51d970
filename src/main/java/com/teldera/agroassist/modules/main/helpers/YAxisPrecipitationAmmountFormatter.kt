package com.teldera.agroassist.modules.main.helpers

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Y axis labels of the precipitation charts: the amount without decimals and its unit, e.g. "25 mm".
 */
class YAxisPrecipitationAmmountFormatter(private val unit: String) : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String = getFormattedValue(value)

    override fun getFormattedValue(value: Float): String = String.format("%.0f %s", value, unit)
}
