/*
 * Gives calendar screens synchronous access to the DAOs for areas, crops, products, treatments,
 * calendar entries, agronomists and users. Most methods wrap a DAO call in runBlocking. They block
 * the calling thread until the query finishes and then return its result. getTreatmentsByType is
 * the only suspend method and must be called from a coroutine. A job-backed scope on the main
 * dispatcher sits alongside them, and onCleared cancels its job.
 */
package com.teldera.agroassist.modules.calendar.models

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.AreasDAO
import com.teldera.agroassist.models.CropProducts
import com.teldera.agroassist.models.CropProductsDAO
import com.teldera.agroassist.models.Crops
import com.teldera.agroassist.models.CropsDAO
import com.teldera.agroassist.models.MainScreenCrop
import com.teldera.agroassist.models.Treatments
import com.teldera.agroassist.models.TreatmentsDAO
import com.teldera.agroassist.models.Users
import com.teldera.agroassist.models.UsersDAO

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

import org.threeten.bp.LocalDate

class CalendarDatasViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Parent of every coroutine started in scope. It must be declared before scope, because scope
     * reads it through the coroutineContext getter during construction.
     */
    private val parentJob: CompletableJob = Job()
    private val scope = CoroutineScope(coroutineContext)

    private var usersDAO: UsersDAO = MyDatabase.getDatabase(application).usersDao()
    private var areasDAO: AreasDAO = MyDatabase.getDatabase(application).areasDao()
    private var cropsDAO: CropsDAO = MyDatabase.getDatabase(application).cropsDao()
    private var cropProductsDAO: CropProductsDAO = MyDatabase.getDatabase(application).cropProductsDao()
    private var treatmentsDAO: TreatmentsDAO = MyDatabase.getDatabase(application).treatmentsDao()
    private var calendarDatasDAO: CalendarDatasDAO = MyDatabase.getDatabase(application).calendarDatasDao()
    private var agronomistsDAO: AgronomistsDAO = MyDatabase.getDatabase(application).agronomistsDao()

    /**
     * Starts null and nothing in this class assigns it, so callers set and read it for as long as
     * the view model lives.
     */
    var calendarDatas: CalendarDatas? = null

    /**
     * Computed on each read with no backing field, which is why scope can use it before this
     * declaration.
     */
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main

    fun getAreas(): List<Areas> = runBlocking { areasDAO.getAreas() }
    fun getAreaById(id: Int): Areas? = runBlocking { areasDAO.getById(id) }
    /**
     * The area must already have an id, or the !! throws a NullPointerException. The same holds
     * for getCrop and for crop in getMonthDataByCrop.
     */
    fun getProductsByAreaID(area: Areas): List<MainScreenCrop> = runBlocking { cropsDAO.getAreaCrops(area.id!!) }
    fun getCrop(area: Areas, product: CropProducts): Crops? = runBlocking { cropsDAO.getCrop(area.id!!, product.id) }
    fun getUserCrops(user_id: Int) = runBlocking { cropsDAO.getUserCrops(user_id) }
    fun getProductById(id: Int) = runBlocking { cropProductsDAO.getProductById(id) }
    /**
     * Both dates go to the query as ISO-8601 year-month-day text from LocalDate.toString.
     */
    fun getMonthDataByCrop(crop: Crops, date_start: LocalDate, date_end: LocalDate): List<CalendarDatas> = runBlocking { calendarDatasDAO.getMonthDataByCrop(crop.id!!, date_start.toString(), date_end.toString()) }
    fun insert(calendarDatas: CalendarDatas) = runBlocking { calendarDatasDAO.insert(calendarDatas)}
    fun update(calendarDatas: CalendarDatas): Unit = runBlocking { calendarDatasDAO.update(calendarDatas)}
    suspend fun getTreatmentsByType(field: String): List<Treatments> = treatmentsDAO.getByType(field)
    fun getAgronomists() = runBlocking { agronomistsDAO.getAll() }
    fun getUser() = runBlocking { usersDAO.getUser() }

    override fun onCleared() {
        super.onCleared()

        // Cancels any coroutine still running in scope once the owning screen is gone.
        parentJob.cancel()
    }

    fun updateCrop(crop: Crops): Unit = runBlocking { cropsDAO.update(crop) }
}
