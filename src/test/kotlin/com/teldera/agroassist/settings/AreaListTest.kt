/*
 * Robolectric test of the area list. After logging in, it checks that the add-new row comes first,
 * followed by the areas in their stored order. It drags one area above another and waits for the
 * local database to hold the new order. It deletes the area that holds the only main-screen crop,
 * opens and leaves the new-area form, and then backs out to the More screen. Finally it waits for
 * the stub server to show the deletion, the new order and the crops deleted.
 */
package com.teldera.agroassist.settings

import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.modules.settings.AreaDataFragment
import com.teldera.agroassist.modules.settings.AreaListFragment
import com.teldera.agroassist.modules.settings.MoreFragment
import com.teldera.agroassist.pressOk
import com.teldera.agroassist.runUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 9, job 2: the area list in its stored order, reordered by dragging, an area swiped away, a new one begun. */
@RunWith(RobolectricTestRunner::class)
class AreaListTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
    }

    @After
    fun tearDown() = freshInstall()

    @Test
    fun reorderDeleteAndAddAreas()
    {
        val activity = loginAndOpenMore("area.list@example.hu")
        activity.click(R.id.area)
        activity.waitFor<AreaListFragment>()
        val rows = activity.rows()
        // Row 0 is always the add-new row, so the areas start at row 1.
        assertTrue(rows[0].contains(activity.getString(R.string.add_new_area)))
        assertTrue(rows[1].contains("Felső"))
        assertTrue(rows[2].contains("Alsó"))

        activity.dragRow(2, 1)
        assertTrue(activity.rows()[1].contains("Alsó"))
        val db = MyDatabase.getDatabase(activity)
        // The DAO is read on the IO dispatcher inside runBlocking and polled until it returns the
        // areas in their new order.
        assertTrue(runUntil { runBlocking(Dispatchers.IO) { db.areasDao().getAreas().map { it.name } } == listOf("Alsó", "Felső") })

        // "Alsó" holds the only crop on the main screen: deleting it takes the crop along, with a warning.
        activity.clickInRow(1, R.id.delete)
        // Deleting the area that holds the only main-screen crop still goes through, after this
        // warning.
        assertEquals(activity.getString(R.string.error_no_area), dialogMessage())
        pressOk()
        // Two rows are left: the add-new row and "Felső".
        assertEquals(2, activity.rows().size)
        assertTrue(activity.rows()[1].contains("Felső"))

        activity.clickInRow(0, R.id.add_new_area)
        activity.waitFor<AreaDataFragment>()
        activity.onBackPressed()
        activity.waitFor<AreaListFragment>()
        // Backing out of the list is the step that uploads the changes, checked below.
        activity.onBackPressed()
        activity.waitFor<MoreFragment>()

        // Leaving the list sends the changes to the server.
        val userId = PreferenceHelper.newInstance(activity).getInt("userId", -1)
        fun serverRows(table: String) = StubServer.state(table).map { it.asJsonObject }.filter { it["user_id"].asInt == userId }
        // The area is kept on the server but flagged deleted.
        assertTrue(runUntil(20) { serverRows("areas").single { it["name"].asString == "Alsó" }["deleted"].asBoolean })
        // "Felső" was moved down by the drag, so it is stored with order 2.
        assertEquals(2, serverRows("areas").single { it["name"].asString == "Felső" }["item_order"].asInt)
        // all() is also true when the user has no crop rows on the server.
        assertTrue(serverRows("crops").all { it["deleted"].asBoolean })
    }
}
