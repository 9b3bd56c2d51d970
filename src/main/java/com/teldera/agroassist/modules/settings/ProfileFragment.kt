/*
 * Settings screen where the user switches auto-login and sets a new password. onCreateView takes
 * the view models from the activity, reads the current user and fills the checkbox. onClick checks
 * the form when the toolbar save button is tapped, then calls save. The activity's button_pressed
 * flag and process dialog stay set until the sync callback in save clears them and returns to the
 * previous screen. isDataChanged compares the form with the stored user.
 */
package com.teldera.agroassist.modules.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.api.ApiClient
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.core.MyFormSettingsFragment
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.helpers.Keyboard
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.SyncViewModel
import com.teldera.agroassist.models.Users
import com.teldera.agroassist.modules.calendar.makeGone
import com.teldera.agroassist.modules.calendar.makeVisible
import com.teldera.agroassist.modules.settings.models.SettingsViewModel

import java.sql.Timestamp

import kotlinx.android.synthetic.main.fragment_profile.view.*
import kotlinx.android.synthetic.main.toolbar_new_item.view.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
    ****************************************************************
    Change autologin settings and password.

 */
class ProfileFragment : MyFormSettingsFragment(), View.OnClickListener {

    /**
     * Both models are scoped to the activity, so they share their state with other fragments of
     * the same activity.
     */
    private lateinit var viewModel : SettingsViewModel
    protected lateinit var syncModel : SyncViewModel

    /**
     * Built once per fragment instance and passed to syncDatas in save.
     */
    val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)

    companion object {
        fun newInstance() = ProfileFragment()
    }

    /**
     * Assigned in onCreateView; isDataChanged and save read it, so calling them before the view is
     * created throws UninitializedPropertyAccessException.
     */
    private lateinit var user: Users

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_profile, container, false)

        // data viewModels
        context?.run {
            viewModel = ViewModelProvider(activity!!).get(SettingsViewModel::class.java)
            syncModel = ViewModelProvider(activity!!).get(SyncViewModel::class.java)

            // Preference Helper
            pref = PreferenceHelper.newInstance(this)

            // Taps on the form background reach onClick's else branch, which only hides the
            // keyboard.
            view.form.setOnClickListener(this@ProfileFragment)

            // Add the button bar
            inflateButtonBar(R.layout.toolbar_new_item, view.form, view.label_autologin)

            // Qualified, since inside this Context block a bare "user" means Context.getUser().
            this@ProfileFragment.user = viewModel.getUser()!!
            // auto_login is stored as an int, where 1 means enabled and any other value leaves the
            // box unchecked.
            view.autologin.isChecked = this@ProfileFragment.user.auto_login == 1
        }

        return view
    }

    /* **************************************************************************************************
        Change Settings Values
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            // The save view comes from the button bar that inflateButtonBar added in onCreateView.
            toolbar.save?.id -> {

                Keyboard.hideKeyboard(v!!.context, v)

                // A password is required only when auto-login is off. For example, an unchecked
                // box with an empty field shows the error, and nothing is saved.
                if (!requireView().autologin.isChecked && requireView().password.text!!.isEmpty()) {
                    PopUp.popUpError(v.context, getString(R.string.ERROR), getString(R.string.error_login_password)) {}
                    return
                }

                // Two empty fields count as matching, so with auto-login on the user can save
                // without changing the password.
                if (requireView().password.text.toString() != requireView().password_again.text.toString()) {
                    PopUp.popUpError(v.context, getString(R.string.ERROR), getString(R.string.error_reg_password_match)) {}
                    return
                }

                // Blocks a second save while one is running; the flag is reset only in save's sync
                // callback.
                if (!(activity as MainActivity).button_pressed) {

                    (activity as MainActivity).button_pressed = true
                    (activity as MainActivity).processDialog!!.makeVisible()

                    // The navigate argument and the callback are unused here, because save pops
                    // the back stack itself.
                    save(false) { }
                }

            }
            else -> v?.run { Keyboard.hideKeyboard(this.context, this) }
        }
    }

    /* **************************************************************************************************
        Database
     */
    /* *****************************************************
        Check if any of the data have been changed

        @return -> true = changed   false = not changed
     */
    override fun isDataChanged(): Boolean {
        // Each check below ORs into ret, so any one difference returns true.
        var ret = false
        var autoLogin = if (requireView().autologin.isChecked) 1 else 0

        ret = autoLogin != user.auto_login || ret
        // A non-blank entry counts as a change only when its MD5 hash differs from the stored
        // hash; retyping the current password gives false.
        ret = !requireView().password.text!!.isBlank() && user.password != Common.hash( "MD5", requireView().password.text!!.toString())|| ret
        ret = !requireView().password_again.text!!.isBlank() && user.password != Common.hash( "MD5", requireView().password_again.text!!.toString())|| ret

        return ret
    }

    /* *****************************************************
        Update the data
     */
    override fun save(navigate : Boolean, onComplete: () -> Unit)
    {
        user.auto_login = if (requireView().autologin.isChecked) 1 else 0
        // A blank field keeps the existing hash; otherwise the MD5 hash of the typed text replaces
        // it.
        user.password = if (requireView().password.text!!.isBlank()) user.password else Common.hash( "MD5", requireView().password.text.toString())
        user.lastChange = Timestamp(System.currentTimeMillis())

        // The user is written locally before the sync starts, so the sync runs after the update
        // has been requested.
        viewModel.update(user)

        // sync data
        GlobalScope.launch {

            // If nothing is stored, the device id falls back to "" and the last sync time to 0.
            val devID = pref.getString("device_id", "")!!
            val lastSync = pref.getLong("last_sync", 0)

            syncModel.syncDatas(devID, lastSync, false, apiInterface, pref) {
                // The sync calls back on its own thread; the views are touched on the main thread.
                Handler(Looper.getMainLooper()).post {

                    (activity as MainActivity).button_pressed = false
                    (activity as MainActivity).processDialog!!.makeGone()

                    // Navigate back to the main settings
                    val navController = NavHostFragment.findNavController(this@ProfileFragment)

                    // The success popup appears only when a password was typed, and the screen
                    // closes when it is dismissed; otherwise the screen closes straight away.
                    if (!requireView().password.text!!.isBlank()) {
                        PopUp.popUpText(context!!, "", getString(R.string.success_save)) {

                            navController.popBackStack()
                        }
                    }
                    else {

                        navController.popBackStack()
                    }
                }
            }
        }
    }
    /* *****************************************************
    *
        End Database
    * **************************************************************************************************/
}
