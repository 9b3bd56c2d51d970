/*
 * Each call fetches the InputMethodManager from the given context, and nothing is kept between
 * calls.
 */
package com.teldera.agroassist.helpers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 Shows and hides the soft keyboard for a view.
 */
object Keyboard
{
    fun hideKeyboard(context: Context, view: View?)
    {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A null view passes a null token instead of failing here, and flag 0 sets no hide
        // condition.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun showKeyboard(context: Context, view: View)
    {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
