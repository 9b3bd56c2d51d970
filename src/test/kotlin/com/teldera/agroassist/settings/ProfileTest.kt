/*
 * Changes profile settings of a logged-in server user and checks what reaches StubServer. A first
 * visit only retypes the old password into the repeat field and must leave without a warning. The
 * second visit turns automatic login off, is refused once for a mismatched repeat, and then saves.
 */
package com.teldera.agroassist.settings

import android.widget.CompoundButton
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.modules.settings.MoreFragment
import com.teldera.agroassist.modules.settings.ProfileFragment
import com.teldera.agroassist.pressOk
import com.teldera.agroassist.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 9, job 6: the profile's auto-login switch and a new password, checked, saved and synced. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
    }

    @After
    fun tearDown() = freshInstall()

    @Test
    fun newPasswordAndAutoLoginOffAreSavedAndSynced()
    {
        val email = "profile.pw@example.hu"
        val activity = loginAndOpenMore(email)
        // The current password typed again only into the repeat field changes nothing: back leaves without a warning.
        activity.click(R.id.profile)
        activity.waitFor<ProfileFragment>()
        // PASSWORD is the password serverUser stored, as an MD5 hash, for this account.
        activity.type(R.id.password_again, PASSWORD)
        activity.onBackPressed()
        activity.waitFor<MoreFragment>()

        activity.click(R.id.profile)
        val profile = activity.waitFor<ProfileFragment>()
        val autologin = profile.requireView().findViewById<CompoundButton>(R.id.autologin)
        // The switch is on because serverUser creates the account with auto_login 1.
        assertTrue(autologin.isChecked)

        activity.type(R.id.password, "ujjelszo1")
        activity.type(R.id.password_again, "ujjelszo2")
        activity.click(R.id.save)
        assertEquals(activity.getString(R.string.error_reg_password_match), dialogMessage())
        pressOk()

        activity.type(R.id.password_again, "ujjelszo1")
        autologin.performClick()
        activity.click(R.id.save)
        // The success dialog may come some time after the click, so it is polled for up to 40
        // seconds.
        assertTrue(runUntil(40) { dialogMessage() == activity.getString(R.string.success_save) })
        pressOk()
        activity.waitFor<MoreFragment>()

        // A user row without an email, or with a JSON null one, gives null here and never matches.
        val user = StubServer.state("users").map { it.asJsonObject }.single { it["email"]?.takeIf { e -> !e.isJsonNull }?.asString == email }
        assertEquals(Common.hash("MD5", "ujjelszo1"), user["password"].asString)
        assertEquals(0, user["auto_login"].asInt)
    }
}
