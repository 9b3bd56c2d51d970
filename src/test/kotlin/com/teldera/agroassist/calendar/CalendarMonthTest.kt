/*
 * Drives the calendar tab of a farmer without an account who has one maize crop on "Dűlő". The
 * crop is picked by itself, and picking the area again clears the crop. A day tapped without a
 * crop only shows a dialog. Picking the crop again brings back the marks and stores both choices
 * in preferences. The next month marks the watered day.
 */
package com.teldera.agroassist.calendar

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.endApp
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.modules.calendar.CalendarFragment
import com.teldera.agroassist.resetDatabase
import com.teldera.agroassist.pressOk
import com.teldera.agroassist.shownDialog
import com.teldera.agroassist.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

@RunWith(RobolectricTestRunner::class)
class CalendarMonthTest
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
    fun pickAreaAndCropThenBrowseMonthsWithDayMarks()
    {
        val today = LocalDate.now()
        // Sowing stays in this month, on the 1st, or on the 2nd when today is the 1st, so its mark
        // never falls on today's cell.
        val sowing = if (today.dayOfMonth == 1) today.plusDays(1) else today.withDayOfMonth(1)
        // The 10th of next month is reached later with btn_next.
        val watered = YearMonth.now().plusMonths(1).atDay(10)
        val activity = farmerWithOneCrop(sowing, watered)
        val screen = activity.currentScreen() as CalendarFragment
        val view = screen.requireView()
        // The only crop is picked by itself.
        assertEquals("Dűlő", view.findViewById<AppCompatButton>(R.id.area).text.toString())
        assertEquals("kukorica - P9903", view.findViewById<AppCompatButton>(R.id.product).text.toString())
        // runUntil waits until the sowing day's cell carries its drawable.
        assertTrue(runUntil { markOf(view, sowing.dayOfMonth) == R.drawable.c2000000 })

        // Picking the area again leaves the crop to be picked.
        view.findViewById<View>(R.id.area).performClick()
        pickItem("Dűlő")
        assertEquals(activity.getString(R.string.btn_select_product), view.findViewById<AppCompatButton>(R.id.product).text.toString())

        // The harmless mistake: a day tapped before a crop is picked only explains what to do.
        dayCell(view, today.dayOfMonth)!!.performClick()
        assertEquals(activity.getString(R.string.error_selectandproduct), messageOf(shownDialog()!!))
        pressOk()
        assertTrue(activity.currentScreen() is CalendarFragment)

        view.findViewById<View>(R.id.product).performClick()
        pickItem("kukorica - P9903 (${sowing.year})")
        // settle moves the looper clock on, so the calendar's scroll animation can finish before
        // the mark is read.
        assertTrue(settle { markOf(view, sowing.dayOfMonth) == R.drawable.c2000000 })
        if (today != sowing) assertEquals(R.drawable.c1000000, markOf(view, today.dayOfMonth))

        val pref = PreferenceHelper.newInstance(activity)
        assertTrue(pref.getString("selectedArea", null)!!.contains("Dűlő"))
        assertTrue(pref.getString("selectedProduct", null)!!.contains("P9903"))

        // Next month: the title follows and the watered day is marked from that month's records.
        view.findViewById<View>(R.id.btn_next).performClick()
        // The title is the year, then ". ", then the full month name in the default locale.
        val title = "${watered.year}. " + org.threeten.bp.format.DateTimeFormatter.ofPattern("MMMM").format(watered)
        assertTrue(settle { view.findViewById<AppCompatTextView>(R.id.current_month).text.toString() == title })
        // Day 10 is marked from the 5 mm watering record that farmerWithOneCrop stored.
        assertTrue(settle { markOf(view, 10) == R.drawable.c0100000 })
    }
}
