/*
 * Tests sending the last week's diary to an agronomist from the calendar's send form. openSendForm
 * creates the user on the server, logs in and opens the form. In offline mode it points the API
 * base URL property at a host that cannot resolve, but only after login, so only the send itself
 * fails. The first test checks the no-recipient warning, the success message and the diary row the
 * server stores with a seven-day range. The second test checks the no-connection message and that
 * the server stored nothing for that sender.
 */
package com.teldera.agroassist.calendar

import android.view.View
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.endApp
import com.teldera.agroassist.modules.calendar.CalendarFragment
import com.teldera.agroassist.modules.calendar.SendDataFragment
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
import org.threeten.bp.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class SendDiaryTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
        resetDatabase()
    }

    @After
    fun tearDown()
    {
        // Restored every time, because the offline test leaves the property pointing at a host
        // that cannot be reached.
        System.setProperty("agroassist.apiBaseUrl", StubServer.baseUrl)
        endApp()
    }

    /** Logs in, opens the calendar and the sending form of the only crop ([offline]: the phone has lost its connection by then). */
    private fun openSendForm(email: String, offline: Boolean = false): Pair<com.teldera.agroassist.MainActivity, View>
    {
        serverUser(email)
        val activity = loginAndOpenCalendar(email)
        // Set only after login and the calendar load, so those steps still reach the server. The
        // .invalid top-level domain is reserved and never resolves.
        if (offline) System.setProperty("agroassist.apiBaseUrl", "http://agroassist-server.invalid/api/")
        activity.currentScreen()!!.requireView().findViewById<View>(R.id.btn_send_data).performClick()
        assertTrue(runUntil { (activity.currentScreen() as? SendDataFragment)?.view != null })
        return activity to activity.currentScreen()!!.requireView()
    }

    private fun addRecipient(form: View, email: String)
    {
        form.type(R.id.recipient, email)
        form.findViewById<View>(R.id.add_recipient).performClick()
    }

    @Test
    fun lastWeeksDiaryIsSentToTheChosenAgronomist()
    {
        val (activity, form) = openSendForm("naplo-kuldes@example.hu")

        // The harmless mistake: sending with no recipient only asks for one.
        form.findViewById<View>(R.id.send).performClick()
        assertEquals(activity.getString(R.string.error_no_recipient), messageOf(shownDialog()!!))
        pressOk()

        addRecipient(form, "kovacs.peter@example.hu")
        // The name and region checked here are not typed anywhere in this test, so adding the
        // recipient is what filled them into the message.
        assertTrue(form.findViewById<android.widget.EditText>(R.id.message).text.contains("Kovács Péter (Dél-Alföld)"))
        form.findViewById<View>(R.id.send).performClick()
        // The longer limit of 30 leaves room for the network round trip of the send.
        assertTrue(runUntil(30) { shownDialog()?.let { messageOf(it) } == activity.getString(R.string.success_send) })
        pressOk()
        assertTrue(runUntil { activity.currentScreen() is CalendarFragment })

        // The range uses UTC dates: on UTC date D the diary must run from D minus 7 days to D,
        // both as ISO year-month-day strings.
        val today = LocalDate.now(ZoneOffset.UTC)
        val diary = StubServer.state("diaries").map { it.asJsonObject }.single { it["from_email"].asString == "naplo-kuldes@example.hu" }
        assertEquals("kovacs.peter@example.hu", diary["email"].asString)
        assertEquals(today.minusDays(7).toString(), diary["start_date"].asString)
        assertEquals(today.toString(), diary["end_date"].asString)
    }

    @Test
    fun withoutTheServerTheSendReportsNoConnectionAndStays()
    {
        val (activity, form) = openSendForm("naplo-nincs-halozat@example.hu", offline = true)

        addRecipient(form, "kovacs.peter@example.hu")
        form.findViewById<View>(R.id.send).performClick()
        assertTrue(runUntil(30) { shownDialog()?.let { messageOf(it) } == activity.getString(R.string.error_diarysend_no_internet) })
        pressOk()
        // button_pressed must drop back to false, so the form accepts another send after the
        // failure.
        assertTrue(runUntil { !activity.button_pressed })
        assertTrue(activity.currentScreen() is SendDataFragment)
        // Filtered by this test's sender, because the shared server state may hold diaries from
        // other tests.
        assertTrue(StubServer.state("diaries").none { it.asJsonObject["from_email"]?.asString == "naplo-nincs-halozat@example.hu" })
    }
}
