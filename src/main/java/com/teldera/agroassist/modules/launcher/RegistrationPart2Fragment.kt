/*
 * Second registration step: it shows the policy text, and on a register click with the privacy
 * switch on it turns the JSON user from the "new_user" argument into a Users record, stores it
 * through AuthViewModel, gives the device a fresh random id and runs a sync through SyncViewModel.
 * A climate sync follows on a coroutine, and then, on the UI thread, the busy dialog is hidden and
 * the activity's button_pressed flag cleared. The host must be a MainActivity, since clicks cast
 * the activity to it, and onCreateView must have set the lateinit fields before any click.
 */
package com.teldera.agroassist.modules.launcher

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.api.ApiClient
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.core.MyApplication
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.SyncViewModel
import com.teldera.agroassist.models.Users
import com.teldera.agroassist.modules.calendar.makeGone
import com.teldera.agroassist.modules.calendar.makeVisible
import com.teldera.agroassist.modules.launcher.enums.RegisterState
import com.teldera.agroassist.modules.launcher.models.AuthViewModel
import com.google.gson.Gson
import java.sql.Timestamp
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RegistrationPart2Fragment : Fragment(), View.OnClickListener{

    /**
     * Holds the user JSON built by the earlier step; a missing "new_user" argument makes the `!!`
     * in onCreateView throw.
     */
    private lateinit var newUser: String
    private lateinit var viewModel: AuthViewModel
    private lateinit var syncModel: SyncViewModel
    private lateinit var pref: SharedPreferences

    companion object {
        fun newInstance() = RegistrationPart2Fragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_registration_part2, container, false)

        // Without a context the bare view is returned and the lateinit fields stay unset, so a
        // later click on it would throw.
        val context = context ?: return view
        // Both view models are scoped to the activity, so every fragment of that activity asking
        // for them gets the same instances.
        viewModel = ViewModelProvider(activity!!).get(AuthViewModel::class.java)
        syncModel =  ViewModelProvider(activity!!).get(SyncViewModel::class.java)
        pref = PreferenceHelper.newInstance(context)
        newUser = arguments?.getString("new_user")!!


        view.findViewById<WebView>(R.id.registration_policy)?.let {
            val html_string = getString(R.string.html_header_and_body_wrap)
            // The wrapper string acts as a format template, with the policy body put in at its
            // placeholder.
            val formatted_html_string = String.format(html_string, getString(R.string.registration_policy))
            // The asset base URL lets relative references inside the HTML resolve to files in the
            // app's assets folder.
            it.loadDataWithBaseURL("file:///android_asset/", formatted_html_string, "text/html; Content-Type: utf8", "utf8", null)
            // A transparent colour lets the layout background show behind the policy
            // text.
            it.setBackgroundColor(Color.TRANSPARENT)
        }
        view.findViewById<AppCompatButton>(R.id.register).setOnClickListener(this)
        view.findViewById<AppCompatTextView>(R.id.privacy_label).setOnClickListener(this)

        return view
    }

    override fun onClick(v: View?) {
        val id = v?.id

        if (id == requireView().findViewById<AppCompatButton>(R.id.register).id){
            // button_pressed blocks a second registration while one is running; it is set just
            // below and cleared only in the final UI-thread callback.
            if (!(activity as MainActivity).button_pressed){
                if (requireView().findViewById<SwitchCompat>(R.id.privacy).isChecked) {
                    (activity as MainActivity).button_pressed = true
                    (activity as MainActivity).processDialog!!.makeVisible()
                    val date = Timestamp(System.currentTimeMillis())
                    // Gson builds a new Users from the JSON, and created and lastChange then get
                    // the same timestamp.
                    val user = Gson().fromJson(newUser, Users::class.java)
                    user.created = date
                    user.lastChange = date
                    val apiService = ApiClient.getClient().create(ApiInterface::class.java)

                    // Replace any stored user, then register a fresh device id and sync before moving on
                    viewModel.removeUsers()
                    // The callback runs when the insert job finishes, so the device id and sync
                    // come only after the insert has ended.
                    viewModel.insert(user).invokeOnCompletion {
                        val uuid = UUID.randomUUID().toString()
                        PreferenceHelper.set(pref, "device_id", uuid)

                        // last_sync reads as 0 when it was never stored.
                        syncModel.syncDatas(uuid, pref.getLong("last_sync", 0), true, apiService, pref, activity ?: return@invokeOnCompletion){ // the no-internet popup needs an activity; none once detached
                            syncFailed ->
                            GlobalScope.launch {
                                // The climate sync runs whether or not the main sync failed; only
                                // the later branch looks at syncFailed.
                                syncModel.syncClimateDatas(apiService, pref)
                            }.invokeOnCompletion{ activity?.runOnUiThread { // views and navigation on the main thread
                                (activity as MainActivity).button_pressed = false
                                (activity as MainActivity).processDialog!!.makeGone()

                                // On a failed sync the stored user is removed and
                                // register_state is left as is, so navigation stays on this step.
                                if (!syncFailed) {
                                    PreferenceHelper.set(
                                        pref,
                                        "register_state",
                                        RegisterState.SET_FIRST_AREA.ordinal
                                    )
                                    // register_state is saved before navigating, so the stored
                                    // step already points at the area setup.
                                    setFirstArea()
                                }
                                else{
                                    viewModel.removeUsers()
                                }
                            } }
                        }
                    }
                }
                else{
                    // With the switch off nothing is stored and the popup's dismiss callback does
                    // nothing.
                    PopUp.popUpError(
                        context!!,
                        getString(R.string.ERROR),
                        getString(R.string.error_reg_privacy_policy),) {
                    }
                }
            }
        }
        // Each id is checked on its own, so a view matching neither does nothing.
        if (id == requireView().findViewById<AppCompatTextView>(R.id.privacy_label).id){
            toPrivacyPolicy()
        }
    }

    private fun toPrivacyPolicy() {
        Navigation.findNavController(activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
            .navigate(R.id.action_registrationPart2Fragment_to_privacyPolicyFragment, null)
    }

    fun setFirstArea(){
        // userId reads as 0 when unset, and the event is sent only for a positive id, e.g. 42
        // gives the payload {"user_id": 42}.
        val userId = pref.getInt("userId", 0)

        if (userId > 0) {
            MyApplication.trackerSendEvent("user", "registration", "{\"user_id\": $userId}", 1L)
        }

        Navigation.findNavController(activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
            .navigate(R.id.action_registrationPart2Fragment_to_areaDataFragment, null)
    }
}
