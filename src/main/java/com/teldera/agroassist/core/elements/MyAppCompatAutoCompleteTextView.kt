/*
 * An auto-complete text field that, while the stored "loggedin" flag is true, makes the activity's
 * footer visible again when the Back key is released while the keyboard is up. getActivity finds
 * the hosting activity by unwrapping the view's context.
 */
package com.teldera.agroassist.core.elements

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.teldera.agroassist.R
import com.teldera.agroassist.helpers.PreferenceHelper

class MyAppCompatAutoCompleteTextView : AppCompatAutoCompleteTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Follows baseContext through the ContextWrapper chain until it reaches an Activity, and
     * returns null if the chain ends first.
     */
    private fun getActivity(): Activity? {
        var context = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (PreferenceHelper.newInstance(context).getBoolean("loggedin", false))
            // Only the key release acts, so one Back press shows the footer once.
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getAction() == KeyEvent.ACTION_UP) {
                val activity = getActivity()
                if (null != activity) {
                    val footer = activity.findViewById<LinearLayout>(R.id.footer)
                    if (null != footer) footer.visibility = View.VISIBLE
                }
            }
        // The footer change never consumes the event, so the default handling still decides the
        // result.
        return super.onKeyPreIme(keyCode, event)
    }
}
