/*
 * Robolectric tests of the area form. The first test adds an area: it checks the errors for a city
 * without coordinates and for a missing name, and fills the coordinates from a simulated GPS fix
 * after granting the location permission. It then picks the nearest active station and lands on
 * the new area's first-crop form. The second test edits an existing area's name, keeps its city,
 * and then deletes it. Both tests check the stub server's rows as well as the lists on screen.
 */
package com.teldera.agroassist.settings

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.modules.settings.AreaDataFragment
import com.teldera.agroassist.modules.settings.AreaFragment
import com.teldera.agroassist.modules.settings.AreaListFragment
import com.teldera.agroassist.modules.settings.CropFragment
import com.teldera.agroassist.pressOk
import com.teldera.agroassist.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 9, job 3: adding an area located by GPS (then its first crop), editing one and deleting it. */
@RunWith(RobolectricTestRunner::class)
class AreaDataTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
    }

    @After
    fun tearDown() = freshInstall()

    @Test
    fun newAreaFromGpsWithNearestStationGoesOnToItsFirstCrop()
    {
        val activity = loginAndOpenMore("area.gps@example.hu")
        activity.click(R.id.area)
        activity.waitFor<AreaListFragment>()
        activity.clickInRow(0, R.id.add_new_area)
        activity.waitFor<AreaDataFragment>()

        // A typed city that is not picked from the suggestions needs coordinates.
        activity.type(R.id.area_name, "Homokos")
        activity.type(R.id.city, "Szentes")
        activity.click(R.id.save)
        assertEquals(activity.getString(R.string.error_city_or_location_required), dialogMessage())
        pressOk()
        // The name is cleared so that the next save, with coordinates present, stops at the
        // missing-name error.
        activity.type(R.id.area_name, "")

        // The GPS button asks for the location permission; once granted, the first fix fills the coordinates.
        val locationManager = activity.getSystemService(LocationManager::class.java)
        // The test enables the GPS provider on the shadow, so the location request has a source to
        // deliver fixes from.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        activity.click(R.id.getlocation)
        // Waits briefly for the permission request; the result is not asserted, since the next
        // lines read the request itself.
        runUntil(2) { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // Granting on the shadow and then calling onRequestPermissionsResult by hand plays the
        // user's answer to the system dialog.
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // Lets the app register for updates before the fix is simulated; the result is ignored.
        runUntil(1) { false }
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 47.1; longitude = 19.8; time = System.currentTimeMillis()
        })
        // The fields show the coordinates as plain decimals, so 47.1 must appear as "47.1".
        assertTrue(runUntil(5) { activity.text(R.id.lat) == "47.1" && activity.text(R.id.lon) == "19.8" })
        // Once the fix has arrived, the GPS button is no longer in its pressed state.
        assertFalse(activity.button_pressed)

        // A located area still needs a name.
        activity.click(R.id.save)
        assertEquals(activity.getString(R.string.error_area_required), dialogMessage())
        pressOk()
        activity.type(R.id.area_name, "Homokos")
        activity.click(R.id.save)
        // Nearest active station first; the inactive Kecskemét, the nearest of all, is not offered.
        val stations = dialogItems()
        // Kecskemét is absent from the list because it is inactive, even though it is the nearest
        // station.
        assertEquals(listOf("Szeged", "Debrecen", "Kaposvár", "Győr"), stations)
        pickInDialog(0)

        activity.waitFor<CropFragment>(40)
        assertEquals("Homokos", activity.text(R.id.label_area_name))
        val userId = PreferenceHelper.newInstance(activity).getInt("userId", -1)
        val area = StubServer.state("areas").map { it.asJsonObject }.single { it["user_id"].asInt == userId && it["name"].asString == "Homokos" }
        assertEquals(47.1, area["lat"].asDouble, 1e-9)
        assertEquals(19.8, area["lon"].asDouble, 1e-9)
        // The stored station id is the one the stub gives the first offered station.
        assertEquals(1, area["agro_station_id"].asInt)

        // Its first crop saved, the new area shows in the area list.
        assertEquals(activity.getString(R.string.popup_crop_info), dialogMessage())
        pressOk()
        activity.click(R.id.save)
        activity.waitFor<AreaListFragment>(40)
        assertTrue(activity.rows().any { it.contains("Homokos") })
    }

    @Test
    fun editedAreaKeepsItsCityThenIsDeleted()
    {
        val activity = loginAndOpenMore("area.edit@example.hu")
        activity.click(R.id.area)
        activity.waitFor<AreaListFragment>()
        // Opens the third row, "Alsó", and then its header row's edit button.
        activity.leaveListByRow(2, R.id.listitem_area)
        activity.waitFor<AreaFragment>()
        activity.leaveListByRow(0, R.id.btn_modify_area)
        activity.waitFor<AreaDataFragment>()
        // For an existing area, the form shows the edit title and is prefilled with its city and
        // station.
        assertEquals(activity.getString(R.string.screen_area_data_title_mod), activity.text(R.id.pagetitle))
        assertEquals("Szeged", activity.text(R.id.city))
        assertEquals(String.format(activity.getString(R.string.label_meteo_station_selected), "Szeged"), activity.text(R.id.label_meteo_station))

        activity.type(R.id.area_name, "")
        activity.click(R.id.save)
        assertEquals(activity.getString(R.string.error_area_required), dialogMessage())
        pressOk()
        activity.type(R.id.area_name, "Alsó rét")
        activity.click(R.id.save)
        // The area has a crop, so saving goes back to its crop list.
        activity.waitFor<AreaFragment>(40)
        assertTrue(activity.rows()[0].contains("Alsó rét"))
        val userId = PreferenceHelper.newInstance(activity).getInt("userId", -1)
        // Matching on the prefix finds the row under both its old and new name; single() fails if
        // there is more than one.
        fun serverArea() = StubServer.state("areas").map { it.asJsonObject }.single { it["user_id"].asInt == userId && it["name"].asString.startsWith("Alsó") }
        assertEquals("Alsó rét", serverArea()["name"].asString)
        // The city id is unchanged, so the rename keeps the area's city.
        assertEquals(1, serverArea()["city_id"].asInt)

        activity.leaveListByRow(0, R.id.btn_modify_area)
        activity.waitFor<AreaDataFragment>()
        activity.click(R.id.delete)
        // The deletion reports success in a dialog once the server has answered.
        assertTrue(runUntil(40) { dialogMessage() == activity.getString(R.string.popup_area_delete_success) })
        pressOk()
        activity.waitFor<AreaListFragment>()
        // On the server, the area is kept as a row flagged deleted.
        assertTrue(serverArea()["deleted"].asBoolean)
        assertFalse(activity.rows().any { it.contains("Alsó") })
    }
}
