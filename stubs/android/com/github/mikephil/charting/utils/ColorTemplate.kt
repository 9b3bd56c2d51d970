// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.utils

import android.graphics.Color

object ColorTemplate {
    /** The colour written as "#rrggbb" (the leading # may be left off). */
    @JvmStatic
    fun rgb(hex: String): Int {
        val value = hex.removePrefix("#").toLong(16).toInt()
        return Color.rgb((value shr 16) and 0xFF, (value shr 8) and 0xFF, value and 0xFF)
    }
}
