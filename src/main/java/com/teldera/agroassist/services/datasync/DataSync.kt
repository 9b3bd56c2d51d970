/*
 * Runs as a WorkManager job that, for a logged-in user, syncs data through SyncViewModel from the
 * stored device id and last sync checkpoint, then syncs climate data. It returns success only if
 * the sync callback set isSuccess before doWork returns; otherwise it asks for a retry.
 */
package com.teldera.agroassist.services.datasync

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.teldera.agroassist.api.ApiClient
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.SyncViewModel

class DataSync(appContext: Context, params: WorkerParameters):
    Worker(appContext, params) {

    private val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)
    private lateinit var syncModel: SyncViewModel
    private lateinit var pref: SharedPreferences

    override fun doWork(): Result {
        var isSuccess = false

        // The view model factory needs an Application, so the worker's application context is cast
        // to one.
        syncModel = ViewModelProvider.AndroidViewModelFactory(applicationContext as Application).create(SyncViewModel::class.java)
        pref = PreferenceHelper.newInstance(applicationContext)

        // A stopped job or a logged-out user skips syncing, which ends in a retry result.
        if(!isStopped && pref.getBoolean("loggedin", false)) {
            val deviceId = pref.getString("device_id", "")!!
            // When no earlier sync time is stored, the checkpoint is 0.
            val checkPoint = pref.getLong("last_sync", 0L)

            // Climate data is synced only after the main data sync finished without error
            syncModel.syncDatas(deviceId, checkPoint, false, apiInterface, pref) { hasError ->
                if (!isStopped && !hasError) {
                    isSuccess = true
                    syncModel.syncClimateDatas(apiInterface, pref)
                }
            }
        }

        return if(isSuccess) {
            Log.d("DEBUG", "Agro-Assist Syncing SUCCESS")
            Result.success()
        } else {
            Log.d("DEBUG", "Agro-Assist Syncing Data RETRY")
            Result.retry()
        }
    }

}
