/*
 * Checks that each entry of the more menu opens its screen or link and reports a click to Firebase
 * Analytics. MenuTracking is registered as a Robolectric shadow, so each logEvent call is first
 * noted in a shared list and then passed on to the real library. The test clicks the four link
 * buttons, expecting one ACTION_VIEW intent each. It then opens the area list, profile, help and
 * privacy screens in turn, and finally looks for one event per button.
 */
package com.teldera.agroassist.settings

import android.content.Intent
import com.teldera.agroassist.R
import com.teldera.agroassist.runUntil
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.modules.settings.AreaListFragment
import com.teldera.agroassist.modules.settings.HelpFragment
import com.teldera.agroassist.modules.settings.MoreFragment
import com.teldera.agroassist.modules.settings.PrivacyPolicyFragment
import com.teldera.agroassist.modules.settings.ProfileFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/** The tracking events the app hands to Firebase Analytics, noted on their way into the real library. */
@Implements(FirebaseAnalytics::class)
class MenuTracking
{
    // Robolectric fills this with the FirebaseAnalytics instance being shadowed.
    @RealObject lateinit var real: FirebaseAnalytics

    @Implementation
    fun logEvent(name: String, params: Bundle?)
    {
        // The note joins name, action and label with spaces, for example "button click seed_sale";
        // a missing bundle or key shows as null.
        events += "$name ${params?.getString("action")} ${params?.getString("label")}"
        // The @Direct reflector call runs the library's own logEvent; calling real.logEvent would
        // come back into this shadow.
        reflector(Real::class.java, real).logEvent(name, params)
    }

    @ForType(FirebaseAnalytics::class)
    interface Real { @Direct fun logEvent(name: String, params: Bundle?) }

    // Held in the companion, so events from all shadow instances meet in the one list that the
    // test reads.
    companion object { val events: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf<String>()) }
}

/** Issue 9, job 1: the more menu opens the settings screens and the four external pages in the browser. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MenuTracking::class])
class MoreMenuTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
    }

    @After
    fun tearDown() = freshInstall()

    @Test
    fun menuOpensScreensAndBrowserLinks()
    {
        val activity = loginAndOpenMore("more.menu@example.hu")
        val links = mapOf(R.id.seed_sale to R.string.btn_seed_sale_url, R.id.seed_treatment_sale to R.string.btn_seed_treatment_sale_url,
            R.id.homepage to R.string.btn_homepage_url, R.id.facebook_page to R.string.btn_facebook_page_url)
        for ((button, url) in links)
        {
            activity.click(button)
            // nextStartedActivity takes the oldest recorded intent off the queue, so each pass
            // checks its own click's intent as long as each click starts one.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(activity.getString(url), intent.dataString)
        }
        activity.waitFor<MoreFragment>()

        activity.click(R.id.area)
        activity.waitFor<AreaListFragment>()
        // Leaving the list starts a sync that stores the user anew: the profile below is opened after its end.
        activity.leaveList { runUntil(1) { false }; activity.onBackPressed() }
        activity.waitFor<MoreFragment>()
        activity.click(R.id.profile)
        activity.waitFor<ProfileFragment>()
        activity.onBackPressed()
        activity.waitFor<MoreFragment>()
        activity.click(R.id.info)
        activity.waitFor<HelpFragment>()
        activity.onBackPressed()
        activity.waitFor<MoreFragment>()
        activity.click(R.id.privacy_policy)
        activity.waitFor<PrivacyPolicyFragment>()

        // Each button sent its tracking event.
        for (label in listOf("seed_sale", "seed_treatment_sale", "homepage", "facebook_page", "area", "password", "info", "privacy"))
            assertTrue(label, MenuTracking.events.contains("button click $label"))
    }
}
