/*
 * Seeds the local database with version 2 in the options table and a station with id 99 that the
 * server does not list. It then starts MainActivity and waits for the launcher screen. The
 * launcher must store version 3 and replace the whole station table. The stored ids must end up
 * exactly 1 to 4, with station 99 gone, which shows the table was emptied before reloading.
 */
package com.teldera.agroassist.data

import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.currentScreen
import com.teldera.agroassist.models.AgroStations
import com.teldera.agroassist.models.Options
import com.teldera.agroassist.modules.launcher.InitialFragment
import com.teldera.agroassist.endApp
import com.teldera.agroassist.resetDatabase
import com.teldera.agroassist.runUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The static data reload the launcher runs when the server has a newer version: purge, then load. */
@RunWith(RobolectricTestRunner::class)
class StaticDataReloadTest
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
    fun anOlderLocalVersionIsPurgedAndReloaded()
    {
        val db = MyDatabase.getDatabase(RuntimeEnvironment.getApplication())
        // The old version is seeded before the activity is created, so the launcher finds it on
        // its first check.
        runBlocking(Dispatchers.IO) {
            db.optionsDao().insert(Options("version", "2", "int"))
            db.agroStationsDao().insert(AgroStations(id = 99, name = "Megszűnt állomás", meteoplaza = 0,
                precipiationHistoricalMinYear = "2000", precipiationHistoricalMaxYear = "2010", active = true))
        }

        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(runUntil { activity.currentScreen() is InitialFragment })

        // Each poll runs the DAO call on the IO dispatcher, because Room refuses queries on the
        // main thread.
        assertTrue(runUntil { runBlocking(Dispatchers.IO) { db.optionsDao().getByName("version")?.value } == "3" })
        // The version is stored apart from the tables: the reloaded stations are waited for on their own.
        assertTrue(runUntil { runBlocking(Dispatchers.IO) { db.agroStationsDao().getStations() }.map { it.id }.sorted() == listOf(1, 2, 3, 4) })
    }
}
