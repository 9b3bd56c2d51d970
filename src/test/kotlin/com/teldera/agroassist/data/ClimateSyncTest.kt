/*
 * Runs the climate sync directly against the server with two areas in the local database, one
 * linked to station 2 and one with no station. The rows stored for station 2 in the current UTC
 * month must exist and come back sorted by date. The sync must also record "2" as the last station
 * synced. Its last climate sync time, in seconds, must be no earlier than the test's start.
 */
package com.teldera.agroassist.data

import com.teldera.agroassist.StubServer
import com.teldera.agroassist.api.ApiClient
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.SyncViewModel
import com.teldera.agroassist.endApp
import com.teldera.agroassist.resetDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/** The climate data sync (SyncViewModel.syncClimateDatas): the daily rows of the stations of the user's areas. */
@RunWith(RobolectricTestRunner::class)
class ClimateSyncTest
{
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp()
    {
        StubServer.baseUrl
        resetDatabase()
    }

    @After
    fun tearDown() = endApp()

    @Test
    fun storesTheDailyRowsOfTheAreasStationsInDateOrder() = runBlocking(Dispatchers.IO) {
        val db = MyDatabase.getDatabase(app)
        val pref = PreferenceHelper.newInstance(app)
        val now = Timestamp(System.currentTimeMillis())
        db.areasDao().insert(Areas(id = 7, userId = 1, name = "Kiskunsági tábla", agroStationId = 2, created = now))
        // This area has no station, so it must add no rows and must not change the station
        // recorded as last synced.
        db.areasDao().insert(Areas(id = 8, userId = 1, name = "Tanyai tábla", created = now))

        SyncViewModel(app).syncClimateDatas(ApiClient.getClient().create(ApiInterface::class.java), pref)

        // The month key is formatted as year-month in UTC, so near a month boundary it can differ
        // from the local month.
        val month = SimpleDateFormat("yyyy-MM").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        val rows = db.allDailyClimateDatasDao().getMonthlyPrecipitation(2, month)
        assertTrue(rows.isNotEmpty())
        assertEquals(rows.map { it.date!! }.sorted(), rows.map { it.date!! })
        assertEquals("2", pref.getString("last_station_sync", ""))
        // last_climate_sync is stored in seconds, so the start time in milliseconds is divided by
        // 1000 before the comparison.
        assertTrue(pref.getLong("last_climate_sync", 0L) >= now.time / 1000)
    }
}
