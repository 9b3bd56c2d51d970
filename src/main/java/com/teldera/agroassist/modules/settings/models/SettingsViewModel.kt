/*
 * Gives settings screens access to the users DAO from MyDatabase. Inserts are launched on a scope
 * bound to a parent Job and run on the IO dispatcher. Update, getUser and removeUsers instead
 * block the calling thread with runBlocking until the DAO returns, handing back its result.
 * Clearing the ViewModel cancels the parent Job, which also cancels any insert still pending.
 */
package com.teldera.agroassist.modules.settings.models

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.models.Users
import com.teldera.agroassist.models.UsersDAO
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SettingsViewModel(application: Application):AndroidViewModel(application) {
    private val parentJob = Job()

    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main

    private val scope = CoroutineScope(coroutineContext)

    private var usersDAO: UsersDAO = MyDatabase.getDatabase(application).usersDao()

    /**
     * Dispatchers.IO here overrides the Main dispatcher the scope was built with, and the returned
     * Job lets the caller wait or cancel.
     */
    fun insert(users: Users) = scope.launch(Dispatchers.IO){
        usersDAO.insert(users)
    }

    fun update(users: Users) = runBlocking{
        usersDAO.update(users)
    }

    fun getUser() = runBlocking {
        usersDAO.getUser()
    }

    fun removeUsers() = runBlocking {
        usersDAO.deleteAll()
    }

    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }
}
