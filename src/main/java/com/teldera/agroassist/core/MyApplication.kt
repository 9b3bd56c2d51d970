/*
 * Sets up process-wide services when the app starts: Firebase analytics, Flurry, date-time
 * support, Mobile Ads and a periodic background data sync through WorkManager. onCreate fills the
 * companion's context, analytics and workManager fields, so the companion helpers work only after
 * it has run. The companion sends each tracked event to both Firebase and Flurry. It also keeps a
 * stack of screen names, so that each Flurry timed screen event is ended before the next one
 * starts. Messaging auto-init and analytics collection are switched on here only when the stored
 * userId is above zero.
 */
package com.teldera.agroassist.core

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.multidex.MultiDexApplication
import androidx.work.BackoffPolicy
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.services.datasync.DataSync
import com.flurry.android.FlurryAgent
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.threetenabp.AndroidThreeTen
import java.util.Stack
import java.util.concurrent.TimeUnit

class MyApplication : MultiDexApplication(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        // Stored first, because the analytics and WorkManager lookups below read this static
        // field.
        context = this
        // Returns the default app when FirebaseInitProvider has already set it up; otherwise builds it
        // from the google-services values (google_app_id, …) in the resources.
        FirebaseApp.initializeApp(this)
        analytics = FirebaseAnalytics.getInstance(context)

        FlurryAgent.Builder()
            .withLogEnabled(true)
            .withLogLevel(Log.VERBOSE)
            .build(this, "FLURRY_API_KEY")

        // Loads the ThreeTen time-zone data, which the backported date-time classes need before
        // they are used.
        AndroidThreeTen.init(this)

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this)
        // Ad requests from the listed devices are served as test ads.
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(listOf("E284FD8BA46120A2E61E7E2817A4BDED",
            "E0FD1225751CE8057DA886B3F5BA6447")).build()
        MobileAds.setRequestConfiguration(configuration)

        // The sync runs only on a network that is not roaming.
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                .build()

        // Repeats every 5 hours; after a retry result, the next attempts wait 2, 4, 6 hours and so
        // on, growing linearly.
        val periodicSyncDataWork = PeriodicWorkRequest.Builder(DataSync::class.java, 5, TimeUnit.HOURS)
                .setConstraints(constraints)
                .addTag("AgroAssistDataSyncRequest")
                .setBackoffCriteria(BackoffPolicy.LINEAR, 2, TimeUnit.HOURS)
                .build()

        workManager = WorkManager.getInstance(context)
        // KEEP leaves an existing schedule with this unique name untouched, so restarting the app
        // neither resets the 5-hour timer nor adds a duplicate.
        workManager.enqueueUniquePeriodicWork("AgroAssistDataSync", ExistingPeriodicWorkPolicy.KEEP, periodicSyncDataWork)

        // A missing userId reads as 0, so neither feature is turned on here until a user id is
        // stored.
        if(PreferenceHelper.newInstance(context).getInt("userId", 0) > 0) {
            FirebaseMessaging.getInstance().isAutoInitEnabled = true
            analytics.setAnalyticsCollectionEnabled(true)
        }

        registerActivityLifecycleCallbacks(MyActivityLifecycleCallbacks())
    }

    // WorkManager initialises itself on first use from this configuration (on-demand initialisation).
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onTerminate() {
        super.onTerminate()
    }

    companion object {
        lateinit var context: Context
        lateinit var analytics: FirebaseAnalytics
        lateinit var workManager: WorkManager
        /**
         * Shared by the two screen-view helpers; when only they touch it, it holds at most one
         * name, the screen whose timed event is still open.
         */
        var screenStack: Stack<String> = Stack()

        /**
         * Sends the same event to Firebase, with the category as the event name, and to Flurry.
         * The Flurry name joins category and action: "sync" and "start" give "sync_start", while a
         * blank action leaves just "sync".
         */
        @Synchronized
        fun trackerSendEvent(category: String, action: String, label: String, value: Long) {
            val bundle = Bundle()
            bundle.putString("action", action)
            bundle.putString("label", label)
            bundle.putLong("value", value)

            analytics.logEvent(category, bundle)

            val flurryParams = HashMap<String, String>()
            flurryParams["category"] = category
            flurryParams["action"] = action
            flurryParams["label"] = label
            flurryParams["value"] = value.toString()
            FlurryAgent.logEvent(if (action.isNotBlank()) "${category}_$action" else category, flurryParams)
        }

        @Synchronized
        fun flurryEndScreenView() {
            if (!screenStack.isEmpty()) FlurryAgent.endTimedEvent(screenStack.pop())
        }

        /**
         * Closes the previous screen's timed event, then opens a timed event for scr, which must
         * be non-null.
         */
        @Synchronized
        fun flurryScreenView(scr: String?) {
            flurryEndScreenView()
            screenStack.push(scr)
            FlurryAgent.logEvent(scr!!, true)
        }
    }
}
