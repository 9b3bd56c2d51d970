// Stand-in for quickpermissions-kotlin (com.livinglifetechway.quickpermissions_kotlin, not served by any registry here).
package com.livinglifetechway.quickpermissions_kotlin

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest

/**
 * Runs [callback] once all [permissions] are granted. If they already are, it runs at once and its
 * result is returned; otherwise they are requested from the user (through a headless fragment
 * added to this fragment), the callback runs when the user grants them, and null is returned.
 * Denials go to the [options]' methods.
 */
fun <T> Fragment?.runWithPermissions(
    vararg permissions: String,
    options: QuickPermissionsOptions = QuickPermissionsOptions(),
    callback: () -> T
): Any? {
    val fragment = this ?: return null
    val context = fragment.context ?: return null
    if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
        return callback()
    }
    val checker = PermissionCheckerFragment()
    checker.permissions = arrayOf(*permissions)
    checker.options = options
    checker.callback = { callback() }
    fragment.childFragmentManager.beginTransaction()
        .add(checker, PermissionCheckerFragment.TAG)
        .commitNow()
    checker.requestPermissionsFromUser()
    return null
}

/** Headless fragment that asks for the permissions and sorts out the user's answer. */
internal class PermissionCheckerFragment : Fragment() {
    var permissions: Array<String> = emptyArray()
    var options = QuickPermissionsOptions()
    var callback: (() -> Unit)? = null

    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        onResult(result)
    }

    fun requestPermissionsFromUser() {
        launcher.launch(permissions)
    }

    private fun onResult(result: Map<String, Boolean>) {
        if (callback == null) {
            // Recreated after the host went away: nothing is waiting for the answer any more.
            finish()
            return
        }
        val denied = permissions.filter {
            result[it] != true &&
                ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) {
            val block = callback
            finish()
            block?.invoke()
            return
        }
        // Denied without the system offering a rationale: "don't ask again" was chosen.
        val permanentlyDenied = denied.filter { !shouldShowRequestPermissionRationale(it) }
        val request = QuickPermissionsRequest(this, permissions, denied.toTypedArray(), permanentlyDenied.toTypedArray())
        when {
            permanentlyDenied.isNotEmpty() && options.permanentDeniedMethod != null ->
                options.permanentDeniedMethod!!.invoke(request)
            permanentlyDenied.isEmpty() && options.rationaleMethod != null ->
                options.rationaleMethod!!.invoke(request)
            else -> cancel(request)
        }
    }

    fun cancel(request: QuickPermissionsRequest) {
        val denied = options.permissionsDeniedMethod
        finish()
        denied?.invoke(request)
    }

    /** Removes this fragment; the request is over. */
    fun finish() {
        callback = null
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "QuickPermissionsKotlin"
    }
}
