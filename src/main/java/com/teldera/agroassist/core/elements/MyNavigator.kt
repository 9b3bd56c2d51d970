/*
 * A fragment navigator that stops forward navigation and back-stack pops from leaving a calendar
 * or settings form with unsaved changes. Both overrides first inspect the primary navigation
 * fragment, and drop the request while MainActivity's button_pressed flag is set. When that
 * fragment is MyFormCalendarFragment or MyFormSettingsFragment and reports changed data, an alert
 * is posted to the main looper and the request is refused. The form's show_popup and pause_screen
 * flags carry state between calls: show_popup is cleared once an alert is scheduled, and
 * pause_screen stays true until the alert's callback clears it.
 */
package com.teldera.agroassist.core.elements

import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.core.MyFormCalendarFragment
import com.teldera.agroassist.core.MyFormSettingsFragment
import com.teldera.agroassist.helpers.PopUp

/**
 * The "fragment" name makes this handle the same destination type as the stock FragmentNavigator.
 */
@Navigator.Name("fragment")
class MyNavigator(
    val context: Context,
    private val manager:FragmentManager,
    private val containerId: Int

) : FragmentNavigator(context, manager, containerId) {


    override fun navigate(destination: Destination,
                          args: Bundle?,
                          navOptions: NavOptions?,
                          navigatorExtras: Navigator.Extras?): NavDestination? {
        var fragment: Fragment? = manager.primaryNavigationFragment
        // Returning null reports that no navigation took place.
        if (fragment?.activity is MainActivity && (fragment.activity as MainActivity).button_pressed) return null // if button_pressed then ignore the navigation
        if (fragment is MyFormCalendarFragment) {
            if (fragment.isDataChanged()){
                // The alert is built later on the main thread, after this method has already
                // returned.
                if (fragment.show_popup) Handler(context.mainLooper).post(Runnable {
                    val type=context.getString(R.string.ALERT)
                    val info=context.getString(R.string.error_fields_not_saved)
                    PopUp.popUpError(context,type,info) {
                        fragment.pause_screen=false
                    }
                })
                // Example: with show_popup true and pause_screen false, an alert is posted, the
                // flags become false and true, and navigation is refused. Further calls stay
                // refused while the alert is open. Once its callback sets pause_screen to false,
                // both flags are false and navigation goes through.
                if (fragment.show_popup || fragment.pause_screen) {
                    fragment.show_popup=false
                    fragment.pause_screen=true
                    return null
                }
            }
        } else  if (fragment is MyFormSettingsFragment) {
            if (fragment.isDataChanged()){
                if (fragment.show_popup) Handler(context.mainLooper).post(Runnable {
                    val type=context.getString(R.string.ALERT)
                    val info=context.getString(R.string.error_fields_not_saved)
                    PopUp.popUpError(context,type,info) {
                        fragment.pause_screen=false
                    }
                })
                if (fragment.show_popup || fragment.pause_screen) {
                    fragment.show_popup=false
                    fragment.pause_screen=true
                    return null
                }
            }
        }
        // Reached when no guard refused the request.
        return super.navigate(destination, args, navOptions, navigatorExtras)
    }


    override fun popBackStack(): Boolean {
        var fragment: Fragment? = manager.primaryNavigationFragment
        // Returning false reports that nothing was popped.
        if (fragment?.activity is MainActivity && (fragment?.activity as MainActivity).button_pressed) return false // if button_pressed then ignore the navigation
        if (fragment is MyFormCalendarFragment) {
            if (fragment.isDataChanged()){
                // Here only show_popup blocks the pop, so once it has been cleared a later back
                // press pops even while pause_screen is still true.
                if (fragment.show_popup){
                    fragment.show_popup=false
                    fragment.pause_screen=true
                    Handler(context.mainLooper).post(Runnable {
                        val type=context.getString(R.string.ALERT)
                        val info=context.getString(R.string.error_fields_not_saved)
                        PopUp.popUpError(context,type,info) {
                            fragment.pause_screen=false
                        }
                    })
                    // The alert runs after this false is returned, so the form stays on screen
                    // behind it.
                    return false

                }
            }
        } else if (fragment is MyFormSettingsFragment) {
            if (fragment.isDataChanged()){
                if (fragment.show_popup){
                    fragment.show_popup=false
                    fragment.pause_screen=true
                    Handler(context.mainLooper).post(Runnable {
                        val type=context.getString(R.string.ALERT)
                        val info=context.getString(R.string.error_fields_not_saved)
                        PopUp.popUpError(context,type,info) {
                            fragment.pause_screen=false
                        }
                    })
                    return false

                }
            }
        }
        // Reached when nothing blocked the pop.
        return super.popBackStack()
    }



}
