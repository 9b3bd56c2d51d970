package com.teldera.agroassist.modules.settings

import android.content.DialogInterface
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest

internal class RationaleClickListener(
    private val request: QuickPermissionsRequest
) : DialogInterface.OnClickListener {
    /**
     * Every button, whatever which is, continues the permission request.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        request.proceed()
    }
}
