package com.teldera.agroassist.core

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.teldera.agroassist.R
import com.teldera.agroassist.enums.ActionButtonType
import com.teldera.agroassist.enums.BackButtonType
import com.teldera.agroassist.enums.PageTitleColor
import com.teldera.agroassist.helpers.PreferenceHelper

/**
 * Follows the screens of the nav host: each one is tracked as a Firebase Analytics screen view and a
 * timed Flurry screen event, and the activity's header (page title, back and action button) and
 * footer are reset for it before the screen's own code adjusts them in onResume. Fragments nested
 * in a screen (pager pages) are left alone.
 */
class MyFragmentLifecycleCallbacks(private val app: MyApplication) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        if (f.parentFragment !is NavHostFragment) return
        val activity = f.activity ?: return

        // The launcher module's screens show and hide the header themselves. Every other screen has
        // the header, and the footer once the user is logged in.
        if (!f.javaClass.name.startsWith(LAUNCHER_PACKAGE)) {
            activity.findViewById<ConstraintLayout>(R.id.header)?.visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.footer)?.visibility =
                if (PreferenceHelper.newInstance(app).getBoolean("loggedin", false)) View.VISIBLE else View.GONE
        }

        // The default title is the destination's label; back is offered while there is something to pop.
        setHeader(
            activity,
            NavHostFragment.findNavController(f).currentDestination?.label,
            PageTitleColor.HEADLINE,
            if (f.parentFragmentManager.backStackEntryCount > 0) BackButtonType.BACK_ARROW else BackButtonType.NONE,
            ActionButtonType.NONE
        )
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (f.parentFragment !is NavHostFragment) return
        // Firebase Analytics and Flurry both get the screen, as ChartActivity logs its screens.
        MyApplication.analytics.logEvent("screen_view", Bundle().apply { putString("screen_name", f.javaClass.simpleName) })
        MyApplication.flurryScreenView(f.javaClass.simpleName)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        if (f.parentFragment is NavHostFragment) MyApplication.flurryEndScreenView()
    }

    private fun setHeader(activity: Activity, title: CharSequence?, titleColor: PageTitleColor,
                          backButton: BackButtonType, actionButton: ActionButtonType) {
        activity.findViewById<AppCompatTextView>(R.id.pagetitle)?.let {
            it.text = title
            it.setTextColor(ContextCompat.getColor(activity, titleColor.res_id))
        }
        // NONE buttons stay INVISIBLE, so the title keeps its place.
        activity.findViewById<ImageView>(R.id.btn_back)?.let {
            if (backButton == BackButtonType.NONE) {
                it.visibility = View.INVISIBLE
            } else {
                it.setImageResource(backButton.res_id)
                it.visibility = View.VISIBLE
            }
            // Goes through MainActivity.onBackPressed, so its rules (and the nav host) decide.
            it.setOnClickListener { activity.onBackPressed() }
        }
        activity.findViewById<ImageView>(R.id.btn_action)?.let {
            if (actionButton == ActionButtonType.NONE) {
                it.visibility = View.INVISIBLE
            } else {
                it.setImageResource(actionButton.res_id)
                it.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val LAUNCHER_PACKAGE = "com.teldera.agroassist.modules.launcher."
    }
}
