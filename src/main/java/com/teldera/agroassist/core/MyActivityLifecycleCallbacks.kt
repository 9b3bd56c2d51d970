package com.teldera.agroassist.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Ends the open timed screen event once no activity of the app is started any more, so a screen's
 * time does not run on while the app is in the background.
 */
class MyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
        if (startedActivities == 0) MyApplication.flurryEndScreenView()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
