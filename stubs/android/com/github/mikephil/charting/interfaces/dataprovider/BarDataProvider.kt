// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.interfaces.dataprovider

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.utils.Transformer

/** What a bar renderer needs from its chart. */
interface BarDataProvider {
    val barData: BarData?
    val isDrawValueAboveBarEnabled: Boolean
    val isDrawBarShadowEnabled: Boolean
    fun getTransformer(axis: YAxis.AxisDependency): Transformer
}
