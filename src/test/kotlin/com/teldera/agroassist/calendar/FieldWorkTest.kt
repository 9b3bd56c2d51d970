/*
 * Checks the field-work form opened from today's day editor. Three switches are ticked and the
 * form is saved, and the test waits for the return to the editor. The one stored record must have
 * exactly the ticked flags set. The crop's sowing date must be today at UTC midnight, and it must
 * have no harvest date.
 */
package com.teldera.agroassist.calendar

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.endApp
import com.teldera.agroassist.modules.calendar.EditDayFragment
import com.teldera.agroassist.modules.calendar.FieldWorkFragment
import com.teldera.agroassist.resetDatabase
import com.teldera.agroassist.runUntil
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
import org.threeten.bp.ZoneId

@RunWith(RobolectricTestRunner::class)
class FieldWorkTest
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
    fun switchesAreSavedAndSowingDaySetOnTheCrop()
    {
        val today = LocalDate.now()
        val activity = farmerWithOneCrop()
        openDay(activity, today.dayOfMonth).requireView().findViewById<View>(R.id.btn_field_work).performClick()
        // Waits for the fragment's view as well as the fragment, because requireView on the next
        // line throws until the view exists.
        assertTrue(runUntil { (activity.currentScreen() as? FieldWorkFragment)?.view != null })
        val form = activity.currentScreen()!!.requireView()
        // Opens the plowing group before one of its switches is clicked, in the order a user would
        // follow.
        form.findViewById<View>(R.id.dropdown_plowing).performClick()
        form.findViewById<SwitchCompat>(R.id.plowing_2).performClick()
        form.findViewById<SwitchCompat>(R.id.sowing).performClick()
        // The harmless mistake: harvest ticked on the sowing day too; the crop keeps no harvest date for it.
        form.findViewById<SwitchCompat>(R.id.harvesting).performClick()
        form.findViewById<View>(R.id.save).performClick()
        assertTrue(runUntil { activity.currentScreen() is EditDayFragment })

        val record = storedRecords(activity).single()
        assertTrue(record.plowing2125 && record.sowing && record.harvest)
        // The other plowing, stubble and silage flags stay false, so a click must set only its own
        // field.
        assertFalse(record.plowing1620 || record.stubble || record.silage)
        val crop = storedCrop(activity)
        // Example: atStartOfDay in UTC+0 gives that midnight in epoch seconds, and times 1000
        // gives the milliseconds of the stored Date. A sowing date saved at local midnight in
        // another zone would differ from this by the zone offset.
        assertEquals(today.atStartOfDay(ZoneId.of("UTC+0")).toEpochSecond() * 1000, crop.sowingDate!!.time)
        assertNull(crop.harvestDate)
    }
}
