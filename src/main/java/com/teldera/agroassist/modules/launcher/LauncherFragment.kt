/*
 * Shows a launch screen with the activity header and footer hidden, refreshes static reference
 * data when the server reports a newer version, and then routes the user onward. onCreateView
 * starts a background coroutine that reads the login flag and registration step from preferences.
 * That coroutine then starts a second one that compares the stored version with the server's and
 * reloads static data if needed. When the second job ends, whether or not its requests failed,
 * navigateToNextScreen picks a destination from the stored user, the login flag and the
 * registration step. For returning users it runs a data sync and a climate sync first, and every
 * navigation is posted to the UI thread.
 */
package com.teldera.agroassist.modules.launcher

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.teldera.agroassist.R
import com.teldera.agroassist.api.ApiClient
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.core.MyApplication
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.SyncViewModel
import com.teldera.agroassist.modules.launcher.enums.RegisterState
import com.teldera.agroassist.modules.launcher.models.AuthViewModel
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.HttpException
import android.content.SharedPreferences

@Suppress("DEPRECATION")
class LauncherFragment : Fragment() {

    private lateinit var viewModel: AuthViewModel
    private lateinit var syncModel: SyncViewModel
    private lateinit var pref: SharedPreferences
    private val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)
    /**
     * Set from a stored ordinal in onCreateView before navigateToNextScreen reads it, and null
     * until then.
     */
    var register_state: RegisterState? = null
    var loggedin = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_launcher, container, false)
        // Without an attached context, the view is returned before any view model, preference or
        // network work is set up.
        val context = context ?: return view
        viewModel = ViewModelProvider(activity!!).get(AuthViewModel::class.java)
        syncModel = ViewModelProvider(activity!!).get(SyncViewModel::class.java)
        pref = PreferenceHelper.newInstance(context)
        activity?.findViewById<ConstraintLayout?>(R.id.header)?.visibility = View.GONE
        activity?.findViewById<LinearLayout?>(R.id.footer)?.visibility = View.GONE

        GlobalScope.launch {
            // Both values are read before the version check is launched, so navigateToNextScreen,
            // which runs only when that check completes, sees them.
            loggedin = pref.getBoolean("loggedin", false)
            // The stored int is used as an index into RegisterState.values(); with nothing stored
            // it falls back to REGISTER_USER's ordinal.
            register_state = RegisterState.values()[pref.getInt("register_state", RegisterState.REGISTER_USER.ordinal)]

            GlobalScope.launch {

                val version = syncModel.getVersion()
                try {
                    val responseOption = apiInterface.getOptions()
                    // Any status other than 200 becomes an HttpException, so the catch below logs
                    // it and the reload is skipped.
                    if (responseOption.code() != 200) throw HttpException(responseOption)
                    val newVersion = responseOption.body()!![0]

                    // Reload the static data only when the server has a newer version
                    if (version == null || version.value.toInt() < newVersion.value.toInt()){
                        // Versions compare as integers: a stored "3" against a server "4" gives 3
                        // < 4, so the data reloads; a missing stored version also reloads.
                        val staticDatas = async {
                            val resp = apiInterface.getStaticData()
                            if (resp.code() != 200) throw HttpException(resp)
                            // The old data is purged only after the fetch returns 200, so a failed
                            // request leaves the current static data in place.
                            syncModel.purgeStaticData()
                            return@async resp.body()
                        }
                        syncModel.loadStaticData(staticDatas.await()!!)
                        // The new version is saved only after loading, so a load that throws
                        // leaves the old version stored and the next launch tries again.
                        syncModel.insert(newVersion)
                    }
                } catch (e: IOException) {
                    Log.e("ERROR", e.message ?: "Unknown host")
                } catch (e: HttpException) {
                    Log.e("ERROR", e.code().toString())
                    Log.e("ERROR", e.message())
                }
            }.invokeOnCompletion {
                // Runs when the job finishes, including after a logged network error, so the user
                // is still routed onward without a connection.
                navigateToNextScreen()
            }
        }

        return view
    }

    fun navigateToNextScreen(){
        val user = viewModel.getUser()
        // Runs on a background job, so each navigation is handed to the main thread.
        if (user == null)
            activity?.runOnUiThread { toInitialFragment() }
        else if(!loggedin && register_state == RegisterState.SET_FIRST_AREA)
            activity?.runOnUiThread { setFirstArea() }
        else if(!loggedin && register_state == RegisterState.SET_FIRST_CROP)
            activity?.runOnUiThread { setFirstCrop() }
        else {
            // Other users get a full sync starting from the stored last_sync time, or from 0 when
            // none is stored; the trailing lambda is passed as its callback.
            syncModel.syncDatas(
                pref.getString("device_id", "")!!,
                pref.getLong("last_sync", 0),
                false,
                apiInterface,
                pref,
                activity ?: return // the no-internet popup needs an activity; none once detached
            ) {
                GlobalScope.launch {
                    syncModel.syncClimateDatas(apiInterface, pref)
                }.invokeOnCompletion {
                    user.let {
                        // Only auto_login equal to 1 skips the login screen; any other value sends
                        // the user there.
                        if(user.auto_login != 1)
                            activity?.runOnUiThread { toLoginFragment() }
                        else {
                            // A user with no email is tracked as login_without_reg and any other
                            // user as login, each with the user id in a JSON string.
                            if(user.email == null) MyApplication.trackerSendEvent("user", "login_without_reg", "{\"user_id\": ${user.id}}", 1)
                            else MyApplication.trackerSendEvent("user", "login", "{\"user_id\": ${user.id}}", 1)
                            activity?.runOnUiThread { toMainFragment() }
                        }
                    }
                }
            }

        }
    }

    private fun toInitialFragment() {
        // Each of these helpers finds the nav controller hosted in the activity and follows one
        // action out of the launcher.
        Navigation.findNavController(activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
            .navigate(R.id.action_launcherFragment_to_initialFragment, null)
    }

    private fun setFirstArea() {
        Navigation.findNavController(activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
            .navigate(R.id.action_launcherFragment_to_areaDataFragment, null)
    }

    private fun setFirstCrop() {
        Navigation.findNavController(activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
            .navigate(R.id.action_launcherFragment_to_cropFragment, null)
    }

    fun toLoginFragment() {
        Navigation.findNavController(activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
            .navigate(R.id.action_launcherFragment_to_loginFragment, null)
    }

    fun toMainFragment() {

        Navigation.findNavController(activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
            .navigate(R.id.action_launcherFragment_to_mainFragment, null)
    }

    companion object {

        /**
         * Returns a new fragment with no arguments.
         */
        fun newInstance(): LauncherFragment {
            return LauncherFragment()
        }
    }
}
