package com.teldera.agroassist.launcher

import android.view.View
import androidx.fragment.app.Fragment
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.Users
import com.teldera.agroassist.modules.launcher.LauncherFragment
import com.teldera.agroassist.modules.launcher.LoginFragment
import com.teldera.agroassist.modules.launcher.enums.RegisterState
import com.teldera.agroassist.modules.main.MainFragment
import com.teldera.agroassist.modules.settings.AreaDataFragment
import com.teldera.agroassist.modules.settings.CropFragment
import com.teldera.agroassist.resetDatabase
import com.teldera.agroassist.endApp
import com.teldera.agroassist.runUntil
import com.teldera.agroassist.uncaughtDuring
import com.teldera.agroassist.modules.launcher.InitialFragment
import java.sql.Timestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LauncherTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
        resetDatabase()
    }

    @After
    fun tearDown() = endApp()

    private var running: ActivityController<MainActivity>? = null

    /** Starts the app anew (closing the one started before) and returns the first screen after the launcher. */
    private fun firstScreen(): Fragment?
    {
        running?.pause()?.stop()?.destroy()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { running = it }.get()
        runUntil(30) { activity.currentScreen().let { it != null && it !is LauncherFragment } }
        return activity.currentScreen()
    }

    @Test
    fun launcherRoutesEachRegisterStateEvenWhenTheServerFails()
    {
        val app = RuntimeEnvironment.getApplication()
        val pref = PreferenceHelper.newInstance(app)
        val now = Timestamp(System.currentTimeMillis())
        val user = Users(null, "launcher-${System.nanoTime()}@example.hu", Common.hash("MD5", "titok123"), 1, null, now, now, null)
        runBlocking(Dispatchers.IO) {
            MyDatabase.getDatabase(app).usersDao().insert(user)
            MyDatabase.getDatabase(app).areasDao().insert(Areas(id = 5, userId = 0, cityId = 1, name = "Tanyai tábla", agroStationId = 1, created = now))
        }

        // Registration half done: the first area, then the first crop is asked for. The server answering
        // with errors (a wrong address) is only logged: the launcher goes on with the stored data.
        pref.edit().putInt("register_state", RegisterState.SET_FIRST_AREA.ordinal).commit()
        System.setProperty("agroassist.apiBaseUrl", StubServer.baseUrl.replace("/api/", "/nincs/"))
        try { assertTrue(firstScreen() is AreaDataFragment) }
        finally { System.setProperty("agroassist.apiBaseUrl", StubServer.baseUrl) }
        pref.edit().putInt("register_state", RegisterState.SET_FIRST_CROP.ordinal).commit()
        assertTrue(firstScreen() is CropFragment)

        // Finished and logged in: with auto-login the main screen, without it the lock-screen login form.
        pref.edit().putInt("register_state", RegisterState.COMPLETED.ordinal).putBoolean("loggedin", true).commit()
        assertTrue(firstScreen() is MainFragment)
        runBlocking(Dispatchers.IO) {
            MyDatabase.getDatabase(app).usersDao().update(MyDatabase.getDatabase(app).usersDao().getUser()!!.apply { auto_login = 0 })
        }
        val login = firstScreen() as LoginFragment
        assertEquals(View.GONE, login.requireView().findViewById<View>(R.id.email).visibility)
    }

    @Test
    fun launcherGoesOnWhenTheServerRefusesTheConnection()
    {
        val app = RuntimeEnvironment.getApplication()
        val pref = PreferenceHelper.newInstance(app)
        // Nothing listens on port 1: every request of the start fails with a refused connection.
        System.setProperty("agroassist.apiBaseUrl", "http://127.0.0.1:1/api/")
        try
        {
            // A new install goes on to the first screen.
            assertEquals(emptyList<Throwable>(), uncaughtDuring { assertTrue(firstScreen() is InitialFragment) })

            // A logged-in farmer goes on to the main screen with the stored data.
            val now = Timestamp(System.currentTimeMillis())
            runBlocking(Dispatchers.IO) {
                MyDatabase.getDatabase(app).usersDao().insert(Users(null, "offline-${System.nanoTime()}@example.hu", Common.hash("MD5", "titok123"), 1, null, now, now, null))
            }
            pref.edit().putInt("register_state", RegisterState.COMPLETED.ordinal).putBoolean("loggedin", true).commit()
            assertEquals(emptyList<Throwable>(), uncaughtDuring { assertTrue(firstScreen() is MainFragment) })
        }
        finally { System.setProperty("agroassist.apiBaseUrl", StubServer.baseUrl) }
    }
}
