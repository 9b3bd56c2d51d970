/*
 * Handles the first registration step: it checks the entered email and passwords, asks the server
 * whether the email is taken, and if it is free, passes the new user to the next screen.
 * onCreateView wires the next button and the form background to onClick. onClick validates in a
 * fixed order (email, non-empty password, matching passwords) and then starts the server check in
 * the view lifecycle scope. The activity's button_pressed flag and processDialog are shared state:
 * both are set before the request and reset on every outcome path. toRegistrationPart2 runs only
 * after a 404 answer.
 */
package com.teldera.agroassist.modules.launcher

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.api.ApiClient
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.helpers.Keyboard
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.models.Users
import com.teldera.agroassist.modules.calendar.makeGone
import com.teldera.agroassist.modules.calendar.makeVisible
import com.google.gson.Gson
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException
import java.sql.Timestamp

class RegistrationFragment : Fragment(), View.OnClickListener {

    /**
     * Created once per fragment instance, when the fragment is constructed, and reused for every
     * email check.
     */
    private val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_registration, container, false)

        // Listeners are attached only when a context exists; otherwise the view is returned
        // without them.
        context?.let {

            // show the header after a short delay
            Handler().postDelayed({
                // The header belongs to the activity layout, not this view, so the lookup is
                // null-safe in case the fragment is detached when the 500 ms delay ends.
                activity?.findViewById<ConstraintLayout>(R.id.header)?.apply {
                    visibility = View.VISIBLE
                }
            }, 500)

            view.findViewById<AppCompatButton>(R.id.next).setOnClickListener(this)
            // A tap on the form background falls to the else branch of onClick, which only hides
            // the keyboard.
            view.findViewById<ConstraintLayout>(R.id.form).setOnClickListener(this)
        }
        return view
    }

    override fun onClick(v: View?) {

        // Views are matched by id against the next button in the current view; every other view
        // goes to else.
        when(v?.id) {
            requireView().findViewById<AppCompatButton>(R.id.next).id
                -> {

                // v cannot be null here, because its id matched the next button.
                Keyboard.hideKeyboard(v!!.context, v)

                /*
                 *  EMAIL VALIDATION
                 */

                if (requireView().findViewById<AppCompatEditText>(R.id.email).text!!.isBlank() ||
                    !Common.isEmailValid(requireView().findViewById<AppCompatEditText>(R.id.email).text!!.toString())) {

                    // A blank or badly formed email shows this popup with an empty callback and
                    // stops before any later check.
                    PopUp.popUpError(requireContext(),

                        getString(R.string.ERROR),
                        getString(R.string.error_reg_email)) {
                    }

                    return
                }

                /*
                 *  PASSWORD VALIDATION
                 */

                if (requireView().findViewById<AppCompatEditText>(R.id.password).text!!.isEmpty()) {
                    // Only an empty password is rejected, because isEmpty does not treat a
                    // password of spaces as empty.
                    PopUp.popUpError(requireContext(),

                        getString(R.string.ERROR),
                        getString(R.string.error_login_password)) {
                    }

                    return
                }

                // The exact texts are compared, so "abc" and "abc " count as a mismatch.
                if (requireView().findViewById<AppCompatEditText>(R.id.password).text.toString() != requireView().findViewById<AppCompatEditText>(R.id.password_again).text.toString()) {
                    PopUp.popUpError(requireContext(),

                        getString(R.string.ERROR),
                        getString(R.string.error_reg_password_match)) {
                    }

                    return
                }

                /*
                 *  EMAIL EXISTS CHECK
                 */

                // A tap while the check runs is ignored.
                if ((requireActivity() as MainActivity).button_pressed) return
                (requireActivity() as MainActivity).apply { // disable button, show process dialog
                    // The flag is set before the coroutine starts, so a second tap is ignored
                    // until one of the paths below clears it.
                    button_pressed = true
                    processDialog!!.makeVisible()
                }

                // The check suspends on the main thread instead of blocking it, so the progress
                // dialog shows while the request runs.
                viewLifecycleOwner.lifecycleScope.launch { try {
                    run {

                        // The status code picks the path: 200 means the email is already
                        // registered, and it is thrown as a NotFoundException carrying the email.
                        // 404 means the email is free. Any other code is thrown as an
                        // HttpException.
                        val response = apiInterface.checkEmail(requireView().findViewById<AppCompatEditText>(R.id.email).text.toString())

                        when {
                            response.code() == 200 ->
                                throw Resources.NotFoundException(requireView().findViewById<AppCompatEditText>(R.id.email).text.toString())

                            response.code() == 404 ->
                                (requireActivity() as MainActivity).apply { // enable button, hide process dialog
                                    // The flag and dialog are reset before navigating, so the
                                    // button still works if the user comes back to this screen.
                                    button_pressed = false
                                    processDialog!!.makeGone()
                                }
                            else ->
                                throw HttpException(response)
                        }
                        // Reached only through the 404 branch, because both other branches throw.
                        toRegistrationPart2()
                    }
                } catch (e: Resources.NotFoundException) {

                    // Falls back to fixed text if the exception has no message. Normally the
                    // message is the email thrown above.
                    val message = if (e.message == null) {
                        "Email already registered"
                    } else {
                        e.message
                    }
                    Log.e("ERROR", "Email already registered")
                    Log.e("ERROR", message!!)

                    ( requireActivity() as MainActivity ).apply {

                        // Each catch resets the same shared state, so the user can correct the
                        // input and tap again.
                        button_pressed = false;
                                                processDialog!!.makeGone()
                    }
                    PopUp.popUpError(requireContext(),
                        getString(R.string.ERROR),
                        getString(R.string.error_reg_email_exists)) {
                    }
                } catch (e: HttpException) {
                    // Status codes other than 200 and 404 show the same no-internet message as a
                    // network failure.
                    Log.e("ERROR", "HttpException")
                    Log.e("ERROR", e.code().toString())
                    Log.e("ERROR", e.message())

                    ( requireActivity() as MainActivity ).apply {

                        button_pressed = false;
                                                processDialog!!.makeGone()
                    }
                    PopUp.popUpError(requireContext(),
                        getString(R.string.ERROR),
                        getString(R.string.error_login_no_internet)) {
                    }
                } catch (e: IOException) { // no host, or a server that does not answer

                    val message = if (e.message == null) {
                        "Unknown host"
                    } else {
                        e.message
                    }
                    // Covers network failures that happen before any response arrives.
                    Log.e("ERROR", message!!)

                    ( requireActivity() as MainActivity ).apply {

                        button_pressed = false
                        processDialog!!.makeGone()
                    }

                    PopUp.popUpError(requireContext(),

                        getString(R.string.ERROR),
                        getString(R.string.error_login_no_internet)) {

                    }
                } }
            } else -> Keyboard.hideKeyboard(v!!.context, v!!)
        }
    }

    private fun toRegistrationPart2() {

        // A single timestamp fills both time fields, so they are exactly equal.
        val timestamp = Timestamp(System.currentTimeMillis())
        // The password leaves this screen only as the result of Common.hash with "MD5". The
        // constructor arguments are positional and must follow the order of Users.
        val registration_data = Users(
            null,
            requireView().findViewById<AppCompatEditText>(R.id.email).text.toString(),
            Common.hash("MD5", requireView().findViewById<AppCompatEditText>(R.id.password).text.toString()),
            1,
            null,
            timestamp,
            timestamp,
            null
        )
        val bundle = Bundle().apply {
            // The next screen receives the user as a JSON string under "new_user" and must parse
            // it back into Users.
            putString("new_user", Gson().toJson(registration_data))
        }
        // The NavController is found through the activity's nav host, not through this fragment's
        // view.
        Navigation.findNavController(requireActivity(),
            com.teldera.agroassist_hu.R.id.nav_host).navigate(R.id.action_registrationFragment_to_registrationPart2Fragment, bundle) // nav to reg fragment part 2
    }

    companion object {

        /**
         * Returns a fresh fragment without arguments. All input comes from the form.
         */
        fun newInstance() = RegistrationFragment()
    }
}
