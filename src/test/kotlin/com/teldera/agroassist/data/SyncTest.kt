/*
 * Tests the two-way data sync against the server's state. localUserWithAreaAndCrop writes a user,
 * an area and a crop whose id equals their local id. sync runs syncDatas on the IO dispatcher and
 * returns the flag its callback received, and postFromOtherDevice writes an area straight to the
 * server as another device of the same user. The tests check that deletions are posted and server
 * changes stored, and that new rows take the server's ids. They also check that a failed post
 * leaves last_sync alone, and that the API's JSON converter reads string ids and empty dates.
 */
package com.teldera.agroassist.data

import com.teldera.agroassist.StubServer
import com.teldera.agroassist.api.ApiClient
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.Crops
import com.teldera.agroassist.models.SyncViewModel
import com.teldera.agroassist.models.Users
import com.teldera.agroassist.endApp
import com.teldera.agroassist.resetDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.sql.Timestamp
import java.util.UUID
import okhttp3.ResponseBody

/** The two-way sync of the user's data (SyncViewModel.syncDatas) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SyncTest
{
    private val app = RuntimeEnvironment.getApplication()
    private val db get() = MyDatabase.getDatabase(app)
    private val pref get() = PreferenceHelper.newInstance(app)
    // A random email for each test instance keeps each test's user separate in the shared server
    // state.
    private val email = "sync-${UUID.randomUUID()}@example.hu"
    // One timestamp serves as created, last_change and the reference for the last_sync checks, and
    // it goes to the server in seconds.
    private val now = Timestamp(System.currentTimeMillis())

    @Before
    fun setUp()
    {
        StubServer.baseUrl
        resetDatabase()
    }

    @After
    fun tearDown() = endApp()

    /** A new user on this device with an area and a crop stored as the settings screens store them (id = local_id). */
    private suspend fun localUserWithAreaAndCrop(): Pair<Areas, Crops>
    {
        db.usersDao().insert(Users(null, email, Common.hash("MD5", "titok123").uppercase(), 1, null, now, now, null))
        val area = Areas(userId = 1, name = "Szegedi tábla", agroStationId = 1, created = now, lastChange = now)
        // Insert returns the new row id, which is copied into id and written back. id then equals
        // localId until the sync replaces it with the server's id.
        area.localId = db.areasDao().insert(area).toInt()
        area.id = area.localId
        db.areasDao().update(area)
        // The crop refers to the area's local id, which the sync must rewrite to the server's area
        // id.
        val crop = Crops(null, null, 1, area.id, 1, true, "70000", 10, null, null, 0, now, now, null, false)
        crop.localId = db.cropsDao().insert(crop).toInt()
        crop.id = crop.localId
        db.cropsDao().update(crop)
        return area to crop
    }

    /** Runs the sync as the screens do (off the main thread) and gives the Boolean the callback got: true = error. */
    private fun sync(api: ApiInterface = ApiClient.getClient().create(ApiInterface::class.java)): Boolean?
    {
        // Stays null if the callback never runs, so a caller comparing the result with false or
        // true also catches a missing callback.
        var error: Boolean? = null
        runBlocking(Dispatchers.IO) {
            // last_sync is read from preferences, so any value a test commits beforehand is the
            // one the sync receives.
            SyncViewModel(app).syncDatas("device-$email", pref.getLong("last_sync", 0L), true, api, pref) { error = it }
        }
        return error
    }

    /** Posts an area for this user from another device straight to the server. */
    private fun postFromOtherDevice(areaName: String)
    {
        // Ids and flags are sent as strings and times as epoch seconds, that is, the milliseconds
        // divided by 1000.
        val body = """{"deviceid":"other-$email","user":{"email":"$email"},"areas":[{"local_id":"1","id":"1","user_id":"0",
            "name":"$areaName","agro_station_id":"2","show_own_measurement":"0","created":${now.time / 1000},
            "last_change":${now.time / 1000},"deleted":"0"}]}"""
        StubServer.post("teldera_user_datas", body)
    }

    @Test
    fun postsLocalChangesThenStoresTheServersChanges() = runBlocking(Dispatchers.IO) {
        val (area, _) = localUserWithAreaAndCrop()
        // The area is marked deleted rather than removed, so the sync has a deletion to post.
        area.deleted = true
        db.areasDao().update(area)
        postFromOtherDevice("Tanyai tábla")

        assertEquals(false, sync())

        val stored = StubServer.state("areas").map { it.asJsonObject }.first { it["name"].asString == "Szegedi tábla" }
        assertTrue(stored["deleted"].asBoolean)
        // Only the other device's area is left locally: the deleted one is gone and the new one
        // has arrived.
        assertEquals(listOf("Tanyai tábla"), db.areasDao().getAreas().map { it.name })
        // The user id the server assigned is stored in preferences under userId.
        assertEquals(stored["user_id"].asInt, pref.getInt("userId", -1))
        assertTrue(pref.getLong("last_sync", 0L) >= now.time / 1000)
    }

    @Test
    fun locallyCreatedAreaAndCropGetTheServerIds() = runBlocking(Dispatchers.IO) {
        // made in the same second as the last sync ended (e.g. the first area right after the registration sync)
        pref.edit().putLong("last_sync", now.time / 1000).commit()
        // Both rows get created and last_change equal to now, which matches last_sync in seconds,
        // and the sync must still post them.
        val (area, crop) = localUserWithAreaAndCrop()

        assertEquals(false, sync())

        val serverArea = StubServer.state("areas").map { it.asJsonObject }.first { it["name"].asString == "Szegedi tábla" && it["user_id"].asInt == pref.getInt("userId", -1) }
        val serverCrop = StubServer.state("crops").map { it.asJsonObject }.first { it["area_id"].asInt == serverArea["id"].asInt }
        // Confirms that the server chose its own id instead of taking the local one.
        assertNotEquals(area.localId, serverArea["id"].asInt)
        val localArea = db.areasDao().getByLocalId(area.localId!!)!!
        val localCrop = db.cropsDao().getByLocalId(crop.localId!!)!!
        assertEquals(serverArea["id"].asInt, localArea.id)
        assertEquals(serverCrop["id"].asInt, localCrop.id)
        // The crop's area id must follow the area's new server id instead of keeping the local id.
        assertEquals(serverArea["id"].asInt, localCrop.areaId)
        // A single area means the server's copy replaced the local row instead of being added next
        // to it.
        assertEquals(1, db.areasDao().getAreas().size)
    }

    @Test
    fun aFailedPostLeavesLastSyncUnchanged() = runBlocking(Dispatchers.IO) {
        localUserWithAreaAndCrop()
        pref.edit().putLong("last_sync", 1234L).commit()
        val base = System.getProperty("agroassist.apiBaseUrl")
        // The client is built while the base URL points at a path the server does not serve. The
        // finally block restores the property, so only this api instance uses the bad path.
        System.setProperty("agroassist.apiBaseUrl", base + "gone/")
        val api = try { ApiClient.getClient().create(ApiInterface::class.java) } finally { System.setProperty("agroassist.apiBaseUrl", base) }

        // true tells the caller that the sync failed.
        assertEquals(true, sync(api))

        assertEquals(1234L, pref.getLong("last_sync", 0L))
        // The email field may come back as JSON null, which is skipped before asString.
        assertFalse(StubServer.state("users").any { it.asJsonObject["email"]?.takeIf { e -> !e.isJsonNull }?.asString == email })
    }

    @Test
    fun serverValuesAreReadAsSent()
    {
        // Uses the Retrofit client's own response converter, so the same parsing rules apply as
        // for real responses.
        val crop = ApiClient.getClient().responseBodyConverter<Crops>(Crops::class.java, arrayOf())
            .convert(ResponseBody.create(null, """{"id": "16777217", "area_id": "3", "sowing_date": ""}"""))!!

        // An id past a float's precision stays exact; an empty date is no date and the row is still read.
        assertEquals(16777217, crop.id)
        assertEquals(3, crop.areaId)
        assertNull(crop.sowingDate)
    }
}
