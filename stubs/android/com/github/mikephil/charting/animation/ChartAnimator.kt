// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.animation

/** How much of the data is shown (1 = all); this stand-in does not animate, so both phases stay 1. */
open class ChartAnimator {
    val phaseX: Float
        get() = 1f
    val phaseY: Float
        get() = 1f
}
