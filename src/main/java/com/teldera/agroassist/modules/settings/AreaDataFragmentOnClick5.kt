package com.teldera.agroassist.modules.settings

import android.app.Activity
import androidx.navigation.Navigation
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.modules.calendar.makeGone

internal suspend fun areaDataFragmentOnClick5(fragment: AreaDataFragment) {
    val model = fragment.syncModel

    // A missing device_id becomes an empty string and a missing last_sync becomes 0.
    model.syncDatas(
        fragment.pref.getString("device_id", "")!!,
        fragment.pref.getLong("last_sync", 0L),
        false,
        fragment.apiInterface,
        fragment.pref
    ) {
        (fragment.activity as MainActivity).button_pressed = false
        (fragment.activity as MainActivity).processDialog!!.makeGone()

        // Shown only after the sync callback runs, along with the cleared busy flag and hidden
        // dialog.
        PopUp.popUpText(
            fragment.context!!,
            fragment.getString(R.string.ALERT),
            fragment.getString(R.string.popup_area_delete_success)
        ) { }


        val navController = Navigation.findNavController(fragment.activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
        // false keeps areaListFragment on the stack and removes only the screens above it.
        navController.popBackStack(R.id.areaListFragment, false)
    }
}
