/*
 * Robolectric test of an area's crop list. A user is logged in and taken to the More screen, then
 * opens the third row of the area list. The test checks the crops and their main-screen marks,
 * drags one crop above the other and waits for the new order in the local database. It then
 * deletes the only main-screen crop, goes through the warning, and opens and leaves the add-crop
 * and edit-area forms. Finally it waits for the stub server to receive the deletion and the new
 * order.
 */
package com.teldera.agroassist.settings

import android.view.View
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.modules.settings.AreaDataFragment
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

/** Issue 9, job 4: an area's crop list: its crops, reordered, one swiped away, and the ways to edit and add. */
@RunWith(RobolectricTestRunner::class)
class AreaCropListTest
{
    @Before
    fun setUp()
    {
        // Only the getter's side effect is needed; the database is not reset here, since tearDown
        // restores a fresh install after the test.
        StubServer.baseUrl
    }

    @After
    fun tearDown() = freshInstall()

    @Test
    fun reorderAndDeleteCropsThenOpenTheForms()
    {
        val activity = loginAndOpenMore("area.crops@example.hu")
        activity.click(R.id.area)
        activity.waitFor<AreaListFragment>()
        // Row 2 is the area "Alsó", since row 0 of the area list is the add-new row.
        activity.leaveListByRow(2, R.id.listitem_area)
        activity.waitFor<AreaFragment>()
        var rows = activity.rows()
        assertTrue(rows[0].contains("Alsó"))
        assertTrue(rows[1].contains("kukorica - P9903"))
        assertTrue(rows[2].contains("búza - GK Öthalom"))
        // Visibility of a row's main-screen mark. The !! fails if that row has no laid-out view
        // holder.
        fun mainScreenMark(row: Int) = activity.list().findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.on_mainscreen).visibility
        assertEquals(View.VISIBLE, mainScreenMark(1))
        assertEquals(View.GONE, mainScreenMark(2))

        activity.dragRow(2, 1)
        assertTrue(activity.rows()[1].contains("búza"))
        // The new order is stored in the background; the delete below comes after it.
        val db = MyDatabase.getDatabase(activity).openHelper.readableDatabase
        // Product 1 goes to order 2 and product 11 to order 1. The cursor is read by moving once
        // per row, in product_id order. The test waits for this before the delete so the two
        // writes don't race.
        assertTrue(runUntil { db.query("SELECT item_order FROM crops ORDER BY product_id").use { c -> List(c.count) { c.moveToNext(); c.getInt(0) } } == listOf(2, 1) })

        // The maize is the only crop on the main screen: deleting it warns.
        activity.clickInRow(2, R.id.delete)
        // Deleting the only main-screen crop still goes through; the warning is shown and the list
        // shrinks.
        assertEquals(activity.getString(R.string.error_no_mainscreen), dialogMessage())
        pressOk()
        rows = activity.rows()
        assertEquals(2, rows.size)
        assertTrue(rows[1].contains("búza"))

        // Row 0 carries both the add-crop and the edit-area buttons; each form is opened and left
        // with back.
        activity.clickInRow(0, R.id.btn_new_product)
        activity.waitFor<CropFragment>()
        activity.onBackPressed()
        activity.waitFor<AreaFragment>()
        activity.clickInRow(0, R.id.btn_modify_area)
        activity.waitFor<AreaDataFragment>()
        activity.onBackPressed()
        activity.waitFor<AreaFragment>()
        activity.onBackPressed()
        activity.waitFor<AreaListFragment>()

        // Leaving the crop list sends the changes to the server.
        val userId = PreferenceHelper.newInstance(activity).getInt("userId", -1)
        // single() throws unless exactly one server row matches this user and product.
        fun serverCrop(product: Int) = StubServer.state("crops").map { it.asJsonObject }.single { it["user_id"].asInt == userId && it["product_id"].asInt == product }
        // Crop 1 is still on the server but flagged deleted, and crop 11 keeps the order given by
        // the drag.
        assertTrue(runUntil(20) { serverCrop(1)["deleted"].asBoolean })
        assertEquals(1, serverCrop(11)["item_order"].asInt)
    }
}
