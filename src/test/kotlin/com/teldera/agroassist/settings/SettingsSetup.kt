package com.teldera.agroassist.settings

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.modules.main.MainFragment
import com.teldera.agroassist.modules.settings.MoreFragment
import com.teldera.agroassist.logInOnLoginScreen
import com.teldera.agroassist.runUntil
import com.teldera.agroassist.shownDialog
import org.junit.Assert.assertTrue
import android.os.Looper
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.teldera.agroassist.visibleTexts
import org.robolectric.Robolectric
import com.teldera.agroassist.resetDatabase
import org.robolectric.Shadows.shadowOf
import java.time.Duration

const val PASSWORD = "jelszo123"

/** Starts the app as freshly installed. */
fun startApp(): MainActivity
{
    freshInstall()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** Once the app's background work (syncs started on leaving screens) is over, the database starts afresh. */
fun freshInstall()
{
    runUntil(15) {
        Thread.getAllStackTraces().none { (thread, stack) ->
            thread != Thread.currentThread() && stack.any { it.className.startsWith("com.teldera.agroassist") && !it.className.startsWith("com.teldera.agroassist.settings.") }
        }
    }
    resetDatabase()
}

/**
 * A farmer who already uses the app on another phone: the server holds the account with the areas "Alsó" (city
 * Szeged, order 2) and "Felső" (coordinates only, order 1); "Alsó" has a maize crop on the main screen and a wheat
 * crop that is not.
 */
fun serverUser(email: String)
{
    val body = """{"deviceid": "other-phone-$email",
        "user": {"email": "$email", "password": "${Common.hash("MD5", PASSWORD)}", "auto_login": 1},
        "areas": [{"local_id": 1, "name": "Alsó", "city_id": 1, "lat": 46.253, "lon": 20.1414, "agro_station_id": 1, "item_order": 2, "deleted": false},
                  {"local_id": 2, "name": "Felső", "lat": 47.5, "lon": 21.6, "agro_station_id": 2, "item_order": 1, "deleted": false}],
        "crops": [{"local_id": 1, "area_id": 1, "product_id": 1, "show_on_main_view": true, "item_order": 1, "deleted": false},
                  {"local_id": 2, "area_id": 1, "product_id": 11, "show_on_main_view": false, "item_order": 2, "deleted": false}]}"""
    StubServer.post("teldera_user_datas", body)
}

/** Starts the app, logs in with [email] on the login screen and opens the "more" tab. */
fun loginAndOpenMore(email: String): MainActivity
{
    serverUser(email)
    val activity = startApp()
    activity.logInOnLoginScreen(email, PASSWORD)
    assertTrue(runUntil(40) { activity.currentScreen() is MainFragment })
    activity.findViewById<View>(R.id.more).performClick()
    assertTrue(runUntil { activity.currentScreen() is MoreFragment })
    return activity
}

/** Waits for the screen of type [T] and returns it. */
inline fun <reified T : Fragment> MainActivity.waitFor(seconds: Int = 20): T
{
    if (!runUntil(seconds) { (currentScreen() as? T)?.isResumed == true })
    {
        Thread.getAllStackTraces().forEach { (t, st) -> if (st.any { it.className.startsWith("com.teldera") }) System.err.println("THREAD " + t.name + "\n  " + st.take(40).joinToString("\n  ")) }
        throw AssertionError("expected " + T::class.java.simpleName + ", on " + currentScreen()?.javaClass?.simpleName)
    }
    return currentScreen() as T
}

/** Clicks the view [id] of the current screen. */
fun MainActivity.click(id: Int) = currentScreen()!!.requireView().findViewById<View>(id).performClick()

/** Types [text] into the field [id] of the current screen. */
fun MainActivity.type(id: Int, text: String) = currentScreen()!!.requireView().findViewById<EditText>(id).setText(text)

/** The text of the view [id] of the current screen, or of the activity's header. */
fun MainActivity.text(id: Int): String =
    (currentScreen()!!.requireView().findViewById<TextView>(id) ?: findViewById<TextView>(id)).text.toString()

/** The message of the dialog shown last. */
fun dialogMessage(): String? = shownDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()


/** The rows of the list dialog shown last. */
fun dialogItems(): List<String>
{
    val list = shownDialog()!!.listView
    return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
}

/** Taps row [position] of the list dialog shown last. */
fun pickInDialog(position: Int)
{
    val list = shownDialog()!!.listView
    list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    runUntil(1) { false }
}

/** Types [typed] into the autocomplete field [id] and taps the suggestion [choice] in its drop-down. */
fun MainActivity.chooseSuggestion(id: Int, typed: String, choice: String)
{
    val field = currentScreen()!!.requireView().findViewById<AutoCompleteTextView>(id)
    field.requestFocus()
    field.setText(typed)
    // The suggestions are filtered on a worker thread; the drop-down opens with them (Robolectric's window has no
    // focus, which the widget waits for, so it is opened as the widget would).
    assertTrue("no suggestions for $typed", runUntil(5) {
        val prefix = typed.lowercase()
        field.adapter.count > 0 && (0 until field.adapter.count).all { i ->
            field.adapter.getItem(i).toString().lowercase().let { it.startsWith(prefix) || it.split(" ").any { w -> w.startsWith(prefix) } }
        }
    })
    if (!field.isPopupShowing) field.showDropDown()
    assertTrue(runUntil(2) { field.isPopupShowing })
    val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(field) as ListPopupWindow
    val list = popup.listView!!
    val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == choice }
    list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    runUntil(1) { false }
}

/** Like runUntil, but the main looper's clock moves on while waiting (layout passes, delayed posts). */
fun settle(seconds: Int = 10, done: () -> Boolean = { false }): Boolean
{
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}

/** The list of the current screen, laid out. */
fun MainActivity.list(): RecyclerView
{
    val list = currentScreen()!!.requireView().findViewById<RecyclerView>(R.id.recyclerview)
    settle(1)
    return list
}

/** The texts of the list's rows, top to bottom. */
fun MainActivity.rows(): List<String> = list().let { list ->
    (0 until list.adapter!!.itemCount).map { visibleTexts(list.findViewHolderForAdapterPosition(it)!!.itemView).joinToString(" | ") }
}

/** Clicks the view [id] inside list row [position]. */
fun MainActivity.clickInRow(position: Int, id: Int)
{
    list().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
    runUntil(1) { false }
}

/**
 * Clicks the view [id] inside list row [position], which leaves a list screen, and waits for the end of the sync that
 * leaving starts (it stores a later last_sync; clickInRow lets a second pass before the click), so that the sync's
 * write-back can't land on the changes made on the next screen.
 */
fun MainActivity.leaveListByRow(position: Int, id: Int) = leaveList { clickInRow(position, id) }

/** Leaves a list screen by [leave] and waits for the end of the sync that leaving starts (see leaveListByRow). */
fun MainActivity.leaveList(leave: () -> Unit)
{
    val pref = PreferenceHelper.newInstance(this)
    val before = pref.getLong("last_sync", 0L)
    leave()
    assertTrue("no sync after leaving the list", runUntil(40) { pref.getLong("last_sync", 0L) > before })
}

/**
 * Drags row [from] by its handle onto row [to] and drops it: the steps the list's ItemTouchHelper hands to its
 * callback during a drag.
 */
fun MainActivity.dragRow(from: Int, to: Int)
{
    val list = list()
    val adapter = list.adapter!!
    val helperField = adapter.javaClass.getDeclaredField("touchHelper").apply { isAccessible = true }
    val helper = helperField.get(adapter) as ItemTouchHelper
    val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
    val dragged = list.findViewHolderForAdapterPosition(from)!!
    var at = from
    while (at != to)
    {
        val next = if (to > at) at + 1 else at - 1
        check(callback.onMove(list, dragged, list.findViewHolderForAdapterPosition(next)!!))
        settle(1)
        at = next
    }
    callback.clearView(list, dragged)
    runUntil(1) { false }
}
