package com.teldera.agroassist.modules.launcher.models

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.models.AreasDAO
import com.teldera.agroassist.models.Users
import com.teldera.agroassist.models.UsersDAO
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * AuthViewModel: Handles the Data management for the Authentication purpose
 */
class AuthViewModel(application: Application) : AndroidViewModel(application) {
    private var parentJob = Job()
    private val coroutineContext: CoroutineContext get() = parentJob + Dispatchers.Main
    private val scope = CoroutineScope(coroutineContext)

    private var usersDAO: UsersDAO = MyDatabase.getDatabase(application).usersDao()
    private var areasDAO: AreasDAO = MyDatabase.getDatabase(application).areasDao()

    override fun onCleared() {
        super.onCleared()
        // Cancelling the parent job stops insert and update writes still pending when the
        // ViewModel is cleared.
        parentJob.cancel()
    }

    /**
     * insert: Insert a User into DB
     * @param users -> New User to be added into DB
     */
    fun insert(users: Users) = scope.launch(Dispatchers.IO) {
        usersDAO.insert(users)
    }

    /**
     * update: Update an existing User on DB
     * @param users -> User to be updated on DB
     */
    fun update(users: Users) = scope.launch(Dispatchers.IO) {
        usersDAO.update(users)
    }

    /**
     * getUser: Retrieves the user stored in DB
     * @return -> Retrieved User from DB
     */
    fun getUser(): Users? = runBlocking {
        // runBlocking holds the calling thread until the query returns, so calling this on the
        // main thread stalls the UI.
        usersDAO.getUser()
    }

    /**
     * removeUsers: Remove all Users from DB only
     */
    fun removeUsers() {
        runBlocking {
            usersDAO.deleteAll()
        }
    }

    /**
     * getStationIds: Retrieve the weather station ids of the Areas
     * @return -> Array with the station ids as Strings
     */
    @Throws(InterruptedException::class)
    fun getStationIds(): Array<String> = runBlocking {
        // Each id passes through toInt, so every returned string is a plain whole number.
        areasDAO.getStationIds().map { it.toInt().toString() }.toTypedArray()
    }
}
