/*
 * Drives the login screen under Robolectric against a stub server, on which setUp posts one
 * account for this instance's email. loginScreen starts MainActivity, waits for the initial screen
 * and taps its login button. Each test then types into the form, taps login and uses runUntil to
 * wait for a dialog message or the next screen. The three tests cover a wrong and then the right
 * password with the server, a server that refuses the connection, and the password-only lock
 * screen on a later start once auto_login is 0. Tests that point agroassist.apiBaseUrl elsewhere
 * put it back in finally, so later tests reach the stub again.
 */
package com.teldera.agroassist.launcher

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.modules.launcher.InitialFragment
import com.teldera.agroassist.modules.launcher.LoginFragment
import com.teldera.agroassist.modules.main.MainFragment
import com.teldera.agroassist.resetDatabase
import com.teldera.agroassist.endApp
import com.teldera.agroassist.runUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest
{
    // The nanoTime suffix gives each instance its own address, so accounts that earlier tests
    // posted to the stub cannot match this one.
    private val email = "login-${System.nanoTime()}@example.hu"

    @Before
    fun setUp()
    {
        // The value is thrown away: the property is only read so that its getter runs before the
        // database is reset and the account is posted.
        StubServer.baseUrl
        // The local database is emptied before the account is posted, so any user the tests read
        // back later can only come from the login itself.
        resetDatabase()
        // A user registered on the server earlier (from another device).
        StubServer.post("teldera_user_datas",
            """{"deviceid": "other-$email", "user": {"email": "$email", "password": "${Common.hash("MD5", "titok123")}", "auto_login": 1}}""")
    }

    @After
    fun tearDown() = endApp()

    // Both waits are asserted, so a start that never reaches the initial screen or the login form
    // fails here and not later in the caller.
    private fun loginScreen(): MainActivity
    {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(runUntil { activity.currentScreen() is InitialFragment })
        // tap looks the id up in the screen shown now, so R.id.login means the initial screen's
        // button here and the form's submit button once LoginFragment shows.
        activity.tap(R.id.login)
        assertTrue(runUntil { activity.currentScreen() is LoginFragment })
        return activity
    }

    @Test
    fun loginWithTheServerLeadsToTheMainScreen()
    {
        val activity = loginScreen()
        activity.type(R.id.email, email)
        activity.type(R.id.password, "rossz")
        activity.tap(R.id.login)
        // A wrong password must produce error_login. The dialog is dismissed right after, so the
        // later checks are not judged by a dialog that is still showing.
        assertTrue(runUntil { shownMessage() == activity.getString(R.string.error_login) })
        closeDialog()

        activity.type(R.id.password, "titok123")
        activity.tap(R.id.login)
        // 30 is passed to runUntil instead of its default limit, and the main screen must show
        // within it.
        assertTrue(runUntil(30) { activity.currentScreen() is MainFragment })
        // A successful login is checked three ways: the screen, the loggedin preference and the
        // local user row carrying the server account's email.
        assertTrue(PreferenceHelper.newInstance(activity).getBoolean("loggedin", false))
        assertEquals(email, runBlocking(Dispatchers.IO) { MyDatabase.getDatabase(activity).usersDao().getUser()!!.email })
    }

    @Test
    fun loginWithoutAServerSaysThereIsNoInternet()
    {
        // The system property redirects the app's API base for this test only, and finally
        // restores the stub's address.
        System.setProperty("agroassist.apiBaseUrl", "http://127.0.0.1:1/api/") // nothing listens there
        try
        {
            val activity = loginScreen()
            activity.type(R.id.email, email)
            activity.type(R.id.password, "titok123")
            activity.tap(R.id.login)
            // With the connection refused the message must be error_login_no_internet, not
            // error_login, and button_pressed must be false again afterwards.
            assertTrue(runUntil { shownMessage() == activity.getString(R.string.error_login_no_internet) })
            assertFalse(activity.button_pressed)
        }
        finally { System.setProperty("agroassist.apiBaseUrl", StubServer.baseUrl) }
    }

    @Test
    fun lockScreenChecksTheStoredPasswordAndOffersTheForgottenPasswordPage()
    {
        // This is a var because the second start replaces it. The first run logs in through the
        // server, so a local user row exists to edit.
        var activity = loginScreen()
        activity.type(R.id.email, email)
        activity.type(R.id.password, "titok123")
        activity.tap(R.id.login)
        assertTrue(runUntil(30) { activity.currentScreen() is MainFragment })
        // Without auto-login the next start shows the lock screen: password only.
        runBlocking(Dispatchers.IO) {
            val users = MyDatabase.getDatabase(activity).usersDao()
            // Setting auto_login to 0 on the stored user is what makes the next start stop at the
            // lock screen instead of the main screen.
            users.update(users.getUser()!!.apply { auto_login = 0 })
        }
        // loggedin is still true from the first login, so with auto_login 0 this start is expected
        // to land on LoginFragment.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(runUntil(30) { activity.currentScreen() is LoginFragment })
        // onScreen searches only the current fragment's view, while footer below is searched in
        // the whole activity.
        assertEquals(View.GONE, activity.onScreen<View>(R.id.email).visibility)
        // No bottom bar leads past it.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.footer).visibility)

        // The forgotten-password link opens the page in a browser.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" } }
        // The package manager is told that an activity handles this ACTION_VIEW intent, so the
        // link has somewhere to open and the start is recorded.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fieldhelper.example/lostpass")), browser)
        activity.tap(R.id.btn_forgotten)
        // nextStartedActivity is the intent the tap started, as the shadow recorded it.
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://www.fieldhelper.example/lostpass", it.dataString)
        }

        activity.type(R.id.password, "titok124")
        activity.tap(R.id.login)
        // Password "titok124" differs from the stored one by one character and gets
        // error_login_password_match. The stored password then opens the main screen.
        assertTrue(runUntil { shownMessage() == activity.getString(R.string.error_login_password_match) })
        closeDialog()
        activity.type(R.id.password, "titok123")
        activity.tap(R.id.login)
        assertTrue(runUntil { activity.currentScreen() is MainFragment })
    }
}
