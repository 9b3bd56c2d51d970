/*
 * Fills all six treatment kinds on the treatment form opened from today's day editor, each with a
 * product name and a quantity, and picks a unit for the herbicide. A zero herbicide quantity must
 * be refused with a dialog that keeps the form open. The corrected save returns to the editor, and
 * the single record and the server state are then checked field by field. Reopening the saved form
 * and going back must return to the editor without any warning.
 */
package com.teldera.agroassist.calendar

import android.view.View
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.endApp
import com.teldera.agroassist.modules.calendar.EditDayFragment
import com.teldera.agroassist.modules.calendar.TreatmentFragment
import com.teldera.agroassist.modules.calendar.enums.UnitTypes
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
class TreatmentTest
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
    fun sixKindsWithServerProductsPositiveQuantitiesAndUnitsAreSaved()
    {
        val activity = farmerWithOneCrop()
        openDay(activity, LocalDate.now().dayOfMonth).requireView().findViewById<View>(R.id.btn_treatment).performClick()
        assertTrue(runUntil { (activity.currentScreen() as? TreatmentFragment)?.view != null })
        val form = activity.currentScreen()!!.requireView()
        // Product names from the server's treatments of each kind.
        form.type(R.id.herbicide, "Glifozát 360")
        form.type(R.id.soil_disinfectant, "Teflutrin granulátum")
        form.type(R.id.insect_killer, "Acetamiprid 20")
        form.type(R.id.fungicide, "Tebukonazol 250")
        form.type(R.id.seed_treatment, "Fludioxonil csávázó")
        form.type(R.id.other_category, "Növekedésszabályzó")
        // Every quantity except the herbicide's is 2, so only the herbicide line below decides
        // whether the save is refused.
        for (id in listOf(R.id.soil_disinfectant_quantity, R.id.insect_killer_quantity, R.id.fungicide_quantity,
                R.id.seed_treatment_quantity, R.id.other_category_quantity)) form.type(id, "2")

        // The harmless mistake: a herbicide quantity of 0 is refused.
        form.type(R.id.herbicide_quantity, "0")
        form.findViewById<View>(R.id.save).performClick()
        // The refusal comes before any saving, so the dialog is read at once instead of polled.
        assertEquals(activity.getString(R.string.error_be_positive), messageOf(shownDialog()!!))
        pressOk()
        assertTrue(activity.currentScreen() is TreatmentFragment)

        // The typed "1.5" is kept as a string, and weedControl is compared with the text "1.5",
        // not with a number.
        form.type(R.id.herbicide_quantity, "1.5")
        form.findViewById<View>(R.id.herbicide_metric).performClick()
        // Picks the unit from the list that the metric click opened, matched by its label text.
        pickItem(activity.getString(R.string.cal_unit_kg_ha))
        form.findViewById<View>(R.id.save).performClick()
        assertTrue(runUntil { activity.currentScreen() is EditDayFragment })

        val record = storedRecords(activity).single()
        // Each kind is stored as quantity, unit enum name and product name. The herbicide gets the
        // unit picked above, while the other category keeps a unit that was never picked in this
        // test.
        assertEquals(listOf("1.5", UnitTypes.AGROASSIST_RES_0157.name, "Glifozát 360"), listOf(record.weedControl, record.weedControlUnit, record.weedControlName))
        assertEquals(listOf("2", UnitTypes.AGROASSIST_RES_0156.name, "Növekedésszabályzó"), listOf(record.otherTreatment, record.otherTreatmentUnit, record.otherTreatmentName))
        assertEquals(listOf("Teflutrin granulátum", "Acetamiprid 20", "Tebukonazol 250", "Fludioxonil csávázó"),
            listOf(record.soilDecontaminationName, record.insecticideTreatmentName, record.fungicideTreatmentName, record.seedTreatmentName))
        assertTrue(StubServer.state("calendar_datas").toString().contains("Glifozát 360"))

        // Reopened and left unchanged, the saved day needs no warning.
        activity.currentScreen()!!.requireView().findViewById<View>(R.id.btn_treatment).performClick()
        assertTrue(runUntil { (activity.currentScreen() as? TreatmentFragment)?.view != null })
        // No dialog is dismissed here: a warning would keep the treatment screen open and make
        // runUntil time out.
        activity.onBackPressed()
        assertTrue(runUntil { activity.currentScreen() is EditDayFragment })
    }
}
