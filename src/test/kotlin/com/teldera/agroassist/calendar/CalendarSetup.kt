package com.teldera.agroassist.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.kizitonwose.calendarview.CalendarView
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.Crops
import com.teldera.agroassist.modules.calendar.CalendarFragment
import com.teldera.agroassist.modules.calendar.EditDayFragment
import com.teldera.agroassist.modules.calendar.models.CalendarDatas
import com.teldera.agroassist.modules.launcher.InitialFragment
import com.teldera.agroassist.modules.launcher.enums.RegisterState
import com.teldera.agroassist.modules.main.MainFragment
import com.teldera.agroassist.logInOnLoginScreen
import com.teldera.agroassist.runUntil
import com.teldera.agroassist.shownDialog
import java.sql.Timestamp
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

const val PASSWORD = "titok123"

/**
 * A farmer who already uses the app on another phone: the server holds the account with the area "Dűlő" and
 * its maize crop (P9903), as that phone's sync left them.
 */
fun serverUser(email: String)
{
    val body = """{"deviceid": "other-phone-$email",
        "user": {"email": "$email", "password": "${Common.hash("MD5", PASSWORD)}", "auto_login": 1},
        "areas": [{"local_id": 1, "name": "Dűlő", "city_id": 1, "agro_station_id": 1, "deleted": false}],
        "crops": [{"local_id": 1, "area_id": 1, "product_id": 1, "show_on_main_view": true, "deleted": false}]}"""
    StubServer.post("teldera_user_datas", body)
}

/** Starts the app, logs in on the login screen and opens the calendar tab. */
fun loginAndOpenCalendar(email: String): MainActivity
{
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.logInOnLoginScreen(email, PASSWORD)
    assertTrue(runUntil(40) { activity.currentScreen() is MainFragment })
    activity.findViewById<View>(R.id.calendar).performClick()
    assertTrue(runUntil { (activity.currentScreen() as? CalendarFragment)?.view?.findViewById<View>(R.id.calendar)?.visibility == View.VISIBLE })
    return activity
}

/**
 * A farmer without an account: starts the app, taps "without account" on the first screen, then (in place of
 * the area and crop forms) stores the area "Dűlő" with one maize crop (P9903), sown on [sowing], through the
 * app's DAOs as those forms do (and a record of 5 mm watering on [watered] as the day editor does), finishes
 * the registration and starts the app again, which syncs them and opens the main screen; then opens the
 * calendar tab.
 */
fun farmerWithOneCrop(sowing: LocalDate? = null, watered: LocalDate? = null): MainActivity
{
    val first = Robolectric.buildActivity(MainActivity::class.java).setup()
    assertTrue(runUntil { first.get().currentScreen() is InitialFragment })
    first.get().currentScreen()!!.requireView().findViewById<View>(R.id.without_account).performClick()
    val pref = PreferenceHelper.newInstance(first.get())
    assertTrue(runUntil(40) { pref.getInt("register_state", 0) == RegisterState.SET_FIRST_AREA.ordinal })
    val userId = pref.getInt("userId", -1)
    val db = MyDatabase.getDatabase(first.get())
    val now = Timestamp(System.currentTimeMillis())
    val sowingDate = sowing?.let { Date(it.atStartOfDay(ZoneId.of("UTC+0")).toEpochSecond() * 1000) }
    runBlocking(Dispatchers.IO) {
        // Each form inserts its row, then stores the new local id as its id too.
        db.areasDao().insert(Areas(userId = userId, cityId = 1, name = "Dűlő", agroStationId = 1, created = now, lastChange = now))
        val area = db.areasDao().getAreas().single().also { it.id = it.localId; db.areasDao().update(it) }
        db.cropsDao().insert(Crops(userId = userId, areaId = area.id, productId = 1, showOnMainView = true,
            sowingDate = sowingDate, itemOrder = 0, created = now, lastChange = now))
        val crop = db.cropsDao().getUserCrops(userId).single().also { it.id = it.localId; db.cropsDao().update(it) }
        // A day watered earlier, as the day editor stores it.
        watered?.let {
            db.calendarDatasDao().insert(CalendarDatas(userId = userId, cropId = crop.id!!,
                date = Date(it.atStartOfDay(ZoneId.of("UTC+0")).toEpochSecond() * 1000), watering = 5, created = now, lastChange = now))
            db.calendarDatasDao().getByCropId(crop.id!!).single().also { d -> d.id = d.localId; db.calendarDatasDao().update(d) }
        }
    }
    PreferenceHelper.set(pref, "register_state", RegisterState.COMPLETED.ordinal)
    PreferenceHelper.set(pref, "loggedin", true)
    // Closing the first start cancels its launcher's jobs: the static data version it stores is waited for first.
    assertTrue(runUntil { runBlocking(Dispatchers.IO) { db.optionsDao().getByName("version") } != null })
    first.pause().stop().destroy()

    started = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity = started!!.get()
    assertTrue(runUntil(40) { activity.currentScreen() is MainFragment })
    activity.findViewById<View>(R.id.calendar).performClick()
    assertTrue(runUntil { (activity.currentScreen() as? CalendarFragment)?.view?.findViewById<View>(R.id.calendar)?.visibility == View.VISIBLE })
    return activity
}

/** The start farmerWithOneCrop made last, to close it as the system does. */
var started: ActivityController<MainActivity>? = null


/** Lets the calendar's scroll animation run on: the main looper's clock moves on while waiting. */
fun settle(done: () -> Boolean) = runUntil {
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    done()
}

/** The message of [dialog]. */
fun messageOf(dialog: AlertDialog): String = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

/** Taps the row reading [text] in the list dialog shown last. */
fun pickItem(text: String)
{
    val list = shownDialog()!!.listView
    val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
    list.performItemClick(null, position, position.toLong())
    runUntil(1) { false }
}

/** The cell of [day] in the month shown: the page of the calendar at its left edge, days of this month. */
fun dayCell(view: View, day: Int): AppCompatTextView?
{
    val calendar = view.findViewById<CalendarView>(R.id.calendar)
    val page = (0 until calendar.childCount).map { calendar.getChildAt(it) }.firstOrNull { it.left == 0 } ?: return null
    val thisMonth = ContextCompat.getColor(view.context, R.color.general_text)
    return cells(page).firstOrNull { it.text.toString() == day.toString() && it.currentTextColor == thisMonth }
}

private fun cells(v: View): List<AppCompatTextView> = when (v)
{
    is AppCompatTextView -> listOf(v)
    is ViewGroup -> (0 until v.childCount).flatMap { cells(v.getChildAt(it)) }
    else -> emptyList()
}

/** The day drawable (c + 7 digits) that marks [day] of the month shown; 0 for none. */
fun markOf(view: View, day: Int): Int =
    dayCell(view, day)?.background?.let { shadowOf(it).createdFromResId } ?: 0

/** Taps [day] of the month shown and waits for the day editor. */
fun openDay(activity: MainActivity, day: Int): EditDayFragment
{
    dayCell((activity.currentScreen() as CalendarFragment).requireView(), day)!!.performClick()
    assertTrue(runUntil { (activity.currentScreen() as? EditDayFragment)?.view != null })
    return activity.currentScreen() as EditDayFragment
}

/** Types [text] into the field [id]. */
fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/** The farmer's only crop as stored now. */
fun storedCrop(activity: MainActivity): Crops = runBlocking(Dispatchers.IO) {
    MyDatabase.getDatabase(activity).cropsDao().getUserCrops(PreferenceHelper.newInstance(activity).getInt("userId", -1)).single()
}

/** The calendar records of the farmer's only crop as stored now. */
fun storedRecords(activity: MainActivity): List<CalendarDatas> = runBlocking(Dispatchers.IO) {
    MyDatabase.getDatabase(activity).calendarDatasDao().getByCropId(storedCrop(activity).id!!)
}
