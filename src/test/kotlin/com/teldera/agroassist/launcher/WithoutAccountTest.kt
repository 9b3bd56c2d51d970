/*
 * Tests the continue-without-account button of the initial screen. Against the stub server, a
 * double tap must leave exactly one user without an email, both locally and on the stub;
 * register_state must be SET_FIRST_AREA and the first-area screen must show. With a host that
 * cannot be resolved, the user gets the no-internet message, stays on the initial screen and no
 * user row is kept.
 */
package com.teldera.agroassist.launcher

import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.modules.launcher.InitialFragment
import com.teldera.agroassist.modules.launcher.enums.RegisterState
import com.teldera.agroassist.modules.settings.AreaDataFragment
import com.teldera.agroassist.resetDatabase
import com.teldera.agroassist.endApp
import com.teldera.agroassist.pressOk
import com.teldera.agroassist.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WithoutAccountTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
        resetDatabase()
    }

    @After
    fun tearDown() = endApp()

    @Test
    fun continuingWithoutAccountCreatesOneUserOnDeviceAndServerThenAsksForTheFirstArea()
    {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(runUntil { activity.currentScreen() is InitialFragment })

        // An impatient second tap while the first one works is ignored. A write transaction held here keeps the
        // first tap's user insert from finishing before the second tap.
        val db = MyDatabase.getDatabase(activity).openHelper.writableDatabase
        // setTransactionSuccessful is never called, so endTransaction rolls back. Nothing is
        // written on this thread, so the rollback only releases the lock that the app's insert
        // waits on.
        db.beginTransaction()
        try
        {
            activity.tap(R.id.without_account)
            activity.tap(R.id.without_account)
        }
        finally { db.endTransaction() }
        assertTrue(runUntil(30) { activity.currentScreen() is AreaDataFragment })

        val pref = PreferenceHelper.newInstance(activity)
        assertEquals(RegisterState.SET_FIRST_AREA.ordinal, pref.getInt("register_state", -1))
        // The default is 0 when the key is missing, and then the id check below fails unless the
        // single row has id 0.
        val userId = pref.getInt("userId", 0)
        // Raw SQL on the same helper. A count of 1 proves the second tap added no user, and the
        // null email column marks a user without an account.
        db.query("SELECT id, email FROM users").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(userId, it.getInt(0))
            assertTrue(it.isNull(1))
        }
        // single throws if the stub holds no user or more than one user with this id.
        assertTrue(StubServer.state("users").single { it.asJsonObject["id"].asInt == userId }.asJsonObject["email"].isJsonNull)
    }

    @Test
    fun withoutNetworkTheUserIsToldAndNoUserIsKept()
    {
        System.setProperty("agroassist.apiBaseUrl", "http://nohost.invalid/api/") // a name no DNS resolves
        try
        {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertTrue(runUntil { activity.currentScreen() is InitialFragment })
            activity.tap(R.id.without_account)
            assertTrue(runUntil { shownMessage() == activity.getString(R.string.error_login_no_internet) })
            // After OK, the test waits for button_pressed to clear before checking the screen, so
            // the check does not run while the tap is still being handled.
            pressOk()
            assertTrue(runUntil { !activity.button_pressed })
            assertTrue(activity.currentScreen() is InitialFragment)
            // Zero rows: the user the failed attempt created must not be kept.
            MyDatabase.getDatabase(activity).openHelper.readableDatabase.query("SELECT id FROM users").use { assertEquals(0, it.count) }
        }
        finally { System.setProperty("agroassist.apiBaseUrl", StubServer.baseUrl) }
    }
}
