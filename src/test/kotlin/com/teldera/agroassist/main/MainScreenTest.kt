/*
 * Tests the main screen under the hu locale, with users seeded on the stub server and logged in
 * through MainData. It checks the per-crop pages: their titles, precipitation figures, soil
 * temperatures, help popup and paging with the header arrows. It also checks that a push message
 * from the starting intent shows once, that the page still opens when the station lacks its
 * maximum or is gone, and that the soil minimum comes from the range covering today. The private
 * extensions read the title, the pager and the current page so that the assertions stay short.
 */
package com.teldera.agroassist.main

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.models.Soil
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.modules.main.MainFragment
import com.teldera.agroassist.modules.main.models.MainViewModel
import com.teldera.agroassist.resetDatabase
import com.teldera.agroassist.runUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "hu")
class MainScreenTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
        resetDatabase()
    }

    private fun MainActivity.title() = findViewById<TextView>(R.id.pagetitle).text.toString()
    private fun MainActivity.pager() = findViewById<ViewPager>(R.id.mainscreen_pager)
    // MainData.currentPage throws if the page of the pager's current crop has no view yet.
    private fun MainActivity.page(): View = MainData.currentPage(this)
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun pagesShowEachCropsPrecipitationAndSoilTemperatures()
    {
        val today = LocalDate.now(ZoneOffset.UTC)
        // When today is in January or February, sowing falls last year, which is why the title
        // takes sowing.year.
        val sowing = today.minusMonths(2)
        // There are four crops, but the last one has onMainscreen false, so the pager must hold
        // three pages.
        MainData.seedUser("main-pages@example.hu",
            listOf(SeedCrop(1, sowing, null), SeedCrop(7, null, null), SeedCrop(11, null, null), SeedCrop(5, null, null, onMainscreen = false)))
        val activity = MainData.logIn("main-pages@example.hu")

        // One page per crop on the main screen, the first titled with its area, crop, product and sowing year.
        assertEquals(3, activity.pager().adapter!!.count)
        assertEquals(R.id.home, activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        // Only a crop with a sowing date gets the year in its title; the repce title below has
        // none.
        assertEquals("${MainData.AREA} - kukorica (P9903, ${sowing.year})", activity.title())
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.btn_back).visibility)

        // Precipitation since 1 January (the last day before today) against the station's minimum, last year and maximum.
        val rows = MainData.climateRows()
        // The latest row of this year before today supplies cum_precipitation. When there is none,
        // for example on 1 January, the page must show "0 mm".
        val current = rows.filterKeys { it.year == today.year && it < today }.maxByOrNull { it.key }?.value
        val page = activity.page()
        assertEquals(if (current == null) "0 mm" else String.format("%.1f mm", current["cum_precipitation"].asDouble),
            page.text(R.id.current_precipiation))
        // The order is the station's minimum, then last year, then maximum, each written with a
        // decimal comma.
        assertEquals(listOf("321,4 mm", "498,2 mm", "812,6 mm"),
            listOf(R.id.earlier_precipiation_1, R.id.earlier_precipiation_2, R.id.earlier_precipiation_3).map { page.text(it) })

        // Seven days of soil temperature, oldest first, red below the soil minimum and green otherwise.
        val minimum = MainViewModel(activity.application).getSoilMinTemp()!!.tempMin
        val days = page.findViewById<LinearLayout>(R.id.soil_temps)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.soil_temp_table).visibility)
        // -3..3 gives seven days, three before today to three after, each labelled as zero-padded
        // month, dot, day, dot.
        assertEquals((-3..3).map { today.plusDays(it.toLong()) }.map { String.format("%02d.%02d.", it.monthValue, it.dayOfMonth) },
            (0 until days.childCount).map { days.getChildAt(it).text(R.id.day_text) })
        for (i in 0 until days.childCount)
        {
            val temp = days.getChildAt(i).findViewById<TextView>(R.id.temp)
            // Child i is today plus (i - 3) days: child 0 is three days ago and child 3 is today.
            val soil = rows[today.plusDays(i - 3L)]!!["avg_soil_temperature"].asDouble
            // Math.round on a double gives a Long shown without decimals; 7.5 becomes 8, and that
            // rounded value is compared with the minimum for the colour.
            assertEquals(Math.round(soil).toString(), temp.text.toString())
            assertEquals(ContextCompat.getColor(activity, if (Math.round(soil) < minimum) R.color.red else R.color.green_hover),
                temp.currentTextColor)
        }

        // The info button shows the main screen's help picture.
        page.findViewById<View>(R.id.info).performClick()
        assertEquals(R.drawable.popup_fokepernyo, MainData.popupPicture())
        ShadowDialog.getLatestDialog().dismiss()

        // The header arrows page through the crops; the growing-season chart needs a sowing date.
        activity.findViewById<View>(R.id.btn_action).performClick()
        // The runUntil result is ignored here; the next line asserts the title.
        runUntil(3) { activity.title() == "${MainData.AREA} - repce (PT271)" }
        assertEquals("${MainData.AREA} - repce (PT271)", activity.title())
        // The second crop has no sowing date, so its monthly chart button must be GONE.
        assertEquals(View.GONE, activity.page().findViewById<View>(R.id.btn_popuplation_monthly).visibility)
        activity.findViewById<View>(R.id.btn_action).performClick()
        runUntil(3) { activity.pager().currentItem == 2 }
        assertEquals("${MainData.AREA} - búza (GK Öthalom)", activity.title())
        // On the last page the forward arrow must be INVISIBLE, just as the back arrow was on the
        // first page.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.btn_action).visibility)
        activity.findViewById<View>(R.id.btn_back).performClick()
        runUntil(3) { activity.pager().currentItem == 1 }
        assertEquals("${MainData.AREA} - repce (PT271)", activity.title())

        // Coming back to the main screen opens the page seen last.
        val before = activity.currentScreen()
        // Selecting home again must build a new MainFragment (!== before), and it must reopen page
        // 1, the page shown last.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.home
        assertTrue(runUntil { activity.currentScreen() is MainFragment && activity.currentScreen() !== before })
        assertEquals(1, activity.pager().currentItem)
        assertEquals("${MainData.AREA} - repce (PT271)", activity.title())
    }

    @Test
    fun pushMessageShowsOnceOnTheMainScreen()
    {
        MainData.seedUser("main-push@example.hu", listOf(SeedCrop(1, null, null)))
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("message", "Fagyveszély a héten!").putExtra("hiddenmsg", "frost")
        val activity = MainData.logIn("main-push@example.hu", intent)
        // Waits up to 3 for the message dialog to show after the login.
        runUntil(3) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Fagyveszély a héten!", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The message dialog shows a negative button next to OK.
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Opening the main screen again does not repeat it.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.home
        // The condition never holds, so the app runs for the whole limit and a repeated dialog
        // would have time to appear.
        runUntil(3) { false }
        // The same dialog object is still the latest one and is closed, so no new dialog was
        // shown.
        assertTrue(ShadowDialog.getLatestDialog() === dialog && !dialog.isShowing)
    }

    @Test
    fun aStationWithoutMaximumOrNoLongerStoredStillOpensThePage()
    {
        MainData.seedUser("main-station@example.hu", listOf(SeedCrop(1, null, null)))
        val activity = MainData.logIn("main-station@example.hu")
        val db = MyDatabase.getDatabase(activity)
        // The test waits until four stations are stored, so the edits below are made on the stored
        // stations and not raced by their arrival.
        assertTrue(runUntil { runBlocking(Dispatchers.IO) { db.agroStationsDao().getStations().size } == 4 })
        // reopen selects home and waits for a new MainFragment with at least one child view, so
        // page() and the title can be read.
        fun reopen()
        {
            val before = activity.currentScreen()
            activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.home
            assertTrue(runUntil { activity.currentScreen().let { it is MainFragment && it !== before && it.childFragmentManager.fragments.any { p -> p.view != null } } })
        }

        // No historical maximum: the page still shows the station's minimum.
        runBlocking(Dispatchers.IO) { db.agroStationsDao().update(db.agroStationsDao().getById(MainData.STATION)!!.apply { precipiationHistoricalMax = null }) }
        reopen()
        // With the maximum null, the first field must still show the minimum.
        assertEquals("321,4 mm", activity.page().text(R.id.earlier_precipiation_1))

        // The station is gone (a static data reload dropped it): the page still opens.
        runBlocking(Dispatchers.IO) { db.agroStationsDao().deleteAll() }
        reopen()
        // The title has no year because the crop has no sowing date, and the page must open with
        // no station stored at all.
        assertEquals("${MainData.AREA} - kukorica (P9903)", activity.title())
    }

    @Test
    fun soilMinimumComesFromTheRangeCoveringToday() = runBlocking(Dispatchers.IO) {
        val app = RuntimeEnvironment.getApplication()
        val today = LocalDate.now(ZoneOffset.UTC)
        val soils = MyDatabase.getDatabase(app).soilDao()
        soils.deleteAll()
        // The 2000 range with 8 does not cover today, and the range from 10 days back to 10 ahead
        // does, so the result must be 12.
        soils.insert(listOf(Soil(1, "2000-03-01", "2000-04-15", 8), Soil(2, today.minusDays(10).toString(), today.plusDays(10).toString(), 12)))
        assertEquals(12, MainViewModel(app).getSoilMinTemp()!!.tempMin)
    }
}
