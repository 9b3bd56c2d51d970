/*
 * Builds and shows the app's dialogs and busy indicators through static helpers on the companion
 * object. The four message helpers configure an AlertDialog.Builder and post show() to the main
 * looper, so they return at once and may be called from any thread; their callbacks run only when
 * the user taps OK or picks an item. getDefaultDialog shows its dialog immediately, so it needs
 * the UI thread. The two getProcessDialog overloads attach a busy view to the given parent, hide
 * it, and hand it back so the caller toggles its visibility.
 */
package com.teldera.agroassist.helpers

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.teldera.agroassist.R

/**
 * Abstract and holding only companion members, so it is used as PopUp.popUpError(...) rather than
 * constructed.
 */
abstract class PopUp
{
    companion object
    {
        /**
         * Pops up a simple alert dialog with a (mandatory) message and an optional title.
         */
        fun popUpError(context: Context, title: String?, msg: String, onClick: () -> Unit)
        {
            val alertDialogBuilder = AlertDialog.Builder(context)

            if (title != null)
                alertDialogBuilder.setTitle(title)
            alertDialogBuilder.setMessage(msg)
            // The builder keeps its default cancelable setting here, so a back press or outside
            // tap closes the dialog without calling onClick.
            alertDialogBuilder.setPositiveButton(R.string.OK) { dialogInterface, i ->
                dialogInterface.dismiss()
                onClick()
            }
            // Posting to the main looper lets background threads call this. The dialog appears on
            // a later loop pass, after this method has returned.
            Handler(Looper.getMainLooper())
                .post {
                    alertDialogBuilder.show()
                }
        }
        /**
         * Pops up a simple alert dialog with a (mandatory) text and an optional title.
         */
        fun popUpText(context: Context, title: String?, text: String, onClick: () -> Unit)
        {
            val alertDialogBuilder = AlertDialog.Builder(context)

            if (title != null)
                alertDialogBuilder.setTitle(title)
            alertDialogBuilder.setMessage(text)
            // Non-cancelable, so the OK button is the only way the user can close it, and every
            // user dismissal reaches onClick.
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setPositiveButton(R.string.OK) { dialogInterface, i ->
                dialogInterface.dismiss()
                onClick()
            }
            Handler(Looper.getMainLooper())
                .post {
                    alertDialogBuilder.show()
                }
        }

        /**
         * Creates a non-cancelable alert dialog for a notification message.
         *
         * @param context - The context of the application.
         * @param message - The message to be conveyed to the user.
         * @param hiddenMessage - If not null, not empty and not "none", a 'CANCEL' option is added.
         * @param onClick - The action to be performed when the 'OK' option is clicked.
         */
        fun popUpPush(context: Context, message: String?, hiddenMessage: String?,
                      onClick: () -> Unit)
        {
            val alertDialogBuilder = AlertDialog.Builder(context)
            alertDialogBuilder.setMessage(message)
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setPositiveButton(R.string.OK, { dialogInterface, i ->
                dialogInterface.dismiss()
                onClick()
            })
            // hiddenMessage is never displayed; it only decides whether a CANCEL button is added.
            // For example, "none" or "" gives OK alone, while "details" adds CANCEL, whose null
            // listener just closes the dialog without calling onClick.
            if (hiddenMessage != null && hiddenMessage.isNotEmpty()
                && hiddenMessage != "none")
                alertDialogBuilder.setNegativeButton(R.string.CANCEL, null)

            Handler(Looper.getMainLooper()).post { alertDialogBuilder.show() }
        }

        /**
         * Offers for the user to pick an item from a list.
         * 'onClick' receives the position of the selected item.
         */
        fun listPopUp(context: Context, title: String?, items: ArrayAdapter<String>,
                      cancellable: Boolean, onClick: (Int) -> Unit)
        {
            val alertDialogBuilder = AlertDialog.Builder(context)

            if (title != null)
                alertDialogBuilder.setTitle(title)
            alertDialogBuilder.setCancelable(cancellable)
            // i is the adapter position of the tapped row, so tapping the third row calls
            // onClick(2). When cancellable is false, picking an item is the only way out.
            alertDialogBuilder.setAdapter(items, { dialogInterface, i ->
                dialogInterface.dismiss()
                onClick(i)
            })
            Handler(Looper.getMainLooper())
                .post {
                    alertDialogBuilder.show()
                }
        }

        // One value serves both as the image's background color and as the window's ColorDrawable.
        private val DEFAULT_BACKGROUND: Int = 0
        private val DEFAULT_CANCELABLE: Boolean = true

        // Shows an image-only dialog for the drawable resId. show() is called directly rather than
        // posted, so this must run on the main thread. Nothing is returned, so only the user can
        // close the dialog, by cancelling it.
        fun getDefaultDialog(context: Context, resId: Int)
        {
            val alertDialogBuilder = AlertDialog.Builder(context)
            val inflater: LayoutInflater
                             = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                                        as LayoutInflater
            val view = inflater.inflate(R.layout.popup, null)

            // The non-null cast throws if R.layout.popup has no info_image view.
            val image = view?.findViewById<ImageView>(R.id.info_image) as ImageView
            image.setImageResource(resId)
            image.setBackgroundColor(DEFAULT_BACKGROUND)

            alertDialogBuilder.setCancelable(DEFAULT_CANCELABLE)
            val alertDialog = alertDialogBuilder.show()
            // Must come after show(), because AlertDialog installs its own layout when first
            // created, and that would replace a view set earlier.
            alertDialog.setContentView(view)
            alertDialog.window?.let{
                it.setBackgroundDrawable(ColorDrawable(DEFAULT_BACKGROUND))
            }
        }

        /*  Dialog box to inform the user that something is being processed.
            The dialog box must me manually removed.
         */
        fun getProcessDialog(context: Context, parent: RelativeLayout): ProgressBar
        {
            var progressBar
                    = ProgressBar(context, null, android.R.attr.progressBarStyleLargeInverse)
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            progressBar.layoutParams = params
            progressBar.id = View.generateViewId()
            // The large elevation from Common.dpToPx(context, 999) lifts the bar above sibling
            // views with lower elevation.
            progressBar.elevation = Common.dpToPx(context, 999).toFloat()
            parent.addView(progressBar)
            // The bar is added hidden; the caller sets it VISIBLE during work and hides or removes
            // it afterwards. Each call adds a new bar to parent.
            progressBar.visibility = View.GONE
            return progressBar
        }

        fun getProcessDialog(context: Context, parent: androidx.constraintlayout.widget.ConstraintLayout): View
        {
            val inflater: LayoutInflater
                    = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialog = inflater.inflate(R.layout.process_dialog, null)
            // The view has to be a child of parent before applyTo, since applyTo only updates
            // existing children.
            parent.addView(dialog)

            val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
            // Cloning copies the constraints of every current child, so applyTo keeps them instead
            // of resetting them. The connections use dialog.id, so the root of process_dialog
            // needs an id.
            constraintSet.clone(parent)
            // Pinning all four edges to the parent with zero margin centers the view, or stretches
            // it, depending on its own size settings.
            constraintSet.connect(dialog.id, androidx.constraintlayout.widget.ConstraintSet.TOP,
                androidx.constraintlayout.widget.ConstraintSet.PARENT_ID,
                androidx.constraintlayout.widget.ConstraintSet.TOP, 0)
            constraintSet.connect(dialog.id,
                androidx.constraintlayout.widget.ConstraintSet.LEFT,
                androidx.constraintlayout.widget.ConstraintSet.PARENT_ID,
                androidx.constraintlayout.widget.ConstraintSet.LEFT, 0)
            constraintSet.connect(dialog.id,
                androidx.constraintlayout.widget.ConstraintSet.RIGHT,
                androidx.constraintlayout.widget.ConstraintSet.PARENT_ID,
                androidx.constraintlayout.widget.ConstraintSet.RIGHT, 0)
            constraintSet.connect(dialog.id,
                androidx.constraintlayout.widget.ConstraintSet.BOTTOM,
                androidx.constraintlayout.widget.ConstraintSet.PARENT_ID,
                androidx.constraintlayout.widget.ConstraintSet.BOTTOM, 0)
            constraintSet.applyTo(parent)
            dialog.visibility = View.GONE

            return dialog
        }
    }
}
