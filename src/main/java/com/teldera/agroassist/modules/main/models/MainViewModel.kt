/*
 * A ViewModel that gives the main screen read-only access to crop, station, soil and climate
 * tables through DAOs taken from MyDatabase. Each query helper builds date strings from the
 * current calendar or from a crop's dates, then calls its DAO inside runBlocking, so the calling
 * thread waits for the result. Two crop lists are held only through getter/setter pairs for other
 * code to fill and read. A scope built from parentJob and the main dispatcher is cancelled in
 * onCleared.
 */
package com.teldera.agroassist.modules.main.models

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.models.AgroStationsDAO
import com.teldera.agroassist.models.AreasDAO
import com.teldera.agroassist.models.CropsDAO
import com.teldera.agroassist.models.MainScreenCrop
import com.teldera.agroassist.models.Soil
import com.teldera.agroassist.models.SoilDAO
import com.teldera.agroassist.modules.calendar.models.AllDailyClimateDatas
import com.teldera.agroassist.modules.calendar.models.AllDailyClimateDatasDAO
import com.teldera.agroassist.modules.calendar.models.OwnDailyPrecipitationDatasDAO
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

/**
 * ViewModel for managing data related to the main screen.
 *
 * @param application The application instance.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Parent of every coroutine started in scope, so cancelling it in onCleared stops all of them.
     */
    private var parentJob = Job()
    /**
     * getCoroutineContext reads parentJob, so parentJob must stay declared above this line;
     * property initializers run top to bottom.
     */
    private val scope = CoroutineScope(getCoroutineContext())
    private lateinit var cropsDAO:CropsDAO
    private lateinit var areasDAO:AreasDAO
    private lateinit var soilDAO:SoilDAO
    private lateinit var agroStationsDAO:AgroStationsDAO
    private lateinit var ownDailyPrecipitationDatasDAO:OwnDailyPrecipitationDatasDAO
    private lateinit var allDailyClimateDatasDAO:AllDailyClimateDatasDAO
    private var stationdatas:MutableList<MainScreenCrop>? = null
    internal var mainScreenCropList : MutableList<MainScreenCrop>? = null

    /**
     * All six DAOs are assigned here, so the lateinit fields are set before any method can use
     * them.
     */
    init{
        cropsDAO = MyDatabase.getDatabase(application).cropsDao()
        areasDAO = MyDatabase.getDatabase(application).areasDao()
        soilDAO = MyDatabase.getDatabase(application).soilDao()
        agroStationsDAO = MyDatabase.getDatabase(application).agroStationsDao()
        ownDailyPrecipitationDatasDAO = MyDatabase.getDatabase(application).ownDailyPrecipitationDatasDao()
        allDailyClimateDatasDAO = MyDatabase.getDatabase(application).allDailyClimateDatasDao()
    }

    private fun getCoroutineContext(): CoroutineContext{
        return parentJob + Dispatchers.Main
    }
    fun getStationdatas(): MutableList<MainScreenCrop>? {
        return stationdatas
    }

    fun setStationdatas(stationdatas: MutableList<MainScreenCrop>?) {
        this.stationdatas = stationdatas
    }

    fun getMainScreenCropList(): MutableList<MainScreenCrop>? {
        return mainScreenCropList
    }

    fun setMainScreenCropList(mainScreenCropList: MutableList<MainScreenCrop>?) {
        this.mainScreenCropList = mainScreenCropList
    }

    /**
     * Fetches the crops to be displayed on the main screen.
     *
     * @return List of MainScreenCrop objects.
     */
    fun getCropsOnMainscreen() = runBlocking{
        // runBlocking blocks the caller until the DAO returns, and the result is then cast to
        // MutableList.
        cropsDAO.getCropsOnMainscreen()
    } as MutableList<MainScreenCrop>

    fun getStation(station_id:Int) = runBlocking{
        agroStationsDAO.getById(station_id)
    }

    //TODO egyáltalán szükséges ez a metódus?
    suspend fun getSoilData(station_id:Int):MutableList<AllDailyClimateDatas>{
        return allDailyClimateDatasDAO.getSoilData(station_id).toMutableList()
    }

    /**
     * Fetches the current precipitation for a specified area.
     *
     * @param area_id ID of the area.
     * @return Double value of the current precipitation.
     */
    fun getMyCurrentPrecipitation(area_id: Int): Double {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR).toString()
        // Calendar.MONTH is zero-based, hence the +1; the padding turns March 5 into "03" and
        // "05", giving "2024-03-05".
        val month = String.format("%02d", calendar.get(Calendar.MONTH) + 1)
        val day = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))
        val today = "$year-$month-$day"
        // Only the year is passed here as an Int, while today is a full "yyyy-MM-dd" date.
        val currentYear = calendar.get(Calendar.YEAR)
        return runBlocking {
            ownDailyPrecipitationDatasDAO.getMyCurrentPrecipitation(area_id, currentYear, today)
        } as Double
    }

    fun getCurrentPrecipitation(station_id: Int): AllDailyClimateDatas? {
        val calendar = Calendar.getInstance()
        val fromYear = calendar.get(Calendar.YEAR).toString()
        // The range runs from January 1 of this year to today, for example "2024-01-01" to
        // "2024-03-05".
        val from = "$fromYear-01-01"
        val to = calendar.get(Calendar.YEAR).toString()
        val toMonth = String.format("%02d", calendar.get(Calendar.MONTH) + 1)
        val toDay = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))
        val toDate = "$to-$toMonth-$toDay"

        return runBlocking {
            allDailyClimateDatasDAO.getCurrentPrecipitation(station_id, from, toDate)
        }
    }
    fun getMaxPrecipitation(station_id: Int):Double?{
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR).toString()
        val month = String.format("%02d", calendar.get(Calendar.MONTH) + 1)
        val day = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))
        // Today's date in the device's default time zone, in the same yyyy-MM-dd form as the other
        // helpers.
        val date = "$year-$month-$day"
        return runBlocking {
            allDailyClimateDatasDAO.getMaxPrecipitation(station_id, date)
        }
    }
    fun getMonthlyPrecipitation(station_id: Int,year: Int,month: Int):MutableList<AllDailyClimateDatas>{
        // The month is formatted as given, so it must be 1-based; year 2024 and month 3 give the
        // prefix "2024-03".
        val mon = String.format("%02d", month)
        val date = "$year-$mon"
        return runBlocking {
            allDailyClimateDatasDAO.getMonthlyPrecipitation(station_id,date).toMutableList()
        }
    }

    /**
     * Retrieves the growing season precipitation for a specified station and crop.
     *
     * @param station_id ID of the station.
     * @param crop The crop for which to retrieve the precipitation.
     * @return List of AllDailyClimateDatas objects representing the precipitation for the growing season.
     */
    fun getGrowingSeasonPrecipitation(station_id: Int, crop: MainScreenCrop): MutableList<AllDailyClimateDatas> {
        val calendarFrom = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
        // The double-bang assertion throws if the crop has no sowing date, so callers must pass
        // sown crops only.
        calendarFrom.timeInMillis = crop.sowingDate!!.time
        // The clone lets calendarTo be changed without moving calendarFrom.
        val calendarTo = calendarFrom.clone() as Calendar

        // A known harvest date ends the season; otherwise an end is estimated from the crop name.
        if (crop.harvestDate != null) {
            calendarTo.timeInMillis = crop.harvestDate!!.time
        } else {
            // The name is trimmed and lowercased before matching. The three listed names end in
            // December of the sowing year, and any other crop ends one year after sowing. Sown
            // April 2024, a listed crop ends "2024-12", while another crop ends "2025-04".
            when (crop.product?.cropName?.trim()?.lowercase(Locale.getDefault())) {
                "kukorica", "silókukorica", "napraforgó" -> calendarTo.set(Calendar.MONTH, Calendar.DECEMBER)
                else -> calendarTo.add(Calendar.YEAR, 1)
            }
        }

        // Only year and month are kept, so the range has month granularity; a sowing on 2024-04-15
        // becomes "2024-04".
        val fromYear = calendarFrom.get(Calendar.YEAR).toString()
        val fromMonth = String.format("%02d", calendarFrom.get(Calendar.MONTH) + 1)
        val fromDate = "$fromYear-$fromMonth"
        val toYear = calendarTo.get(Calendar.YEAR).toString()
        val toMonth = String.format("%02d", calendarTo.get(Calendar.MONTH) + 1)
        val toDate = "$toYear-$toMonth"

        return runBlocking {
            allDailyClimateDatasDAO.getGrowingSeasonPrecipitation(station_id, fromDate, toDate).toMutableList()
        }
    }

    /**
     * Retrieves the minimum soil temperature for the current date.
     *
     * @return The minimum soil temperature (Soil object).
     */
    fun getSoilMinTemp(): Soil? {
        // This date is taken at a zero UTC offset, while the precipitation helpers use the default
        // zone, so near midnight the two can name different days.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
        val year = calendar.get(Calendar.YEAR)
        val month = String.format("%02d", calendar.get(Calendar.MONTH) + 1)
        val day = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))
        // The year is an Int here but is turned into a string when the template is built, so the
        // result is still yyyy-MM-dd.
        val date = "$year-$month-$day"

        return runBlocking {
            soilDAO.soilMinTemp(date)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the parent job ends any coroutine still running in scope once the ViewModel
        // is discarded.
        parentJob.cancel()
    }

}
