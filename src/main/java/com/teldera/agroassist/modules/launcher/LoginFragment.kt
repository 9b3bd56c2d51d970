/*
 * Shows the login form and signs the user in along one of two paths, chosen by the "loggedin"
 * preference flag. On a first login, the email and hashed password go to the API; the returned
 * user is stored, a device id is created, and the data and climate syncs run before the app
 * navigates to the main screen. On later logins, the entered password is hashed and checked
 * against the stored user, with no network call. MainActivity's button_pressed flag and
 * processDialog are shared across these paths, and each outcome resets them. onCreateView must run
 * before the click and resume handlers, because it assigns the lateinit preferences and view
 * models.
 */
package com.teldera.agroassist.modules.launcher

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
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
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.helpers.Keyboard
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.helpers.PreferenceHelper.set
import com.teldera.agroassist.models.SyncViewModel
import com.teldera.agroassist.models.Users
import com.teldera.agroassist.modules.calendar.makeGone
import com.teldera.agroassist.modules.calendar.makeVisible
import com.teldera.agroassist.modules.launcher.models.AuthViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.IOException
import java.sql.Timestamp
import java.util.UUID

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.HttpException

class LoginFragment : Fragment(), View.OnClickListener {
    /**
     * Both view models come from the activity's ViewModelProvider, so other fragments of the same
     * activity share them.
     */
    private lateinit var viewModel: AuthViewModel
    private lateinit var syncModel: SyncViewModel
    /**
     * This is assigned only inside onCreateView's context block. onClick, authUser, toMain and
     * onResume all read it.
     */
    private lateinit var pref: SharedPreferences

    /**
     * This is created once, when the fragment is constructed. The same instance is used for login
     * and handed to both sync calls.
     */
    val apiInterface =
        ApiClient.getClient().create(ApiInterface::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_login, container, false)

        // If the fragment has no context yet, none of the listeners below are set and the returned
        // view stays inert.
        context?.let {
            viewModel = ViewModelProvider(activity!!).get(AuthViewModel::class.java)
            syncModel = ViewModelProvider(activity!!).get(SyncViewModel::class.java)

            pref = PreferenceHelper.newInstance(it)

            // After a 900 ms delay, a hidden header is set to alpha 0 and shifted 50 dp up before
            // being shown. The animation then runs only when alpha is 0, so a header that is
            // already visible at alpha 1 is not animated again.
            Handler().postDelayed({
                activity?.findViewById<ConstraintLayout>(R.id.header)?.let { head ->
                    if (head.visibility != View.VISIBLE) {
                        head.alpha = 0f
                        head.translationY = Common.dpToPx(it, -50).toFloat()
                    }

                    head.visibility = View.VISIBLE

                    if (head.alpha == 0f) {
                        head.animate().alpha(1f).translationY(0f)
                    }
                }
            }, 900)

            // A returning user signs in with the stored account, so the email field is hidden. The
            // forgotten-password link is also hidden when that account has a null or blank email.
            if (pref.getBoolean("loggedin", false)) {
                val email = rootView.findViewById<AppCompatEditText>(R.id.email)
                email.visibility = View.GONE

                viewModel.getUser()!!.let { user ->
                    if (user.email == null || user.email!!.isBlank()) {
                        rootView.findViewById<AppCompatTextView>(R.id.btn_forgotten)?.visibility = View.GONE
                    }
                }
            }

            val form = rootView.findViewById<ConstraintLayout>(R.id.form)
            // A tap on the form background falls through to the last branch of onClick, which
            // hides the keyboard.
            form.setOnClickListener(this)

            val login = rootView.findViewById<AppCompatButton>(R.id.login)
            login.setOnClickListener(this)

            val forgotten = rootView.findViewById<AppCompatTextView>(R.id.btn_forgotten)
            forgotten.setOnClickListener(this)
        }

        return rootView
    }

    override fun onClick(v: View?) {
        if (v?.id == view!!.findViewById<AppCompatTextView>(R.id.btn_forgotten).id) {
            val url = "https://www.fieldhelper.example/lostpass"
            val openURL = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (openURL.resolveActivity(activity!!.packageManager) != null) {
                startActivity(openURL)
            }
        } else if (v?.id == view!!.findViewById<AppCompatButton>(R.id.login).id) {
            // While the flag is true, further taps do nothing. Each result handler and authUser
            // set it back to false.
            if (!(activity as MainActivity).button_pressed) {
                if (!pref.getBoolean("loggedin", false)) {
                    // The email is only required on a first login, since the returning path never
                    // reads it.
                    if (view!!.findViewById<AppCompatEditText>(R.id.email).text!!.isEmpty()) {
                        PopUp.popUpError(context!!, getString(R.string.ERROR), getString(R.string.error_login_email)) {}
                        return
                    }
                }

                if (view!!.findViewById<AppCompatEditText>(R.id.password).text!!.isEmpty()) {
                    PopUp.popUpError(context!!, getString(R.string.ERROR), getString(R.string.error_login_password)) {}
                    return
                }

                (activity as MainActivity).button_pressed = true
                (activity as MainActivity).processDialog!!.makeVisible()

                if (!pref.getBoolean("loggedin", false)) {
                    GlobalScope.launch {
                        try {
                            val data = apiInterface.login(
                                view!!.findViewById<AppCompatEditText>(R.id.email).text.toString(),
                                Common.hash("MD5", view!!.findViewById<AppCompatEditText>(R.id.password).text.toString())
                            )

                            // A 200 response uses the first element of the body as the user. A 404
                            // becomes Resources.NotFoundException so it gets the "user not found"
                            // message. Any other code becomes HttpException.
                            when (data.code()) {
                                200 -> {
                                    with(FirebaseCrashlytics.getInstance()) {
                                        setCustomKey("user", data.body()!!.get(0).toString())
                                        log(data.body()!!.get(0).toString())
                                        authUser(data.body()!!.get(0))
                                    }
                                }

                                404 -> throw Resources.NotFoundException(data.message())
                                else -> throw HttpException(data)
                            }

                        } catch (e: Resources.NotFoundException) {
                            Log.e("ERROR", "User not found")
                            Log.e("ERROR", e.message ?: "User not found")

                            // All three catch blocks reset the press flag and hide the dialog on
                            // the main thread, then show an error popup.
                            activity?.runOnUiThread { // views on the main thread
                            (activity as MainActivity).button_pressed = false
                            (activity as MainActivity).processDialog!!.makeGone()
                            PopUp.popUpError(context!!, getString(R.string.ERROR), getString(R.string.error_login)) {}
                            }
                        } catch (e: HttpException) {
                            Log.e("ERROR", "HttpException")
                            Log.e("ERROR", e.code().toString())
                            Log.e("ERROR", e.message())

                            activity?.runOnUiThread { // views on the main thread
                            (activity as MainActivity).button_pressed = false
                            (activity as MainActivity).processDialog!!.makeGone()
                            // Only this popup closes the activity when it is dismissed.
                            PopUp.popUpError(context!!, getString(R.string.ERROR), getString(R.string.error_login_no_internet)) { activity?.finish() }
                            }
                        } catch (e: IOException) { // no host, or a server that does not answer
                            Log.e("ERROR", e.message ?: "Unknown host")

                            activity?.runOnUiThread { // views on the main thread
                            (activity as MainActivity).button_pressed = false
                            (activity as MainActivity).processDialog!!.makeGone()
                            PopUp.popUpError(context!!, getString(R.string.ERROR), getString(R.string.error_login_no_internet)) {}
                            }
                        }
                    }
                } else {
                    // Returning users skip the network, and authUser takes its password-check
                    // branch.
                    authUser(viewModel.getUser()!!)
                }
            }
        } else {
            v!!.context.let { ctx -> Keyboard.hideKeyboard(ctx, v) }
        }
    }

    private fun authUser(user: Users) {
        if (!pref.getBoolean("loggedin", false)) {
            // On a new login, created and lastChange get the same timestamp.
            val time = Timestamp(System.currentTimeMillis())
            user.created = time
            user.lastChange = time

            viewModel.removeUsers()
            // The sync is started from the insert job's completion handler, so it always runs
            // after the insert has finished.
            viewModel.insert(user).invokeOnCompletion {
                // Each fresh login stores a new random device id, which is then passed to the data
                // sync.
                UUID.randomUUID().toString().let { device_id ->
                    pref.set("device_id", device_id)

                    // A last_sync of 0 is the default when no sync time has been stored.
                    syncModel.syncDatas(
                        device_id,
                        pref.getLong("last_sync", 0),
                        true,
                        apiInterface,
                        pref,
                        activity ?: return@invokeOnCompletion // the no-internet popup needs an activity; none once detached
                    ) { syncFailed ->
                        GlobalScope.launch {
                            // The climate sync runs whether the data sync failed or not. Only
                            // navigation depends on syncFailed, so a failed sync leaves the user
                            // on this screen with the button enabled again.
                            syncModel.syncClimateDatas(apiInterface, pref)
                        }.invokeOnCompletion { activity?.runOnUiThread { // views and navigation on the main thread
                            (activity as MainActivity).button_pressed = false
                            (activity as MainActivity).processDialog!!.makeGone()

                            if (!syncFailed) {
                                toMain()
                            }
                        } }
                    }
                }
            }
        } else {
            (activity as MainActivity).button_pressed = false
            (activity as MainActivity).processDialog!!.makeGone()

            // Already logged in: check the entered password against the stored hash
            val pass = Common.hash("MD5", view!!.findViewById<AppCompatEditText>(R.id.password).text.toString())
            // The stored password is uppercased before the comparison, while the fresh hash is
            // compared as returned.
            val local_pass = user.password.toString().uppercase()

            // On a mismatch the user stays here, and the button flag has already been reset above.
            if (pass != local_pass) {
                PopUp.popUpError(context!!, getString(R.string.ERROR), getString(R.string.error_login_password_match)) {}
                return
            }

            toMain()
        }
    }

    /**
     * Shared final step of both login paths. It hides the keyboard, optionally logs a tracking
     * event, sets the flag and navigates.
     */
    fun toMain() {
        Keyboard.hideKeyboard(
            context!!,
            view!!.findViewById<AppCompatButton>(R.id.login)
        )

        // The login event is sent only for a stored userId above 0. The default of 0 means nothing
        // is sent.
        pref.getInt("userId", 0).let { if (it > 0) {
            MyApplication.trackerSendEvent("user", "login", "{\"user_id\": $it}", 1L)
        } }
        // Login completed: from now on the launcher leads to the main screen (or the lock screen).
        pref.set("loggedin", true)

        // The flag is written before navigating, so every later visit to this fragment takes the
        // returning-user path.
        Navigation.findNavController(activity!!, com.teldera.agroassist_hu.R.id.nav_host).navigate(R.id.action_loginFragment_to_mainFragment)
    }

    override fun onResume() {
        super.onResume()
        // For returning users, the activity's back button is hidden each time the fragment
        // resumes.
        if (pref.getBoolean("loggedin", false)) {
            activity?.findViewById<ImageView>(R.id.btn_back)?.let { it.visibility = View.INVISIBLE }
        }
    }

    companion object {
        fun newInstance() = LoginFragment()
    }
}
