/*
 * Covers the manuring form opened from today's day editor. Amounts and free texts typed in the
 * manure, artificials and foliar groups are saved into one record and pushed to the server, and
 * leaving without saving triggers a warning. The second test saves and then destroys the activity
 * while the sync is still running. It collects any uncaught exceptions along the way and expects
 * none, and it expects the record to still be stored. openManuring is the shared path from a fresh
 * farmer to the form's view.
 */
package com.teldera.agroassist.calendar

import android.view.View
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.endApp
import com.teldera.agroassist.modules.calendar.EditDayFragment
import com.teldera.agroassist.modules.calendar.ManuringFragment
import com.teldera.agroassist.resetDatabase
import com.teldera.agroassist.pressOk
import com.teldera.agroassist.shownDialog
import com.teldera.agroassist.runUntil
import com.teldera.agroassist.uncaughtDuring
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class ManuringTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
        resetDatabase()
    }

    @After
    fun tearDown() = endApp()

    /** Opens today's manuring form from the day editor. */
    private fun openManuring(activity: MainActivity): View
    {
        openDay(activity, LocalDate.now().dayOfMonth).requireView().findViewById<View>(R.id.btn_manuring).performClick()
        // Waits for the view, not only the fragment, because the caller reads child views from the
        // returned view straight away.
        assertTrue(runUntil { (activity.currentScreen() as? ManuringFragment)?.view != null })
        return activity.currentScreen()!!.requireView()
    }

    @Test
    fun amountsAndFreeTextsAreSavedAndSynced()
    {
        val activity = farmerWithOneCrop()
        val form = openManuring(activity)
        form.type(R.id.manuring, "20")
        // Each dropdown opens its group before the fields inside it are typed.
        form.findViewById<View>(R.id.dropdown_artificials).performClick()
        form.type(R.id.liquid_art1, "5")
        form.type(R.id.art3, "40")
        form.type(R.id.art_other, "Pétisó")
        form.findViewById<View>(R.id.dropdown_foliar).performClick()
        form.type(R.id.foliar2, "1")
        form.type(R.id.foliar_other, "Bórtartalmú lombtrágya")

        // The harmless mistake: going back before saving is held back with a warning.
        activity.onBackPressed()
        assertEquals(activity.getString(R.string.error_fields_not_saved), messageOf(shownDialog()!!))
        pressOk()

        form.findViewById<View>(R.id.save).performClick()
        assertTrue(runUntil { activity.currentScreen() is EditDayFragment })
        val record = storedRecords(activity).single()
        // Untyped fields stay null rather than 0, so this list checks both where each input lands
        // and that the rest stay empty. For example, liquid_art1 "5" must land in
        // liquidArtificialsN and art3 "40" in artificialsK.
        assertEquals(listOf(20, 5, null, null, null, null, 40, null, 1),
            with(record) { listOf(manure, liquidArtificialsN, liquidArtificialsP, liquidArtificialsK, artificialsN, artificialsP, artificialsK, foliarS, foliarB) })
        assertEquals("Pétisó", record.artificialsOther)
        assertEquals("Bórtartalmú lombtrágya", record.foliarOther)
        // A manuring save leaves the day's other fields at their defaults: watering stays null and
        // fracture stays false.
        assertNull(record.watering)
        assertFalse(record.fracture)
        // Matched on the whole serialized state, so this text in any field of any row counts.
        assertTrue(StubServer.state("calendar_datas").toString().contains("Bórtartalmú lombtrágya"))
    }

    @Test
    fun closingTheAppBeforeTheSaveIsSyncedEndsQuietly()
    {
        val activity = farmerWithOneCrop()
        val form = openManuring(activity)
        form.type(R.id.manuring, "35")
        form.findViewById<View>(R.id.save).performClick()

        // The system closes the app while the sync of the saved day is still under way.
        val uncaught = uncaughtDuring {
            // Waits up to 20 seconds, polling every 20 ms, until the server holds a manure of 35.
            // The activity is therefore destroyed only after the post has arrived, while the app
            // may still be handling the reply.
            val end = System.currentTimeMillis() + 20_000
            // A JSON null manure is skipped before asInt, which would throw on it.
            while (System.currentTimeMillis() < end && StubServer.state("calendar_datas").none { it.asJsonObject["manure"]?.let { m -> !m.isJsonNull && m.asInt == 35 } == true }) Thread.sleep(20)
            // The activity is taken through pause, stop and destroy in lifecycle order, as the
            // system would do when closing the app.
            started!!.pause().stop().destroy()
            // The condition is never true, so this only keeps the loopers running up to the limit
            // of 3. Callbacks that arrive after destroy therefore still run inside uncaughtDuring.
            runUntil(3) { false }
        }
        assertEquals(emptyList<Throwable>(), uncaught)
        // The save stored locally must survive the app being closed mid-sync.
        assertEquals(35, storedRecords(activity).single().manure)
    }
}
