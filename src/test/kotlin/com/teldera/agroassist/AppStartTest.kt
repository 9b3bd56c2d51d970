/*
 * Checks the app's first start against the stub server. Right after create the launcher screen
 * shows, then the screen asking for an account. Meanwhile the server's static tables fill the
 * database in the background. setUp starts the server and gives the test a fresh database, and
 * tearDown clears the app's static instances.
 */
package com.teldera.agroassist

import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.modules.launcher.InitialFragment
import com.teldera.agroassist.modules.launcher.LauncherFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest
{
    @Before
    fun setUp()
    {
        // Reading baseUrl starts the server once and sets the properties the app reads, so it must
        // come before the activity is built.
        StubServer.baseUrl
        resetDatabase()
    }

    @After
    fun tearDown() = endApp()

    @Test
    fun launcherLoadsTheServersStaticTablesThenAsksForAnAccount()
    {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        assertTrue(controller.get().currentScreen() is LauncherFragment)
        val activity = controller.start().postCreate(null).resume().visible().get()
        assertTrue(runUntil { activity.currentScreen() is InitialFragment })
        // The tables are filled in the background; the first screen does not wait for them.
        val db = MyDatabase.getDatabase(activity)
        // The queries run on the IO dispatcher, and runUntil idles the main looper between tries.
        assertTrue(runUntil { runBlocking(Dispatchers.IO) {
            db.optionsDao().getByName("version")?.value == "3" && db.agroStationsDao().getStations().isNotEmpty() &&
                db.cropProductsDao().getPioneerProducts("%").isNotEmpty()
        } })
    }
}
