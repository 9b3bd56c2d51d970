/*
 * Checks the guard on a changed form: toggling automatic login on the profile screen and pressing
 * back shows the not-saved warning and keeps the same profile screen. A second back, through the
 * header button, leaves without a new dialog. The header title is checked on the more and profile
 * screens.
 */
package com.teldera.agroassist.settings

import android.view.View
import android.widget.CompoundButton
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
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
import org.robolectric.shadows.ShadowDialog

/** Issue 9, job 8: leaving a form with unsaved changes warns once and stays; the header follows the screen. */
@RunWith(RobolectricTestRunner::class)
class UnsavedChangesGuardTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
    }

    @After
    fun tearDown() = freshInstall()

    @Test
    fun backFromAChangedFormWarnsOnceAndStays()
    {
        val activity = loginAndOpenMore("guard@example.hu")
        assertEquals(activity.getString(R.string.nav_title_more), activity.text(R.id.pagetitle))
        activity.click(R.id.profile)
        val profile = activity.waitFor<ProfileFragment>()
        assertEquals(activity.getString(R.string.nav_title_profile), activity.text(R.id.pagetitle))

        profile.requireView().findViewById<CompoundButton>(R.id.autologin).performClick()
        activity.onBackPressed()
        assertEquals(activity.getString(R.string.error_fields_not_saved), dialogMessage())
        pressOk()
        // === proves the form was kept rather than rebuilt, so the toggled switch is still there.
        assertTrue(activity.waitFor<ProfileFragment>() === profile)

        // Warned once: the next back leaves the form, unsaved, without another warning.
        val warning = ShadowDialog.getLatestDialog()
        // The header's back button is the second way out, besides onBackPressed.
        val back = activity.findViewById<View>(R.id.btn_back)
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        activity.waitFor<MoreFragment>()
        // The latest dialog is still the earlier warning, so leaving raised no second dialog.
        assertTrue(ShadowDialog.getLatestDialog() === warning)
    }
}
