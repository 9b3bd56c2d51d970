/*
 * Gives screens blocking access to crops, crop products and areas in the app database. Each method
 * wraps one DAO call in runBlocking, so the caller waits for the result. The product-list queries
 * run on Dispatchers.Default and use a flag to choose between pioneer and other queries. Removing
 * a crop only flags it as deleted. The job behind the coroutine context is cancelled when the view
 * model is cleared.
 */
package com.teldera.agroassist.modules.settings.models

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.AreasDAO
import com.teldera.agroassist.models.CropProducts
import com.teldera.agroassist.models.CropProductsDAO
import com.teldera.agroassist.models.CropProductsExtended
import com.teldera.agroassist.models.Crops
import com.teldera.agroassist.models.CropsDAO
import com.teldera.agroassist.models.UsersDAO

import java.sql.Timestamp

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class CropViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Parent job of scope; onCleared cancels it.
     */
    private var parentJob: CompletableJob = Job()

    /**
     * The getter below reads parentJob, so parentJob must be initialized before this line. The
     * resulting context is parentJob plus the main dispatcher.
     */
    private val scope = CoroutineScope(coroutineContext)

    private var cropsDAO: CropsDAO

    internal var cropProductsDAO: CropProductsDAO

    private var areasDAO: AreasDAO

    private var usersDAO: UsersDAO

    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main

    /**
     * All four DAOs come from the database that MyDatabase.getDatabase returns for this
     * application.
     */
    init {
        cropsDAO = MyDatabase.getDatabase(application).cropsDao()
        cropProductsDAO = MyDatabase.getDatabase(application).cropProductsDao()
        areasDAO = MyDatabase.getDatabase(application).areasDao()
        usersDAO = MyDatabase.getDatabase(application).usersDao()
    }

    fun getCropsInArea(area_id: Int): List<Crops>{
        return runBlocking { cropsDAO.getByAreaId(area_id) }
    }

    /**
     * Returns the Long produced by the DAO insert.
     */
    fun insert(crop: Crops): Long {
        return runBlocking {
            cropsDAO.insert(crop)
        }
    }

    fun update(crop: Crops) {
        return runBlocking {
            cropsDAO.update(crop)
        }
    }

    /**
     * Soft delete: the row stays in place, with deleted set to true and lastChange set to the
     * current time, and is saved through update.
     */
    fun remove(crop: Crops){
        return runBlocking {
            val updateDate = Timestamp(System.currentTimeMillis())
            crop.lastChange = updateDate
            crop.deleted = true
            cropsDAO.update(crop)
        }
    }

    fun getProductById(id: Int): CropProductsExtended {
        return runBlocking { cropProductsDAO.getById(id) }
    }

    fun getFirstArea(): Areas? {
        return runBlocking { areasDAO.getFirst() }
    }

    /**
     * With pioneer true this calls getPioneerProducts, otherwise getOtherProducts. In both cases
     * orderby is passed on unchanged.
     */
    fun getProductCategories(pioneer: Boolean, orderby: String) : List<CropProducts>{
        return runBlocking {
            if(pioneer) withContext(Dispatchers.Default) { cropProductsDAO.getPioneerProducts(orderby) }
            else withContext(Dispatchers.Default) { cropProductsDAO.getOtherProducts(orderby) }
        }
    }

    fun getProductsByCategory(pioneer:Boolean, category: String, orderby: String): List<CropProductsExtended>{
        return runBlocking {
            if(pioneer) withContext(Dispatchers.Default) { cropProductsDAO.getPioneerProductsByCategory(category, orderby) }
            else withContext(Dispatchers.Default) { cropProductsDAO.getOtherProductsByCategory(category, orderby) }
        }
    }

    /**
     * Returns true when getByName finds a product. It uses the same lookup as getProductByName.
     */
    fun isProductExists(name: String): Boolean{
        return runBlocking { cropProductsDAO.getByName(name) != null }
    }

    fun getProductByName(name: String): CropProductsExtended {
        return runBlocking { cropProductsDAO.getByName(name) }
    }

    /**
     * Cancelling parentJob only affects coroutines started in scope. The runBlocking calls have
     * their own jobs and are not touched.
     */
    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }
}
