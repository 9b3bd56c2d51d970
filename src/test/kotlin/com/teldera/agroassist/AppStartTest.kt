package com.teldera.agroassist

import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.modules.launcher.InitialFragment
import com.teldera.agroassist.modules.launcher.LauncherFragment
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

@RunWith(RobolectricTestRunner::class)
class AppStartTest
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
    fun launcherLoadsTheServersStaticTablesThenAsksForAnAccount()
    {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        assertTrue(controller.get().currentScreen() is LauncherFragment)
        val activity = controller.start().postCreate(null).resume().visible().get()
        assertTrue(runUntil { activity.currentScreen() is InitialFragment })
        val db = MyDatabase.getDatabase(activity)
        runBlocking(Dispatchers.IO) {
            assertEquals("3", db.optionsDao().getByName("version")?.value)
            assertTrue(db.agroStationsDao().getStations().isNotEmpty())
            assertTrue(db.cropProductsDao().getPioneerProducts("%").isNotEmpty())
        }
    }
}
