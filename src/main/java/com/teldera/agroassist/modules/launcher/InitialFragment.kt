/*
 * Shows the first-launch screen with three choices: log in, register, or continue without an
 * account. Login and registration only navigate to their screens. The without-account path stores
 * a new local user, creates a device id, runs a data sync and then a climate data sync, and on
 * success records the registration step and opens area setup. The activity's button_pressed flag
 * and progress dialog block repeated taps until both syncs finish. Both view models are taken from
 * the activity, so other fragments of the same activity share their state.
 */
package com.teldera.agroassist.modules.launcher

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.api.ApiClient
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.core.MyApplication
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.SyncViewModel
import com.teldera.agroassist.models.Users
import com.teldera.agroassist.modules.calendar.makeGone
import com.teldera.agroassist.modules.calendar.makeVisible
import com.teldera.agroassist.modules.launcher.enums.RegisterState
import com.teldera.agroassist.modules.launcher.models.AuthViewModel
import java.sql.Timestamp
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Az első indításkor megjelenő lapot tartalmazó modul
 */
class InitialFragment : Fragment(), View.OnClickListener {

    /**
     * Set only in onCreateView; onClick relies on them being initialised.
     */
    private lateinit var viewModel: AuthViewModel
    private lateinit var syncModel: SyncViewModel
    private lateinit var pref: SharedPreferences

    /**
     * Built once per fragment instance and passed to both sync calls.
     */
    private val apiInterface: ApiInterface = ApiClient.getClient().create(ApiInterface::class.java)

    companion object {
        fun newInstance() = InitialFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_initial, container, false)
        // Without a context the fields stay uninitialised and no listener is registered, so
        // onClick can never run.
        if (context != null) {
            viewModel = ViewModelProvider(activity!!).get(AuthViewModel::class.java)
            syncModel = ViewModelProvider(activity!!).get(SyncViewModel::class.java)
            pref = PreferenceHelper.newInstance(context!!)

            // Hides the activity's shared header while this screen is shown.
            activity?.findViewById<ConstraintLayout>(R.id.header)?.visibility = View.GONE

            view.findViewById<AppCompatButton>(R.id.login).setOnClickListener(this)
            view.findViewById<AppCompatButton>(R.id.registration).setOnClickListener(this)
            view.findViewById<AppCompatTextView>(R.id.without_account).setOnClickListener(this)

            Log.d("DEBUG", "Initial fragment appeared")
        }
        return view
    }

    override fun onClick(v: View?) {
        // Each branch compares the clicked view's id with the id of a view in this fragment's
        // layout, matching the three listeners registered in onCreateView.
        when (v?.id) {
            requireView().findViewById<AppCompatButton>(R.id.login).id -> toLoginScreen()
            requireView().findViewById<AppCompatButton>(R.id.registration).id -> toRegistrationScreen()
            requireView().findViewById<AppCompatTextView>(R.id.without_account).id ->
                if (!(activity as MainActivity).button_pressed) {
                    (activity as MainActivity).button_pressed = true
                    (activity as MainActivity).processDialog!!.makeVisible()
                    val date = Timestamp(System.currentTimeMillis())
                    // Both timestamps get the same creation time; every other field is null except
                    // the 1.
                    val user = Users(null, null, null, 1, null, date, date, null)

                    // insert returns a job; the device id and sync start only after the insert has
                    // finished.
                    viewModel.insert(user).invokeOnCompletion {
                        val deviceId = UUID.randomUUID().toString()
                        // A fresh random id is stored on every attempt, so a retry overwrites the
                        // previous one.
                        PreferenceHelper.set(pref, "device_id", deviceId)
                        // A last_sync of 0 is used when no sync has been recorded yet.
                        syncModel.syncDatas(deviceId, pref.getLong("last_sync", 0L), true, apiInterface, pref, activity ?: return@invokeOnCompletion) { no_sync -> // the no-internet popup needs an activity; none once detached
                            GlobalScope.launch {
                                // The climate sync runs in its own coroutine, and the completion
                                // handler below runs once it ends.
                                syncModel.syncClimateDatas(apiInterface, pref)
                            }.invokeOnCompletion { activity?.runOnUiThread { // views and navigation on the main thread
                                (activity as MainActivity).button_pressed = false
                                (activity as MainActivity).processDialog!!.makeGone()
                                // no_sync true means the data sync did not happen, so the user
                                // just inserted is removed and a later tap starts again from an
                                // empty table.
                                if (!no_sync) {
                                    // Stores the enum's ordinal, so the saved value depends on the
                                    // order of RegisterState's constants.
                                    PreferenceHelper.set(pref, "register_state", RegisterState.SET_FIRST_AREA.ordinal)
                                    // The payload carries the stored userId, or -1 if none is
                                    // saved.
                                    MyApplication.trackerSendEvent("user",
                                        "login_without_reg",
                                        "{\"user_id\": ${pref.getInt("userId", -1)}}",
                                        1)
                                    setFirstArea()
                                } else {
                                    viewModel.removeUsers()
                                }
                            } }
                        }
                    }
                }
        }
    }

    private fun toLoginScreen() {
        // Navigation uses the activity's nav host, so this fragment must be hosted there.
        val controller = Navigation.findNavController(activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
        controller.navigate(R.id.action_initialFragment_to_loginFragment, null)
    }

    private fun toRegistrationScreen() {
        val controller = Navigation.findNavController(activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
        controller.navigate(R.id.action_initialFragment_to_registrationFragment, null)
    }

    /**
     * Reached only after a successful sync on the without-account path.
     */
    fun setFirstArea() {
        val controller = Navigation.findNavController(activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
        controller.navigate(R.id.action_initialFragment_to_areaDataFragment, null)
    }

}
