package com.teldera.agroassist.modules.calendar

/**
 * Reads device_id and last_sync from pref; a missing last_sync is passed as 0L.
 */
suspend fun TreatmentFragment.saveSync(onComplete: () -> Unit) {
    // Sync the data
    syncModel.syncDatas(
        pref.getString("device_id", "")!!,
        pref.getLong("last_sync", 0L),
        false,
        apiInterface,
        pref
    ) {
        // onComplete is invoked only from syncDatas' callback.
        onComplete()
    }
}
