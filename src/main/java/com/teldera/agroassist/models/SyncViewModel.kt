/*
 * Moves user data and reference data between the local Room database and the remote API. Server
 * records arrive as UserDatas and are either inserted as rows or written into existing rows
 * through UPDATE statements built by reflection, matched by local_id or server id. When a parent
 * row's id changes, its child rows are re-pointed to the new id. Areas are handled first, then
 * crops, then calendar data, so crops are re-pointed before the crops loop runs. Most public
 * methods block the caller with runBlocking, while option and bulk inserts run as IO jobs in
 * scope, which onCleared cancels.
 */
package com.teldera.agroassist.models

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.sqlite.db.SimpleSQLiteQuery
import com.teldera.agroassist.R
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.core.MyApplication
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.helpers.converters.BooleanDeserializer
import com.teldera.agroassist.helpers.converters.DateDeserializer
import com.teldera.agroassist.helpers.converters.DateTime
import com.teldera.agroassist.helpers.converters.DatetimeDeserializer
import com.teldera.agroassist.helpers.converters.TimestampDeserializer
import com.teldera.agroassist.modules.calendar.models.AgronomistsDAO
import com.teldera.agroassist.modules.calendar.models.AllDailyClimateDatas
import com.teldera.agroassist.modules.calendar.models.AllDailyClimateDatasDAO
import com.teldera.agroassist.modules.calendar.models.CalendarDatas
import com.teldera.agroassist.modules.calendar.models.CalendarDatasDAO
import com.teldera.agroassist.modules.calendar.models.DiaryData
import com.teldera.agroassist.modules.calendar.models.OwnDailyPrecipitationDatasDAO
import com.teldera.agroassist.modules.calendar.models.PhotosDAO
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.sql.Timestamp
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.javaField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

/**
 * AndroidViewModel keeps the Application reference, so the DAOs below stay usable after the
 * creating screen is gone.
 */
class SyncViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Parent of every coroutine started through scope, so cancelling it in onCleared stops any
     * insert or update still running.
     */
    private var parentJob = Job()
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main
    /**
     * The context getter is read once here, so scope keeps this parentJob and the Main dispatcher
     * even if parentJob is reassigned later; launches that pass Dispatchers.IO replace only the
     * dispatcher and remain children of parentJob.
     */
    val scope = CoroutineScope(coroutineContext)


    //General DAOs
    private var optionsDAO: OptionsDAO
    internal var usersDAO: UsersDAO
    internal var areasDAO: AreasDAO
    internal var cropsDAO: CropsDAO
    internal var calendarDatasDAO: CalendarDatasDAO
    internal var photosDAO: PhotosDAO
    internal var localNotificationsDAO: LocalNotificationsDAO
    internal var ownDailyPrecipitationDatasDAO: OwnDailyPrecipitationDatasDAO

    //Static Datas DAOs
    internal var agroStationsDAO: AgroStationsDAO
    internal var agronomistsDAO: AgronomistsDAO
    internal var cityCordinatesDAO: CityCordinatesDAO
    internal var cropProductsDAO: CropProductsDAO
    internal var soilDAO: SoilDAO
    internal var treatmentsDAO: TreatmentsDAO

    //Dynamic datas DAO
    private var allDailyClimateDatasDAO: AllDailyClimateDatasDAO

    /**
     * Every DAO comes from the same MyDatabase.getDatabase(application) call, so all reads and
     * writes in this class go to one database.
     */
    init {
        optionsDAO = MyDatabase.getDatabase(application).optionsDao()
        //General DAOs
        usersDAO = MyDatabase.getDatabase(application).usersDao()
        areasDAO = MyDatabase.getDatabase(application).areasDao()
        cropsDAO = MyDatabase.getDatabase(application).cropsDao()
        calendarDatasDAO = MyDatabase.getDatabase(application).calendarDatasDao()
        photosDAO = MyDatabase.getDatabase(application).photosDao()
        localNotificationsDAO = MyDatabase.getDatabase(application).localNotificationsDao()
        ownDailyPrecipitationDatasDAO =
            MyDatabase.getDatabase(application).ownDailyPrecipitationDatasDao()

        //Static Datas DAOs
        agroStationsDAO = MyDatabase.getDatabase(application).agroStationsDao()
        agronomistsDAO = MyDatabase.getDatabase(application).agronomistsDao()
        cityCordinatesDAO = MyDatabase.getDatabase(application).cityCordinatesDao()
        cropProductsDAO = MyDatabase.getDatabase(application).cropProductsDao()
        soilDAO = MyDatabase.getDatabase(application).soilDao()
        treatmentsDAO = MyDatabase.getDatabase(application).treatmentsDao()

        //Dynamic datas DAO
        allDailyClimateDatasDAO = MyDatabase.getDatabase(application).allDailyClimateDatasDao()
    }

    /**
     * Curried helper: given onCompleted, it returns a no-argument callback that reports failure
     * with true, which is how the error popups in sendDiaryData signal the end of a failed send.
     */
    private val sendDiaryDataFailed: ((Boolean) -> Unit) -> () -> Unit = { onCompleted ->
        {
            onCompleted(true)
        }
    }

    /**
     * Each of these changes queries passes lastSync straight to the DAO, which decides what counts
     * as changed.
     */
    internal suspend fun cropsChanges(lastSync: Long) = cropsDAO.getChanges(lastSync)

    internal suspend fun calendarDataChanges(lastSync: Long) = calendarDatasDAO.getChanges(lastSync)

    internal suspend fun areasChanges(lastSync: Long) = areasDAO.getChanges(lastSync)

    /**
     * Blocks the caller until the option named "version" is read, and returns null when no such
     * row exists.
     */
    fun getVersion(): Options? = runBlocking {
        optionsDAO.getByName("version")
    }

    /**
     * Fire-and-forget write on the IO dispatcher; the returned Job is the only way to wait for it.
     */
    fun insert(option: Options) = scope.launch(Dispatchers.IO) {
        optionsDAO.insert(option)
    }

    /**
     * The user row is always written; each collection is inserted only when the server sent it, so
     * a missing list leaves that table unchanged.
     */
    fun insert(datas: UserDatas) = scope.launch(Dispatchers.IO) {
        usersDAO.insert(datas.user)
        if (datas.areas != null) {
            areasDAO.insert(datas.areas!!)
        }
        if (datas.crops != null) {
            cropsDAO.insert(datas.crops!!)
        }
        if (datas.calendar_datas != null) {
            calendarDatasDAO.insert(datas.calendar_datas!!)
        }
        if (datas.photos != null) {
            photosDAO.insert(datas.photos!!)
        }
        if (datas.local_notifications != null) {
            localNotificationsDAO.insert(datas.local_notifications!!)
        }
        if (datas.own_daily_precipitation_datas != null) {
            ownDailyPrecipitationDatasDAO.insert(datas.own_daily_precipitation_datas!!)
        }
    }

    /**
     * With insert true, rows are inserted with their local ids restored. With false, each row is
     * written through a hand-built UPDATE. The whole pass blocks the caller until every table is
     * done.
     */
    fun insertOrUpdate(datas: UserDatas, insert: Boolean, last_sync: Long) {

        runBlocking {
            // The user table is cleared before the insert so it only ever holds the account just
            // received, and that happens only when the server user carries an id.
            if (datas.user.id != null) {
                usersDAO.deleteAll()
                usersDAO.insert(datas.user)
            }

            // One timestamp for the whole pass clamps lastChange: a value of 10:05 received at
            // 10:00 becomes 10:00, and a missing value is set to 10:00.
            val now = Timestamp(System.currentTimeMillis())

            //Areas
            if (datas.areas != null && datas.areas!!.size > 0) {
                for (areas in datas.areas!!) {

                    if (areas.lastChange != null) {
                        if (areas.lastChange!!.time > now.time)
                            areas.lastChange = now
                    } else
                        areas.lastChange = now

                    if (insert) {
                        //get local id if present
                        areas.localId = areasDAO.getById(areas.id!!)?.takeIf { it.id == areas.id }?.localId

                        areasDAO.insert(areas)
                    } else {
                        //search if area already exist
                        var oldArea: Areas? = null
                        // A record created at or after the last sync (both sides in seconds) may not
                        // have its server id stored locally yet. It is matched by local_id, and
                        // the stored row is read before the UPDATE overwrites its id, so the old
                        // id can still be used to re-point child rows.
                        if (areas.created.time / 1000 >= last_sync) {
                            oldArea = areasDAO.getByLocalId(areas.localId!!)
                        }

                        // Each declared property becomes "column=?" plus a bind argument. A
                        // property annotated @SerializedName("x") uses x as the column name, and
                        // local_id is skipped so the matching key is never overwritten.
                        var data = ArrayList<String>()
                        val args = ArrayList<Any?>()

                        for (prop in Areas::class.declaredMemberProperties) {
                            var columnName = prop.name
                            if (prop.javaField?.getAnnotation(SerializedName::class.java) != null) {
                                columnName =
                                    prop.javaField?.getAnnotation(SerializedName::class.java)!!.value
                            }
                            if (columnName != "local_id") {
                                var value = prop.get(areas)
                                data += "${columnName}=?"
                                args.add(toBindArg(value))
                            }
                        }
                        var query = "UPDATE areas SET ${data.joinToString(", ")} WHERE"
                        // The WHERE key follows the same rule as the lookup above: with last_sync
                        // 1000 and created at 1,000,500 ms, 1000 >= 1000 selects local_id; created
                        // at 999,000 ms gives 999 and selects id.
                        if (areas.created.time / 1000 >= last_sync) {
                            query += " local_id=?"
                            args.add(areas.localId)
                        } else {
                            query += " id=?"
                            args.add(areas.id)
                        }

                        // The UPDATE goes through query() and returns a cursor; moving it once
                        // makes SQLite run the statement, and use closes the cursor afterwards.
                        MyDatabase.getDatabase(MyApplication.context)
                            .query(SimpleSQLiteQuery(query, args.toTypedArray())).use { it.moveToNext() }

                        // When the stored area had a different id, for example 5 locally and 42
                        // from the server, every crop still pointing at 5 is moved to 42 and
                        // stamped with now, so they are sent on the next sync.
                        if (oldArea != null && oldArea.id != areas.id) {
                            //update associated crops
                            val crops = cropsDAO.getByAreaId(oldArea.id!!)?.also {
                                it.forEach {
                                    it.areaId = areas.id
                                    it.lastChange = now
                                }
                            }
                            if (crops != null) {
                                cropsDAO.update(crops)
                            }
                        }
                    }
                }
            }

            //Crops
            if (datas.crops != null && datas.crops!!.size > 0) {
                for (crops in datas.crops!!) {

                    if (crops.lastChange != null) {
                        if (crops.lastChange!!.time > now.time)
                            crops.lastChange = now
                    } else
                        crops.lastChange = now

                    // Same flow as areas, but the local id is copied without checking that the
                    // returned row's id matches.
                    if (insert) {
                        //get local id if present
                        crops.localId = cropsDAO.getById(crops.id!!)?.localId

                        cropsDAO.insert(crops)
                    } else {

                        //search if crop already exists
                        var oldCrop: Crops? = null
                        // created is force-unwrapped here, so every crop on this path must carry a
                        // creation time.
                        if (crops.created!!.time / 1000 >= last_sync) {
                            oldCrop = cropsDAO.getByLocalId(crops.localId!!)
                        }

                        var data = ArrayList<String>()
                        val args = ArrayList<Any?>()

                        for (prop in Crops::class.declaredMemberProperties) {
                            var columnName = prop.name
                            if (prop.javaField?.getAnnotation(SerializedName::class.java) != null) {
                                columnName =
                                    prop.javaField?.getAnnotation(SerializedName::class.java)!!.value
                            }
                            if (columnName != "local_id") {
                                var value = prop.get(crops)
                                data += "${columnName}=?"
                                args.add(toBindArg(value))
                            }
                        }
                        var query = "UPDATE crops SET ${data.joinToString(", ")} WHERE"
                        if (crops.created!!.time / 1000 >= last_sync) {
                            query += " local_id = ?"
                            args.add(crops.localId)
                        } else {
                            query += " id = ?"
                            args.add(crops.id)
                        }

                        MyDatabase.getDatabase(MyApplication.context)
                            .query(SimpleSQLiteQuery(query, args.toTypedArray())).use { it.moveToNext() }

                        // Calendar entries of a crop whose id changed are moved to the new crop id
                        // and stamped with now, just as crops are for areas.
                        if (oldCrop != null && oldCrop.id != crops.id) {
                            //update associated calendar_datas
                            val calendarDatas = calendarDatasDAO.getByCropId(oldCrop.id!!)
                                .also {
                                    it.forEach {
                                        it.cropId = crops.id!!
                                        it.lastChange = now
                                    }
                                }
                            calendarDatasDAO.update(calendarDatas)

                        }
                    }
                }
            }

            //Calendar Data
            if (datas.calendar_datas != null && datas.calendar_datas!!.size > 0) {
                for (calendarData in datas.calendar_datas!!) {

                    if (calendarData.lastChange != null) {
                        if (calendarData.lastChange!!.time > now.time)
                            calendarData.lastChange = now
                    } else
                        calendarData.lastChange = now

                    if (insert) {
                        //get local id if present
                        calendarData.localId = calendarDatasDAO.getById(calendarData.id!!)?.localId

                        calendarDatasDAO.insert(calendarData)
                    } else {
                        // Calendar data has no old-id lookup and always matches by local_id, so no
                        // child rows are re-pointed here.
                        var data = ArrayList<String>()
                        val args = ArrayList<Any?>()

                        for (prop in CalendarDatas::class.declaredMemberProperties) {
                            var columnName = prop.name
                            if (prop.javaField?.getAnnotation(SerializedName::class.java) != null) {
                                columnName =
                                    prop.javaField?.getAnnotation(SerializedName::class.java)!!.value
                            }
                            if (columnName != "local_id") {
                                var value = prop.get(calendarData)
                                data += "${columnName}=?"
                                args.add(toBindArg(value))
                            }
                        }
                        var query =
                            "UPDATE calendar_datas SET ${data.joinToString(", ")} WHERE local_id=?"
                        args.add(calendarData.localId)

                        MyDatabase.getDatabase(MyApplication.context)
                            .query(SimpleSQLiteQuery(query, args.toTypedArray())).use { it.moveToNext() }

                    }
                }
            }

        }
    }

    /**
     * Converts values into SQLite bind arguments. Dates and timestamps become epoch seconds as
     * text (1,700,000 ms gives "1700"), booleans become "1" or "0", null stays null, and anything
     * else uses toString.
     */
    private fun toBindArg(value: Any?): Any? = when (value) {
        null -> null
        is String -> value
        is Timestamp -> "${value.time / 1000}"
        is Date -> "${value.time / 1000}"
        is Boolean -> "${if (value) 1 else 0}"
        else -> "${value}"
    }

    /**
     * Like insert(option): runs on IO inside scope, so onCleared can cancel it.
     */
    fun update(option: Options) = scope.launch(Dispatchers.IO) {
        optionsDAO.update(option)
    }

    /**
     * Does nothing when start_db is false; otherwise it reads the bundled asset, and the !! throws
     * if getStartDb returned null.
     */
    fun loadStartDb(start_db: Boolean) = scope.launch(Dispatchers.IO) {
        if (start_db) {
            val startDb = getStartDb(getApplication())
            loadStaticData(startDb!!)
        }
    }

    /**
     * runBlocking hands back the Job that loadStaticDataTask returns, so the caller gets that Job
     * once the task call returns.
     */
    fun loadStaticData(staticDatas: StaticDatas): Job {

        return runBlocking {
            loadStaticDataTask(this@SyncViewModel, staticDatas)
        }
    }

    /**
     * Reads data/start_db.json from assets as UTF-8 and parses it with Gson, registering the
     * project deserializers for Date, DateTime, Timestamp and Boolean. Any IOException is printed
     * and turned into null.
     */
    fun getStartDb(context: Application): StaticDatas? {
        val json: String
        try {
            val inputStream = context.assets.open("data/start_db.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)

            // A single read into a buffer sized by available(); the whole asset is expected to
            // arrive in this one call.
            inputStream.read(buffer)

            inputStream.close()

            json = String(buffer, Charset.forName("UTF-8"))

            val gson: Gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateDeserializer())
                .registerTypeAdapter(DateTime::class.java, DatetimeDeserializer())
                .registerTypeAdapter(Timestamp::class.java, TimestampDeserializer())
                .registerTypeAdapter(Boolean::class.java, BooleanDeserializer())
                .create()

            val startDb: StaticDatas =
                gson.fromJson(json, object : TypeToken<StaticDatas>() {}.type)
            return startDb

        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
    }

    /**
     * Same shape as loadStaticData: blocks until purgeStaticDataTask returns its Job, then hands
     * that Job back.
     */
    fun purgeStaticData(): Job {
        return runBlocking {
            purgeStaticDataTask(this@SyncViewModel)
        }
    }

    /**
     * Blocking read of the stored user, which insertOrUpdate keeps to at most the one account last
     * received.
     */
    fun getUser() = runBlocking {
        usersDAO.getUser()
    }

    /**
     * Blocking insert of climate rows received from the server.
     */
    fun updateClimateDatas(climateDatas: List<AllDailyClimateDatas>) {
        runBlocking {
            allDailyClimateDatasDAO.insert(climateDatas)
        }
    }

    /**
     * Blocks while syncDatasTask runs with this view model. onCompleted(true) marks failure and
     * onCompleted(false) success, the same convention sendDiaryData uses.
     */
    fun syncDatas(
        device_id: String,
        last_sync: Long,
        register: Boolean,
        apiInterface: ApiInterface,
        pref: SharedPreferences,
        context: Context = MyApplication.context,
        onCompleted: (Boolean) -> Unit
    ) {

        try {
            runBlocking {
                syncDatasTask(
                    this@SyncViewModel,
                    last_sync,
                    device_id,
                    apiInterface,
                    register,
                    pref,
                    onCompleted
                )
            }
        } catch (e: HttpException) {
            // HTTP failures are logged, their message is attached to crash reports under a custom
            // key, and the call ends as a failure without a popup.
            Log.e("ERROR", e.code().toString())
            Log.e("ERROR", e.message())
            FirebaseCrashlytics.getInstance().setCustomKey("userdata_json_response", e.message())
            onCompleted(true)
        } catch (e: IOException) { // no host, or a server that does not answer
            Log.e("ERROR", e.message ?: "Unknown host")
            // A missing network is shown to the user only before login. Once logged in, the
            // failure is reported through onCompleted(true) alone.
            if (!pref.getBoolean("loggedin", false)) {
                PopUp.popUpError(
                    context,
                    context.getString(R.string.ERROR),
                    context.getString(R.string.error_login_no_internet),
                    SyncFailureCallback(onCompleted)
                )
            } else {
                onCompleted(true)
            }
        }
    }

    /**
     * Fetches climate data only for stations referenced by stored areas. No ids means no request
     * and no preference change.
     */
    fun syncClimateDatas(
        apiInterface: ApiInterface,
        pref: SharedPreferences
    ) {
        return runBlocking {

            //get station ids
            val ids = getStationIds()

            if (ids.count() > 0) {
                try {

                    // Incremental only while the station set is unchanged: ids ["3","7"] form
                    // "3|7". If that matches last_station_sync, the stored last_climate_sync is
                    // sent; otherwise 0 is sent.
                    var lastUpdate: Long =
                        if (ids.joinToString("|") == pref.getString("last_station_sync", ""))
                            pref.getLong("last_climate_sync", 0)
                        else
                            0

                    val climateDatas =
                        apiInterface.syncClimateDatas(lastUpdate, *ids).body()

                    // Both preferences are written only after a non-null body has been stored, so
                    // a failed or empty response leaves the same window to be requested next time.
                    climateDatas?.let {
                        updateClimateDatas(it)
                        // Stored in epoch seconds, matching the seconds used elsewhere for sync
                        // times.
                        PreferenceHelper.set(
                            pref, "last_climate_sync",
                            (System.currentTimeMillis() / 1000)
                        )
                        PreferenceHelper.set(pref, "last_station_sync", ids.joinToString("|"))
                    }


                } catch (e: Exception) {
                    Log.d("DEBUG", e.message ?: "Unknown host")
                }
            }
        }
    }

    /**
     * Sends a diary request for one crop. On HTTP 200, onCompleted(false) is called; otherwise a
     * popup is shown with sendDiaryDataFailed(onCompleted) as its callback.
     */
    fun sendDiaryData(
        device_id: String,
        date_start: String,
        date_end: String,
        recipients: ArrayList<String>,
        message: String,
        crop_id: Int,
        apiInterface: ApiInterface,
        pref: SharedPreferences,
        context: Context = MyApplication.context,
        onCompleted: (Boolean) -> Unit
    ) {

        try {
            return runBlocking {
                // Requires a stored user: its email and id go into the request, and !! throws if
                // no user row exists.
                val user = getUser()!!
                val diaryData = DiaryData(
                    device_id,
                    user.email,
                    recipients.joinToString("; "),
                    user.id,
                    crop_id,
                    message.replace("\n", "<br/>"),
                    date_start,
                    date_end,
                    1,
                    0,
                    0
                )

                val res = apiInterface.sendDiaryData(Common.anyToJSON(diaryData))
                if (res.code() == 200) {
                    onCompleted(false)
                } else {
                    // Non-200 replies are rethrown as HttpException so they share the same popup
                    // path as transport-level HTTP errors.
                    throw HttpException(res)
                }
            }
        } catch (e: HttpException) {
            Log.e("ERROR", e.code().toString())
            Log.e("ERROR", e.message())
            PopUp.popUpError(
                context,
                context.getString(R.string.ERROR),
                context.getString(R.string.error_during_send),
                sendDiaryDataFailed(onCompleted)
            )
        } catch (e: UnknownHostException) {
            Log.e("ERROR", e.message ?: "Unknown host")
            PopUp.popUpError(
                context,
                context.getString(R.string.ERROR),
                context.getString(R.string.error_diarysend_no_internet),
                sendDiaryDataFailed(onCompleted)
            )
        }
    }


    /**
     * Station ids are turned into strings, because syncClimateDatas passes them as varargs and
     * joins them with "|" to form the preference key.
     */
    fun getStationIds(): Array<String> {
        return runBlocking {
           areasDAO.getStationIds().map { it.toString() }.toTypedArray()
        }
    }

    /**
     * Cancelling parentJob stops jobs launched through scope; work started with runBlocking is not
     * a child of parentJob and is unaffected.
     */
    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }

}
