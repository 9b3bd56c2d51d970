/*
 * Drives today's day editor under Robolectric for a logged-in farmer with one crop. Typed but
 * unsaved input makes a back press or a button tap show a warning and stay on the editor. After a
 * save, the test reads the single stored record and looks for the same pests text in the server's
 * calendar_datas state. It then returns to the calendar and waits for that day's mark. Each test
 * starts from a reset database and ends the app in tearDown, so no screen carries over between
 * tests.
 */
package com.teldera.agroassist.calendar

import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.endApp
import com.teldera.agroassist.modules.calendar.CalendarFragment
import com.teldera.agroassist.modules.calendar.EditDayFragment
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

@RunWith(RobolectricTestRunner::class)
class EditDayTest
{
    @Before
    fun setUp()
    {
        // The value is discarded, so this line runs only for what the getter does when it is first
        // read.
        StubServer.baseUrl
        resetDatabase()
    }

    @After
    fun tearDown() = endApp()

    @Test
    fun wateringPestsAndNotesAreSavedAndSyncedAfterOneWarning()
    {
        // Read once, so the day opened here and the mark checked at the end use the same date.
        val today = LocalDate.now()
        val activity = farmerWithOneCrop()
        val editor = openDay(activity, today.dayOfMonth).requireView()
        editor.type(R.id.watering, "12")
        editor.type(R.id.pests, "Levéltetű")
        editor.type(R.id.other, "Eső után")

        // The harmless mistake: leaving with unsaved input is held back once with a warning.
        activity.onBackPressed()
        // The !! fails the test at once if no dialog is showing right after the back press, so the
        // warning has to appear without any waiting.
        assertEquals(activity.getString(R.string.error_fields_not_saved), messageOf(shownDialog()!!))
        pressOk()
        assertTrue(activity.currentScreen() is EditDayFragment)

        editor.findViewById<android.view.View>(R.id.save).performClick()
        // The save finishes asynchronously, so the test polls for the confirmation text instead of
        // reading the dialog at once.
        assertTrue(runUntil { shownDialog()?.let { messageOf(it) } == activity.getString(R.string.popup_data_saved) })
        pressOk()
        // single() fails unless exactly one record was stored for the crop, so a second save of
        // the same day must not add a row.
        val record = storedRecords(activity).single()
        assertEquals(12, record.watering)
        assertEquals("Levéltetű", record.pests)
        assertEquals("Eső után", record.notes)
        assertTrue(StubServer.state("calendar_datas").any { it.asJsonObject["pests"]?.asString == "Levéltetű" })

        // Saved: now the editor can be left, and the day shows today, watering, pests and notes.
        activity.onBackPressed()
        assertTrue(runUntil { activity.currentScreen() is CalendarFragment })
        val calendar = activity.currentScreen()!!.requireView()
        // The mark is compared as a drawable resource id, so any change to the drawable picked for
        // this mix of entries breaks this check.
        assertTrue(settle { markOf(calendar, today.dayOfMonth) == R.drawable.c1100011 })
    }

    @Test
    fun aQuickSecondTapWithUnsavedInputStaysOnTheDay()
    {
        val activity = farmerWithOneCrop()
        val editor = openDay(activity, LocalDate.now().dayOfMonth).requireView()
        editor.type(R.id.pests, "Levéltetű")

        // Both taps arrive before the warning shows: neither leaves the unsaved day.
        editor.findViewById<android.view.View>(R.id.btn_manuring).performClick()
        // The second click lands before pressOk, so it must neither move on to the manuring screen
        // nor replace the first warning.
        editor.findViewById<android.view.View>(R.id.btn_manuring).performClick()
        assertEquals(activity.getString(R.string.error_fields_not_saved), messageOf(shownDialog()!!))
        pressOk()
        assertTrue(activity.currentScreen() is EditDayFragment)
    }
}
