package com.teldera.agroassist.launcher

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.teldera.agroassist.currentScreen
import org.robolectric.shadows.ShadowDialog

/** The message of the dialog shown last, if it is still showing. */
fun shownMessage(): String? =
    (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** Closes the dialog shown last, as its OK button does. */
fun closeDialog() = (ShadowDialog.getLatestDialog() as Dialog?)?.dismiss()

/** A view of the screen shown now. */
fun <T : View> FragmentActivity.onScreen(id: Int): T = currentScreen()!!.requireView().findViewById(id)

/** Types into a field of the screen shown now, as a user does. */
fun FragmentActivity.type(id: Int, text: String) = onScreen<EditText>(id).setText(text)

/** Taps a view of the screen shown now. */
fun FragmentActivity.tap(id: Int) = onScreen<View>(id).performClick()
