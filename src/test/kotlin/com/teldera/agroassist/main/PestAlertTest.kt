/*
 * Robolectric tests of the main screen's pest-alert strip. The first test reads the stub server's
 * banner list, logs in a seeded user and follows the strip as it shows the banners, rotates on its
 * own and steps with the arrow buttons. The second test waits until the first screen's banner
 * reply has arrived. It then points the API base URL at a path the stub does not serve and reopens
 * the main screen, so the page falls back to an ad banner. Every test starts from a reset
 * database.
 */
package com.teldera.agroassist.main

import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.resetDatabase
import com.teldera.agroassist.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/**
 * The "hu" qualifier makes Robolectric load the Hungarian resources, so the screens run with the
 * same strings the app shows in that locale.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "hu")
class PestAlertTest
{
    @Before
    fun setUp()
    {
        // The value is read and thrown away, so only the getter's side effect matters here.
        StubServer.baseUrl
        resetDatabase()
    }

    @After
    fun tearDown()
    {
        // Puts the base URL back on the stub root. This undoes the "refused/" path set by the
        // second test, so later tests reach the stub again.
        System.setProperty("agroassist.apiBaseUrl", StubServer.baseUrl)
    }

    @Test
    fun serverBannersRotateAndStepWithTheArrows()
    {
        // The soil table shows, so the page asks for the 50 dp banners.
        val texts = JsonParser.parseString(URL(StubServer.baseUrl + "banners?size=50&user_id=0").readText())
            .asJsonArray.map { it.asJsonObject["text"].asString }
        // At least two banners are needed because the rotation check waits for texts[1].
        assertTrue(texts.size >= 2)
        MainData.seedUser("main-pests@example.hu", listOf(SeedCrop(1, null, null)))
        val activity = MainData.logIn("main-pests@example.hu")
        val banners = activity.findViewById<FrameLayout>(R.id.pestalert_banners)
        // Returns the last data loaded into the first child WebView, Base64-decoded. It returns ""
        // while no WebView is there, so the contains checks fail instead of throwing.
        fun shown() = (banners.getChildAt(0) as? WebView)?.let { shadowOf(it).lastLoadData }
            ?.let { String(Base64.decode(it.data, Base64.DEFAULT)) } ?: ""

        assertTrue(runUntil { shown().contains(texts[0]) })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pestalert).visibility)
        // While banners are shown, the ad place stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bannerplace).visibility)
        // Every 7 seconds the next one.
        assertTrue(runUntil(10) { shown().contains(texts[1]) })
        // The arrows act at once, so the next two checks do not wait. From index 1, next goes to 2
        // % size: with exactly two banners that is 2 % 2 = 0, the first one again.
        activity.findViewById<View>(R.id.next_pest).performClick()
        assertTrue(shown().contains(texts[2 % texts.size]))
        activity.findViewById<View>(R.id.prev_pest).performClick()
        assertTrue(shown().contains(texts[1]))
    }

    @Test
    fun refusedBannersGiveTheAdSlot()
    {
        MainData.seedUser("main-ads@example.hu", listOf(SeedCrop(1, null, null)))
        val activity = MainData.logIn("main-ads@example.hu")
        val page = MainData.currentPage(activity)
        // This screen's own banner request is answered first (its reply shows the pest alert), so it
        // can't reach the screen opened next.
        assertTrue(runUntil { activity.findViewById<View>(R.id.pestalert).visibility == View.VISIBLE })
        // From now on the server refuses the banner request (the same server under a path it does not serve);
        // the user opens the main screen again.
        System.setProperty("agroassist.apiBaseUrl", StubServer.baseUrl + "refused/")
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.home
        // The !== check compares identity, so it waits for a new page object rather than an equal
        // one.
        assertTrue(runUntil { MainData.currentPage(activity) !== page })
        val place = activity.findViewById<LinearLayout>(R.id.bannerplace)
        assertTrue(runUntil { place.childCount == 1 })
        val ad = place.getChildAt(0) as AdManagerAdView
        // The expected unit id is compared as a literal against what the page put on the ad view.
        assertEquals("YOUR_AD_UNIT_ID_MAIN_50", ad.adUnitId)
        assertEquals(AdSize.BANNER, ad.adSize)
        // When the ad fills the slot, the pest alert is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pestalert).visibility)
    }
}
