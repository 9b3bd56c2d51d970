// Stand-in for quickpermissions-kotlin (com.livinglifetechway.quickpermissions_kotlin, not served by any registry here).
package com.livinglifetechway.quickpermissions_kotlin.util

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.livinglifetechway.quickpermissions_kotlin.PermissionCheckerFragment

/** A permission request waiting for the app's decision after a denial. */
class QuickPermissionsRequest internal constructor(
    private val target: PermissionCheckerFragment,
    val permissions: Array<String>,
    val deniedPermissions: Array<String>,
    val permanentlyDeniedPermissions: Array<String>
) {
    /** Asks the user for the permissions again. */
    fun proceed() {
        target.requestPermissionsFromUser()
    }

    /** Gives up: the denied method hears about it and the guarded block does not run. */
    fun cancel() {
        target.cancel(this)
    }

    /** Opens this app's page of the system settings, where the permissions can be granted. */
    fun openAppSettings() {
        val context = target.requireContext()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        target.finish()
    }
}
