package com.teldera.agroassist.main

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.modules.main.MainFragment
import com.teldera.agroassist.modules.main.views.MainscreenCropFragment
import com.teldera.agroassist.logInOnLoginScreen
import com.teldera.agroassist.runUntil
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.LocalDate

/** A crop of the seeded user: product id of the stub's static crop_products, dates or null. */
data class SeedCrop(val productId: Int, val sowing: LocalDate?, val harvest: LocalDate?, val onMainscreen: Boolean = true)

/** Farmers for the main screen: their account is on the stub server as their other phone's sync left it. */
object MainData
{
    const val PASSWORD = "titok123"
    const val AREA = "Teszt tábla"
    /** The stub's station 1 (Szeged): historical minimum 321.4, last year 498.2, maximum 812.6 mm. */
    const val STATION = 1

    /** Stores the user with one area at [STATION] and [crops] on it (POST teldera_user_datas, as the app syncs). */
    fun seedUser(email: String, crops: List<SeedCrop>)
    {
        val body = mapOf(
            "deviceid" to "other-phone-$email",
            "user" to mapOf("email" to email, "password" to Common.hash("MD5", PASSWORD), "auto_login" to 1),
            "areas" to listOf(mapOf("local_id" to 1, "city_id" to 1, "name" to AREA, "lat" to 46.26, "lon" to 20.15,
                "agro_station_id" to STATION, "item_order" to 0, "deleted" to false)),
            "crops" to crops.mapIndexed { i, c -> mapOf("local_id" to i + 1, "area_id" to 1, "product_id" to c.productId,
                "show_on_main_view" to c.onMainscreen, "sowing_date" to c.sowing?.toString(),
                "harvest_date" to c.harvest?.toString(), "item_order" to i, "deleted" to false) })
        StubServer.post("teldera_user_datas", Gson().toJson(body))
    }

    /** Starts the app (with [intent], e.g. a notification's), logs in on the login screen and waits for the main screen. */
    fun logIn(email: String, intent: Intent? = null): MainActivity
    {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        activity.logInOnLoginScreen(email, PASSWORD)
        assertTrue(runUntil(60) { activity.currentScreen() is MainFragment && currentPageOrNull(activity) != null })
        return activity
    }

    private fun currentPageOrNull(activity: MainActivity): View?
    {
        val pager = activity.currentScreen()?.view?.findViewById<ViewPager>(R.id.mainscreen_pager) ?: return null
        return (activity.currentScreen() as MainFragment).childFragmentManager.fragments.filterIsInstance<MainscreenCropFragment>()
            .firstOrNull { it.currentCrop == pager.currentItem && it.view != null }?.view
    }

    /** The view of the main screen's page shown now. */
    fun currentPage(activity: MainActivity): View = currentPageOrNull(activity)!!

    /** The stub's daily climate rows of [STATION] by date (1 January last year to today + 3 forecast days). */
    fun climateRows(): Map<LocalDate, JsonObject> =
        JsonParser.parseString(URL(StubServer.baseUrl + "all_daily_climate_datas?last_climate_sync=0&stations[]=$STATION").readText())
            .asJsonArray.map { it.asJsonObject }.associateBy { LocalDate.parse(it["date"].asString) }

    /** A row's daily precipitation, 0 when it has none (forecast days). */
    fun rain(row: JsonObject?): Float = row?.get("sum_daily_precipitation")?.takeIf { !it.isJsonNull }?.asFloat ?: 0f

    /** The picture the info popup shown last holds. */
    fun popupPicture(): Int =
        shadowOf(ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.info_image).drawable).createdFromResId
}
