/*
 * Robolectric test of analytics calls during onboarding. Two shadows wrap the analytics libraries:
 * each records a short line in the shared calls list and then forwards to the real method. The
 * test opens the app, chooses to continue without an account, presses back on the area screen
 * (which must not move on) and pauses and stops the activity. It then compares the recorded lines,
 * in order, with the expected screen and login events.
 */
package com.teldera.agroassist.push

import android.os.Bundle
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryEventRecordStatus
import com.google.firebase.analytics.FirebaseAnalytics
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.launcher.tap
import com.teldera.agroassist.modules.launcher.InitialFragment
import com.teldera.agroassist.modules.settings.AreaDataFragment
import com.teldera.agroassist.resetDatabase
import com.teldera.agroassist.endApp
import com.teldera.agroassist.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static

/** What the app hands to Firebase Analytics and Flurry, noted on the way into the real libraries. */
private val calls = java.util.Collections.synchronizedList(mutableListOf<String>())

/**
 * Shadow for FirebaseAnalytics instances. Robolectric sends logEvent here and the call is passed
 * on to the real implementation.
 */
@Implements(FirebaseAnalytics::class)
class NotingFirebaseAnalytics
{
    // Robolectric fills this with the FirebaseAnalytics instance being shadowed.
    @RealObject lateinit var real: FirebaseAnalytics

    @Implementation
    fun logEvent(name: String, params: Bundle?)
    {
        // Notes the "action" parameter, or "screen_name" when there is none; the line gets "null"
        // if both are missing or params is null.
        calls += "firebase $name ${params?.getString("action") ?: params?.getString("screen_name")}"
        // The @Direct call runs the original method, not this shadow, so it does not loop back
        // here.
        reflector(Real::class.java, real).logEvent(name, params)
    }

    // Reflector view of FirebaseAnalytics, used to reach the real logEvent from inside the shadow.
    @ForType(FirebaseAnalytics::class)
    interface Real { @Direct fun logEvent(name: String, params: Bundle?) }
}

@Implements(FlurryAgent::class)
class NotingFlurryAgent
{
    // FlurryAgent's methods are static, so the shadow methods sit in a companion and are marked
    // @JvmStatic to match.
    companion object
    {
        @JvmStatic @Implementation
        fun logEvent(name: String, params: Map<String, String>): FlurryEventRecordStatus
        {
            calls += "flurry $name"
            return reflector(Real::class.java).logEvent(name, params)
        }

        @JvmStatic @Implementation
        fun logEvent(name: String, timed: Boolean): FlurryEventRecordStatus
        {
            // A timed start is recorded as "start", and its end as "end", so the list shows each
            // screen's span.
            calls += "flurry start $name"
            return reflector(Real::class.java).logEvent(name, timed)
        }

        @JvmStatic @Implementation
        fun endTimedEvent(name: String)
        {
            calls += "flurry end $name"
            reflector(Real::class.java).endTimedEvent(name)
        }
    }

    @ForType(FlurryAgent::class)
    interface Real
    {
        // @Static with @Direct calls the original static methods past the shadow.
        @Static @Direct fun logEvent(name: String, params: Map<String, String>): FlurryEventRecordStatus
        @Static @Direct fun logEvent(name: String, timed: Boolean): FlurryEventRecordStatus
        @Static @Direct fun endTimedEvent(name: String)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NotingFirebaseAnalytics::class, NotingFlurryAgent::class])
class TrackingTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
        resetDatabase()
        // The list is a top-level value shared by every test, so it is emptied before each one.
        calls.clear()
    }

    @After
    fun tearDown() = endApp()

    @Test
    fun eachScreenAndTheLoginWithoutRegistrationReachFirebaseAnalyticsAndFlurry()
    {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(runUntil { activity.currentScreen() is InitialFragment })
        activity.tap(R.id.without_account)
        assertTrue(runUntil(30) { activity.currentScreen() is AreaDataFragment })
        // Back on the first-area screen of the onboarding is ignored: no screen change is tracked.
        activity.onBackPressed()
        // The result is ignored: this only gives queued work time to run, so a wrong screen change
        // would have happened before the next check.
        runUntil(1) { false }
        assertTrue(activity.currentScreen() is AreaDataFragment)
        // Leaving the app ends the timed screen event.
        controller.pause().stop()

        // The exact order matters. For example, the login-without-registration events come before
        // InitialFragment's timed event ends.
        assertEquals(listOf(
            "firebase screen_view LauncherFragment", "flurry start LauncherFragment", "flurry end LauncherFragment",
            "firebase screen_view InitialFragment", "flurry start InitialFragment",
            "firebase user login_without_reg", "flurry user_login_without_reg", "flurry end InitialFragment",
            "firebase screen_view AreaDataFragment", "flurry start AreaDataFragment", "flurry end AreaDataFragment"), calls.toList())
    }
}
