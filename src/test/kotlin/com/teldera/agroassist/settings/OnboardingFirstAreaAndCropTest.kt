/*
 * Walks the path of a user with no account: from the initial screen straight to the area form,
 * then the crop form, and on saving the first crop to the main screen as a logged-in, fully
 * registered user. On the way it checks the refusals of the forms and that back cannot leave the
 * first crop form. At the end it checks the preferences and server rows that were written, and how
 * a second area in the same city is named.
 */
package com.teldera.agroassist.settings

import com.teldera.agroassist.R
import com.teldera.agroassist.runUntil
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.pressOk
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.modules.launcher.InitialFragment
import com.teldera.agroassist.modules.launcher.enums.RegisterState
import com.teldera.agroassist.modules.main.MainFragment
import android.view.View
import com.teldera.agroassist.modules.settings.AreaDataFragment
import com.teldera.agroassist.modules.settings.AreaListFragment
import com.teldera.agroassist.modules.settings.MoreFragment
import com.teldera.agroassist.modules.settings.CropFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 5, job 5: without an account, the first area and then the first crop finish the registration. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFirstAreaAndCropTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
    }

    @After
    fun tearDown() = freshInstall()

    @Test
    fun firstAreaThenFirstCropEndOnTheMainScreenLoggedIn()
    {
        val activity = startApp()
        activity.waitFor<InitialFragment>()
        activity.click(R.id.without_account)
        activity.waitFor<AreaDataFragment>(40)
        assertEquals(activity.getString(R.string.popup_area_info), dialogMessage())
        pressOk()

        // A name alone is not enough: the area needs a city or coordinates.
        activity.type(R.id.area_name, "Tanya")
        activity.click(R.id.save)
        assertEquals(activity.getString(R.string.error_city_or_location_required), dialogMessage())
        pressOk()

        activity.chooseSuggestion(R.id.city, "Sze", "Szeged")
        // Picking a city fills in the coordinates and an area name made of the city and a running
        // number.
        assertEquals("Szeged 1.", activity.text(R.id.area_name))
        assertEquals("46.253", activity.text(R.id.lat))
        activity.click(R.id.save)
        // The meteo stations nearest first: Szeged lies in the city itself.
        assertEquals("Szeged", dialogItems()[0])
        pickInDialog(0)

        activity.waitFor<CropFragment>(40)
        assertEquals("Szeged 1.", activity.text(R.id.label_area_name))
        assertEquals(activity.getString(R.string.popup_crop_info), dialogMessage())
        pressOk()
        // Before the first crop is set, back does not return to the area form.
        activity.onBackPressed()
        // Gives the back press a second to take effect before the screen is checked as unchanged.
        runUntil(1) { false }
        assertTrue(activity.currentScreen() is CropFragment)
        activity.click(R.id.save)

        activity.waitFor<MainFragment>(40)
        val pref = PreferenceHelper.newInstance(activity)
        // The registration state is kept in preferences as the ordinal of RegisterState.
        assertEquals(RegisterState.COMPLETED.ordinal, pref.getInt("register_state", -1))
        assertTrue(pref.getBoolean("loggedin", false))
        val userId = pref.getInt("userId", -1)
        val area = StubServer.state("areas").map { it.asJsonObject }.single { it["user_id"].asInt == userId }
        assertEquals("Szeged 1.", area["name"].asString)
        // The area carries the station picked from the list above.
        assertEquals(1, area["agro_station_id"].asInt)
        assertTrue(StubServer.state("crops").any { it.asJsonObject["area_id"].asInt == area["id"].asInt })

        // The next area in the same city is numbered on.
        activity.findViewById<View>(R.id.more).performClick()
        activity.waitFor<MoreFragment>()
        activity.click(R.id.area)
        activity.waitFor<AreaListFragment>()
        // Row 0 of the area list holds the add-new-area button.
        activity.clickInRow(0, R.id.add_new_area)
        activity.waitFor<AreaDataFragment>()
        activity.chooseSuggestion(R.id.city, "Sze", "Szeged")
        assertEquals("Szeged 2.", activity.text(R.id.area_name))
    }
}
