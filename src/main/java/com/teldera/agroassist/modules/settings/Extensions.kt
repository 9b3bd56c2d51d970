/*
 * Wires click and focus behaviour into every button and autocomplete field under a view tree by
 * walking it recursively. Buttons send clicks to the given target. Autocomplete fields hide the
 * activity's footer when tapped. For a logged-in user, they also toggle the footer and the soft
 * keyboard as their focus changes. The target must be a Fragment that also implements
 * View.OnClickListener.
 */
package com.teldera.agroassist.modules.settings

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.teldera.agroassist.R
import com.teldera.agroassist.helpers.Keyboard
import com.teldera.agroassist.helpers.PreferenceHelper

fun initFieldsAndButtons(target: Any, view: ViewGroup) {
    for (index in 0..view.childCount) {
        val viewitem = view.getChildAt(index)
        if (viewitem is AppCompatButton) {
            viewitem.isFocusableInTouchMode = false
            // The target is cast on each button found, so a target that is not a
            // View.OnClickListener throws ClassCastException here.
            viewitem.setOnClickListener(target as View.OnClickListener)
        } else if (viewitem is AppCompatAutoCompleteTextView) {
            viewitem.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Any tap hides the footer, whatever the login state. The fragment must be
                    // attached to an activity when the click happens, or the !! throws.
                    val footer: LinearLayout = (target as Fragment).activity!!.findViewById(R.id.footer)
                    footer.visibility = View.GONE
                }
            })
            viewitem.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    // Focus changes only affect the footer and keyboard when the "loggedin"
                    // preference is true; otherwise the listener does nothing.
                    if (PreferenceHelper.newInstance(viewitem.context)
                            .getBoolean("loggedin", false)
                    ) {
                        val footer: LinearLayout = (target as Fragment).activity!!.findViewById(R.id.footer)
                        // Losing focus restores the footer and hides the keyboard. Gaining focus
                        // does the reverse.
                        if (!hasFocus) {
                            footer.visibility = View.VISIBLE
                            Keyboard.hideKeyboard(viewitem.context, view)
                        } else {
                            footer.visibility = View.GONE
                            Keyboard.showKeyboard(viewitem.context, view)
                        }
                    }
                }
            })
        } else if (viewitem is ViewGroup) {
            // Recursion reaches buttons and fields nested at any depth; empty groups are skipped.
            if (viewitem.childCount > 0) {
                initFieldsAndButtons(target, viewitem)
            }
        }
    }
}
