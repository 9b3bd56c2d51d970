package com.teldera.agroassist.modules.main.helpers

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/**
 * Value labels of stacked bars. With drawWholeStack only the top segment of each stack is labelled,
 * with the sum of the whole stack (e.g. the precipitation of a week); the other segments get no
 * label. Without it every segment shows its own value. Values get the given number of decimals
 * and the suffix.
 */
class CustomStackedValueFormatter(
    private val drawWholeStack: Boolean,
    private val suffix: String,
    decimals: Int
) : ValueFormatter() {

    private val format = DecimalFormat("###,###,##0" + if (decimals > 0) "." + "0".repeat(decimals) else "")

    // The segments of a stack are labelled bottom to top; this counts where the current stack is.
    private var currentEntry: BarEntry? = null
    private var segment = 0

    override fun getFormattedValue(value: Float): String = format.format(value.toDouble()) + suffix

    override fun getBarStackedLabel(value: Float, stackedEntry: BarEntry?): String {
        if (!drawWholeStack) return getFormattedValue(value)
        val vals = stackedEntry?.yVals ?: return getFormattedValue(value)

        if (stackedEntry !== currentEntry) {
            currentEntry = stackedEntry
            segment = 0
        }
        // Segment values may repeat (e.g. days without rain), so the position decides, not the value.
        if (segment++ < vals.size - 1) return ""
        currentEntry = null
        return getFormattedValue(stackedEntry.y)
    }
}
