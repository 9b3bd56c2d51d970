/*
 * Walks a registration from the initial screen through both registration parts to the first-area
 * screen, under Robolectric with the stub server. In part 1 a missing password and then two
 * different passwords each bring a dialog, which is closed before the next try. In part 2 the
 * privacy policy is opened and left, the privacy switch is set and the user registers. The result
 * is checked in the local user row, whose password must be the MD5 hash, and in the stub's users
 * state.
 */
package com.teldera.agroassist.launcher

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.modules.launcher.InitialFragment
import com.teldera.agroassist.modules.launcher.RegistrationFragment
import com.teldera.agroassist.modules.launcher.RegistrationPart2Fragment
import com.teldera.agroassist.modules.settings.AreaDataFragment
import com.teldera.agroassist.modules.settings.PrivacyPolicyFragment
import com.teldera.agroassist.resetDatabase
import com.teldera.agroassist.endApp
import com.teldera.agroassist.runUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
        resetDatabase()
    }

    @After
    fun tearDown() = endApp()

    @Test
    fun registrationChecksThePasswordsShowsThePolicyAndStoresTheUserHereAndOnTheServer()
    {
        // The unique email means the final any() over the stub's users can only match the user
        // this run created.
        val email = "reg-${System.nanoTime()}@example.hu"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(runUntil { activity.currentScreen() is InitialFragment })
        activity.tap(R.id.registration)
        assertTrue(runUntil { activity.currentScreen() is RegistrationFragment })

        // Part 1: no password, then the two passwords differ.
        activity.type(R.id.email, email)
        // Only the email has been typed, so the first message is error_login_password, for the
        // empty password.
        activity.tap(R.id.next)
        assertTrue(runUntil { shownMessage() == activity.getString(R.string.error_login_password) })
        closeDialog()
        activity.type(R.id.password, "titok123")
        activity.type(R.id.password_again, "titok124")
        activity.tap(R.id.next)
        assertTrue(runUntil { shownMessage() == activity.getString(R.string.error_reg_password_match) })
        closeDialog()
        activity.type(R.id.password_again, "titok123")
        activity.tap(R.id.next)
        // The email check runs while the progress dialog shows.
        assertEquals(View.VISIBLE, activity.processDialog!!.visibility)
        assertTrue(runUntil { activity.currentScreen() is RegistrationPart2Fragment })

        // Part 2: the privacy label opens the privacy policy; back, accept it and register.
        activity.tap(R.id.privacy_label)
        assertTrue(runUntil { activity.currentScreen() is PrivacyPolicyFragment })
        // Going back from the policy must return to part 2, not leave the registration.
        activity.onBackPressed()
        assertTrue(runUntil { activity.currentScreen() is RegistrationPart2Fragment })
        // The switch is set directly instead of tapped, and only then is register tapped.
        activity.onScreen<SwitchCompat>(R.id.privacy).isChecked = true
        activity.tap(R.id.register)
        assertTrue(runUntil(30) { activity.currentScreen() is AreaDataFragment })

        val user = runBlocking(Dispatchers.IO) { MyDatabase.getDatabase(activity).usersDao().getUser()!! }
        assertEquals(email, user.email)
        // The stored password must be the MD5 hash of the typed one, computed with the same
        // Common.hash.
        assertEquals(Common.hash("MD5", "titok123"), user.password)
        // A user without an email holds JSON null there. isJsonNull is tested first because Gson's
        // asString throws on JsonNull.
        assertTrue(StubServer.state("users").any { it.asJsonObject["email"].let { e -> !e.isJsonNull && e.asString == email } })
    }
}
