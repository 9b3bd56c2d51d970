/*
 * Exercises the background sync worker by building a DataSync through WorkManager's default
 * factory with hand-made parameters. doWork is then called directly instead of through a scheduled
 * run. The first test logs a user in through a full syncDatas and adds an area that exists only
 * locally. The worker must then succeed, post that area under the server's user id and store
 * climate rows for the area's station. The second test runs with nobody logged in: it checks that
 * the app has enqueued the unique work and that the worker asks for a retry.
 */
package com.teldera.agroassist.data

import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.api.ApiClient
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.core.MyApplication
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.SyncViewModel
import com.teldera.agroassist.models.Users
import com.teldera.agroassist.endApp
import com.teldera.agroassist.resetDatabase
import com.teldera.agroassist.services.datasync.DataSync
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
import java.util.UUID
import java.util.concurrent.Executors

/** The periodic background sync: the DataSync worker that MyApplication enqueues with WorkManager. */
@RunWith(RobolectricTestRunner::class)
class DataSyncTest
{
    private val app = RuntimeEnvironment.getApplication()
    // Both are getters, so every use calls getDatabase and newInstance again instead of keeping
    // one instance for the whole test class.
    private val db get() = MyDatabase.getDatabase(app)
    private val pref get() = PreferenceHelper.newInstance(app)

    @Before
    fun setUp()
    {
        StubServer.baseUrl
        resetDatabase()
    }

    @After
    fun tearDown() = endApp()

    /** The worker as WorkManager makes it: by the class name the app enqueues, through the default factory. */
    private fun worker(): DataSync
    {
        // One single-thread executor serves both as the background executor and, wrapped, as the
        // task executor.
        val executor = Executors.newSingleThreadExecutor()
        // The tag list holds the request name the app uses, and the run attempt count is 0. The
        // two lambdas fill the progress and foreground updater slots with futures that never
        // complete.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, listOf("AgroAssistDataSyncRequest"), WorkerParameters.RuntimeExtras(), 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        // The worker is created by class name through reflection, so this also checks that
        // DataSync has the constructor WorkManager needs.
        return WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(app, DataSync::class.java.name, params) as DataSync
    }

    @Test
    fun aLoggedInUsersDataAndClimateAreSyncedInTheBackground() = runBlocking(Dispatchers.IO) {
        val now = Timestamp(System.currentTimeMillis())
        val email = "worker-${UUID.randomUUID()}@example.hu"
        db.usersDao().insert(Users(null, email, "ABCDEF", 1, null, now, now, null))
        // Commits the device id and logged-in flag synchronously, so both are stored before the
        // sync reads them.
        pref.edit().putString("device_id", "device-$email").putBoolean("loggedin", true).commit()
        // A first full sync stores the server's userId in preferences, which the area below needs.
        // The result passed to its callback is ignored.
        SyncViewModel(app).syncDatas("device-$email", 0L, true, ApiClient.getClient().create(ApiInterface::class.java), pref) {}
        val later = Timestamp(System.currentTimeMillis())
        val area = Areas(userId = pref.getInt("userId", -1), name = "Háztáji", agroStationId = 4, created = later, lastChange = later)
        // The returned row id becomes both localId and id, so the area looks like one made on the
        // device that the server has not seen yet.
        area.localId = db.areasDao().insert(area).toInt()
        area.id = area.localId
        db.areasDao().update(area)

        assertEquals(Result.success(), worker().doWork())

        assertTrue(StubServer.state("areas").any { it.asJsonObject["name"].asString == "Háztáji" && it.asJsonObject["user_id"].asInt == pref.getInt("userId", -1) })
        // This month key uses the default time zone, unlike the UTC key in the climate sync test.
        assertTrue(db.allDailyClimateDatasDao().getMonthlyPrecipitation(4, SimpleDateFormat("yyyy-MM").format(Date())).isNotEmpty())
    }

    @Test
    fun withoutLoginTheWorkerAsksForARetry() = runBlocking(Dispatchers.IO) {
        // The unique work has to be enqueued at app start-up, before anyone logs in.
        assertTrue(MyApplication.workManager.getWorkInfosForUniqueWork("AgroAssistDataSync").get().isNotEmpty())

        // With no login stored, the worker returns retry rather than failure.
        assertEquals(Result.retry(), worker().doWork())
    }
}
