// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.components

/** Text drawn in a corner of the chart; this app only switches it off. */
class Description : ComponentBase() {
    var text: String = ""
}
