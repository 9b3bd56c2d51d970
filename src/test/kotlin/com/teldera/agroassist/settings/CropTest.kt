/*
 * Drives the crop form end to end: each test logs in as a server user made by serverUser and goes
 * from the more tab through the area list and one area to the crop form. It then checks both the
 * screen text and the rows StubServer holds. The first test adds an other-crop with a typed name,
 * stem number, size and calendar dates. The second switches an existing crop to another product
 * and then deletes it.
 */
package com.teldera.agroassist.settings

import android.app.DatePickerDialog
import android.content.DialogInterface
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.modules.settings.AreaFragment
import com.teldera.agroassist.modules.settings.AreaListFragment
import com.teldera.agroassist.modules.settings.CropFragment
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

/** Issue 9, job 5: adding a crop (other product by category and typed name, dates in the calendar), editing and deleting one. */
@RunWith(RobolectricTestRunner::class)
class CropTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
    }

    @After
    fun tearDown() = freshInstall()

    // Sets a date in the DatePickerDialog opened by the last click and confirms it. The month is
    // 1-based here, so pickDate(2026, 4, 10) passes month index 3, which DatePicker reads as
    // April.
    private fun pickDate(year: Int, month: Int, day: Int)
    {
        runUntil(2) { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month - 1, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A condition that never holds makes runUntil use up its whole second, which gives the
        // confirmed date time to reach the form.
        runUntil(1) { false }
    }

    @Test
    fun newOtherCropWithDatesIsSavedSyncedAndMarkedInTheCalendar()
    {
        val activity = loginAndOpenMore("crop.new@example.hu")
        activity.click(R.id.area)
        activity.waitFor<AreaListFragment>()
        // Row 0 of the area list holds the add-new-area button, as the onboarding test shows. So
        // row 1 is Felső, whose item_order 1 puts it ahead of Alsó.
        activity.clickInRow(1, R.id.listitem_area)
        activity.waitFor<AreaFragment>()
        activity.clickInRow(0, R.id.btn_new_product)
        activity.waitFor<CropFragment>()
        assertEquals(activity.getString(R.string.popup_crop_info), dialogMessage())
        pressOk()
        assertEquals("Felső", activity.text(R.id.label_area_name))
        assertEquals("kukorica - P0217", activity.text(R.id.products))

        // With the other-crop switch on, a name that is typed without choosing a category or a
        // suggestion is not in the product list, so save is refused with a dialog.
        activity.click(R.id.other_crop)
        activity.type(R.id.other_product, "Egyéb - zab")
        activity.click(R.id.save)
        assertEquals(activity.getString(R.string.error_no_such_product_inlist), dialogMessage())
        pressOk()

        activity.click(R.id.other_category)
        assertEquals(listOf("Egyéb szántóföldi kultúra", "búza", "kukorica", "napraforgó"), dialogItems())
        pickInDialog(0)
        activity.chooseSuggestion(R.id.other_product, "Egyéb - lu", "Egyéb - lucerna")
        activity.type(R.id.stem_no, "70000")
        activity.type(R.id.area_size, "12")
        activity.click(R.id.sowing_date)
        pickDate(2026, 4, 10)
        activity.click(R.id.harvesting_date)
        pickDate(2026, 9, 20)
        assertEquals("2026.04.10.", activity.text(R.id.sowing_date))
        activity.click(R.id.save)

        activity.waitFor<AreaFragment>(40)
        // Row 0 of the area screen holds the new-product button. Row 1 joins the picked category
        // with the name after "Egyéb - " and the year of the picked dates.
        assertTrue(activity.rows()[1].contains("Egyéb szántóföldi kultúra - lucerna (2026)"))
        val userId = PreferenceHelper.newInstance(activity).getInt("userId", -1)
        // single fails unless exactly one crop of this user has product_id 14, so a duplicated
        // save fails the test too.
        val crop = StubServer.state("crops").map { it.asJsonObject }.single { it["user_id"].asInt == userId && it["product_id"].asInt == 14 }
        assertEquals(12, crop["area_size"].asInt)
        assertEquals("70000", crop["population"].asString)
        // Calendar marks point to the crop by its server id. The form shows 2026.04.10. while the
        // server holds ISO dates, one mark with sowing set and one with harvest set.
        val marks = StubServer.state("calendar_datas").map { it.asJsonObject }.filter { it["crop_id"].asInt == crop["id"].asInt }
        assertEquals("2026-04-10", marks.single { it["sowing"].asBoolean }["date"].asString)
        assertEquals("2026-09-20", marks.single { it["harvest"].asBoolean }["date"].asString)
    }

    @Test
    fun editedCropGetsAnotherPioneerProductThenIsDeleted()
    {
        val activity = loginAndOpenMore("crop.edit@example.hu")
        activity.click(R.id.area)
        activity.waitFor<AreaListFragment>()
        // Row 2 is Alsó (item_order 2). leaveListByRow waits for the sync that leaving the list
        // starts, so its write-back cannot land on the edit.
        activity.leaveListByRow(2, R.id.listitem_area)
        activity.waitFor<AreaFragment>()
        activity.leaveListByRow(1, R.id.listitem_crop)
        activity.waitFor<CropFragment>()
        assertEquals(activity.getString(R.string.screen_crop_title_mod), activity.text(R.id.pagetitle))
        assertEquals("kukorica - P9903", activity.text(R.id.products))

        activity.click(R.id.pioneer_category)
        pickInDialog(dialogItems().indexOf("napraforgó"))
        assertEquals("napraforgó - P64HE133", activity.text(R.id.products))
        activity.click(R.id.products)
        assertEquals(listOf("napraforgó - P64HE133", "napraforgó - P64LE25"), dialogItems())
        pickInDialog(1)
        activity.click(R.id.save)

        activity.waitFor<AreaFragment>(40)
        assertTrue(activity.rows()[1].contains("napraforgó - P64LE25"))
        val userId = PreferenceHelper.newInstance(activity).getInt("userId", -1)
        // Alsó's second seeded crop has product_id 11 and stays untouched, so excluding it leaves
        // the edited crop. Being a function, it reads the server state anew on each call.
        fun serverCrop() = StubServer.state("crops").map { it.asJsonObject }.single { it["user_id"].asInt == userId && it["product_id"].asInt != 11 }
        assertEquals(5, serverCrop()["product_id"].asInt)

        activity.leaveListByRow(1, R.id.listitem_crop)
        activity.waitFor<CropFragment>()
        activity.click(R.id.delete)
        activity.waitFor<AreaFragment>(40)
        assertTrue(activity.rows().none { it.contains("napraforgó") })
        // Deleting only marks the server row: it is still found, with deleted set to true.
        assertTrue(serverCrop()["deleted"].asBoolean)
    }
}
