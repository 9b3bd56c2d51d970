// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry here).
package com.github.mikephil.charting.components

import com.github.mikephil.charting.utils.Utils

/** The list of colour forms with labels naming the data sets (or stack segments). */
class Legend : ComponentBase() {

    enum class LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    enum class LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    enum class LegendOrientation { HORIZONTAL, VERTICAL }
    enum class LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private var mVerticalAlignment = LegendVerticalAlignment.BOTTOM
    private var mHorizontalAlignment = LegendHorizontalAlignment.LEFT
    private var mOrientation = LegendOrientation.HORIZONTAL
    private var mDrawInside = false
    private var mForm = LegendForm.SQUARE
    /**
     * Form size and spaces are kept in px, so their getters return px. MPAndroidChart's Legend
     * keeps the dp values as given, returns them in dp, and converts them only when drawing.
     */
    private var mFormSize = Utils.convertDpToPixel(8f)
    private var mFormToTextSpace = Utils.convertDpToPixel(5f)
    private var mXEntrySpace = Utils.convertDpToPixel(6f)
    private var mYEntrySpace = 0f

    init {
        setXOffset(5f)
        setYOffset(3f)
    }

    val verticalAlignment: LegendVerticalAlignment
        get() = mVerticalAlignment

    fun setVerticalAlignment(value: LegendVerticalAlignment) {
        mVerticalAlignment = value
    }

    val horizontalAlignment: LegendHorizontalAlignment
        get() = mHorizontalAlignment

    fun setHorizontalAlignment(value: LegendHorizontalAlignment) {
        mHorizontalAlignment = value
    }

    val orientation: LegendOrientation
        get() = mOrientation

    fun setOrientation(value: LegendOrientation) {
        mOrientation = value
    }

    /** Whether the legend is drawn over the content instead of beside it. */
    val isDrawInsideEnabled: Boolean
        get() = mDrawInside

    fun setDrawInside(value: Boolean) {
        mDrawInside = value
    }

    val form: LegendForm
        get() = mForm

    fun setForm(value: LegendForm) {
        mForm = value
    }

    /** Sizes and spaces in px; the setters take dp. */
    val formSize: Float
        get() = mFormSize

    fun setFormSize(size: Float) {
        mFormSize = Utils.convertDpToPixel(size)
    }

    val formToTextSpace: Float
        get() = mFormToTextSpace

    fun setFormToTextSpace(space: Float) {
        mFormToTextSpace = Utils.convertDpToPixel(space)
    }

    val xEntrySpace: Float
        get() = mXEntrySpace

    fun setXEntrySpace(space: Float) {
        mXEntrySpace = Utils.convertDpToPixel(space)
    }

    val yEntrySpace: Float
        get() = mYEntrySpace

    fun setYEntrySpace(space: Float) {
        mYEntrySpace = Utils.convertDpToPixel(space)
    }
}
