/*
 * A view model that gives settings screens access to cities, areas, crops and agro stations
 * through the database DAOs. Most methods wrap a DAO call in runBlocking, so the calling thread
 * waits for the result. getAreas and getAreaCrops are suspend functions, and update(Crops)
 * launches on IO in a scope tied to parentJob. getStations works out haversine distances from a
 * GPS point and emits the stations nearest first as LiveData.
 */
package com.teldera.agroassist.modules.settings.models

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.models.AgroStations
import com.teldera.agroassist.models.AgroStationsDAO
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.AreasDAO
import com.teldera.agroassist.models.CityCordinates
import com.teldera.agroassist.models.CityCordinatesDAO
import com.teldera.agroassist.models.Crops
import com.teldera.agroassist.models.CropsDAO
import com.teldera.agroassist.models.MainScreenCrop
import java.sql.Timestamp
import kotlin.coroutines.CoroutineContext
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class AreaViewModel(application: Application) : AndroidViewModel(application) {
    private var parentJob: CompletableJob = Job()
    private val coroutineContext: CoroutineContext get() = parentJob + Dispatchers.Main
    /**
     * The scope is built once from parentJob plus Main, so cancelling parentJob in onCleared
     * cancels every job launched through it.
     */
    private val scope = CoroutineScope(coroutineContext)
    private var cityCordinatesDAO: CityCordinatesDAO = MyDatabase.getDatabase(application).cityCordinatesDao()
    /**
     * areasDAO and agroStationsDAO are internal, so other code in the module can reach them
     * directly.
     */
    internal var areasDAO: AreasDAO = MyDatabase.getDatabase(application).areasDao()
    private var cropsDAO: CropsDAO = MyDatabase.getDatabase(application).cropsDao()
    internal var agroStationsDAO: AgroStationsDAO = MyDatabase.getDatabase(application).agroStationsDao()

    fun getCities(): Array<CityCordinates> {
        return runBlocking {
            cityCordinatesDAO.getCities()
        }
    }
    fun getCityById(id: Int): CityCordinates? {
        return runBlocking {
            cityCordinatesDAO.getById(id)
        }
    }
    @Throws(InterruptedException::class)
    fun getAreaById(id: Int): Areas? {
        return runBlocking {
            areasDAO.getById(id)
        }
    }
    fun getAreaByLocalId(id: Int): Areas? {
        return runBlocking {
            areasDAO.getByLocalId(id)
        }
    }
    fun getFirst(): Areas? {
        return runBlocking {
            areasDAO.getFirst()
        }
    }
    fun getSimilarAreasByName(city: String): List<Areas> {
        return runBlocking {
            // The query runs on Default, but runBlocking still holds the caller until it returns.
            withContext(Dispatchers.Default) {
                areasDAO.getAreasByName(city)
            }
        }
    }
    fun getStationById(id: Int): AgroStations? {
        return runBlocking {
            // Awaiting straight after async gives the same result as calling the DAO directly.
            async {
                agroStationsDAO.getById(id)
            }.await()
        }
    }
    fun insert(area: Areas): Long {
        return runBlocking {
            areasDAO.insert(area)
        }
    }
    fun update(area: Areas) {
        return runBlocking {
            areasDAO.update(area)
        }
    }
    suspend fun getAreas(): List<Areas> {
        return areasDAO.getAreas()
    }
    /**
     * This is a soft delete: the row is kept, marked deleted and stamped with the current time as
     * lastChange.
     */
    fun removeArea(area: Areas) {
        return runBlocking {
            val time = Timestamp(System.currentTimeMillis())
            area.lastChange = time
            area.deleted = true
            areasDAO.update(area)
        }
    }
    fun removeCrop(cropId: Int) {
        return runBlocking {
            val time = Timestamp(System.currentTimeMillis())
            // Throws NullPointerException if no crop has this id.
            val crop = cropsDAO.getById(cropId)!!
            crop.deleted = true
            crop.lastChange = time
            cropsDAO.update(crop)
        }
    }
    suspend fun getAreaCrops(area: Areas): List<MainScreenCrop> {
        // Throws if the area has no id yet, for example before it has been inserted.
        return cropsDAO.getAreaCrops(area.id!!)
    }
    /**
     * gps_X is treated as latitude and gps_Y as longitude, both in degrees.
     */
    fun getStations(current_station_id: Int?, gps_X: Double, gps_Y: Double): LiveData<List<AgroStations>> {
        return liveData {
            val earth_radius = 6371
            val stationsWithDistance = ArrayList<AgroStations>()
            // The DAO overload that takes the current station id is used only when one is given.
            val stations = if (current_station_id != null) agroStationsDAO.getStations(current_station_id) else agroStationsDAO.getStations()
            for (station : AgroStations in stations) {
                var distance: Double
                // Stations missing lat or lon get null here and are left out of the result by the
                // check below.
                val lat: Double? = if (station.lat != null) (station.lat!! - gps_X) * PI/180 else null
                val lon: Double? = if (station.lon != null) (station.lon!! - gps_Y) * PI/180 else null
                // Convert to radians
                val lat1 = if (station.lat != null) (station.lat!! * PI/180) else null
                val lat2 = gps_X * PI/180
                if (lat != null && lon != null && lat1 != null) {
                    // Haversine distance in kilometres
                    val a = sin(lat/2) * sin(lat/2) + sin(lon/2) * sin(lon/2) * cos(lat1) * cos(lat2)
                    // Worked example: two points one degree of latitude apart give lat ≈ 0.01745
                    // and lon 0, so a ≈ 7.6e-5 and c ≈ 0.01745, and the distance is about 6371 ×
                    // 0.01745 ≈ 111.2 km.
                    val c = 2 * atan2(sqrt(a), sqrt(1-a))
                    distance = earth_radius * c
                    station.distance = distance
                    stationsWithDistance.add(station)
                }
            }
            if (stationsWithDistance.size > 1)
                // Sorts in ascending order, nearest first; lists of zero or one station need no
                // sorting.
                stationsWithDistance.sortBy { it.distance }
            emit(stationsWithDistance)
        }
    }
    fun getCropsInArea(area_id: Int): List<Crops> {
        return runBlocking {
            cropsDAO.getByAreaId(area_id)
        }
    }

    /**
     * Unlike update(Areas), this returns at once with the Job and does not block.
     */
    fun update(crop: Crops): Job {
        return scope.launch(Dispatchers.IO) {
            cropsDAO.update(crop)
        }
    }
    fun getCropsOnMainscreen(): List<MainScreenCrop> {
        return runBlocking {
            cropsDAO.getCropsOnMainscreen()
        }
    }
    override fun onCleared() {
        super.onCleared()
        // Cancels crop updates still running in scope.
        parentJob.cancel()
    }
}
