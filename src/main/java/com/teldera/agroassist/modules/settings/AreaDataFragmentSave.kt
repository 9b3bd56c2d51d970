package com.teldera.agroassist.modules.settings

import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.modules.calendar.makeGone
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun areaDataFragmentSave(
    fragment: AreaDataFragment,
    navigate: Boolean,
    onComplete: () -> Unit
) {
    val model = fragment.syncModel

    model.syncDatas(
        fragment.pref.getString("device_id", "")!!,
        fragment.pref.getLong("last_sync", 0L),
        false,
        fragment.apiInterface,
        fragment.pref
    ) {
        // Climate sync starts only after the data sync callback fires.
        GlobalScope.launch {
            fragment.syncModel.syncClimateDatas(
                fragment.apiInterface,
                fragment.pref
            )
        }.invokeOnCompletion {
            (fragment.activity as MainActivity).button_pressed = false
            (fragment.activity as MainActivity).processDialog!!.makeGone()

            // The UI reset and onComplete run even if the climate sync fails or is cancelled.
            if (navigate)
                fragment.navPopBackStack()

            onComplete()
        }
    }
}
