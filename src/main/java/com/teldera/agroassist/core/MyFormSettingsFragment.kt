/*
 * Base class for settings form screens. inflateButtonBar adds a save/delete bar to a
 * ConstraintLayout, and subclasses define save, isDataChanged and the onClick handling.
 */
package com.teldera.agroassist.core

import android.content.SharedPreferences
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.teldera.agroassist.R
import com.teldera.agroassist.helpers.Keyboard

abstract class MyFormSettingsFragment : Fragment(), View.OnClickListener {

    protected var editItem: Any? = null

    lateinit var pref : SharedPreferences
        protected set

    var show_popup = true

    var pause_screen = false

    protected lateinit var toolbar: View

    /**
     * Also generates a Java overload that leaves out delete_text.
     */
    @JvmOverloads
    protected fun inflateButtonBar(res: Int, parent: ConstraintLayout, under: View, delete_text: String? = null) {

        // Tapping the parent's background hides the keyboard for the under view.
        parent.setOnClickListener { Keyboard.hideKeyboard(parent.context, under) }

        toolbar = layoutInflater.inflate(res, null)
        // The safe calls skip a bar layout that has no delete or save button. Without delete_text,
        // the delete label is set to null.
        toolbar.findViewById<AppCompatButton>(R.id.delete)?.text = delete_text
        toolbar.findViewById<AppCompatButton>(R.id.delete)?.setOnClickListener(this)
        toolbar.findViewById<AppCompatButton>(R.id.save)?.setOnClickListener(this)

        parent.addView(toolbar)
        // The set clones the parent after addView so it includes the toolbar. The toolbar is then
        // pinned below under and to the parent's sides and bottom.
        ConstraintSet().apply {
            clone(parent)
            connect(toolbar.id, ConstraintSet.TOP, under.id, ConstraintSet.BOTTOM, 0)
            connect(toolbar.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
            connect(toolbar.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
            connect(toolbar.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            applyTo(parent)
        }
    }

    abstract fun save(navigate: Boolean, onComplete: () -> Unit)

    abstract fun isDataChanged(): Boolean

    fun navPopBackStack() {
        val navController = Navigation.findNavController(activity!!, com.teldera.agroassist_hu.R.id.nav_host)
        navController.popBackStack()

    }
}
