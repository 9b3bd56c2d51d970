package com.teldera.agroassist.models

import kotlinx.coroutines.launch

/**
 * Clears the agro stations table, returning without waiting for the delete.
 */
fun SyncViewModel.purgeStaticData()
{
    scope.launch {
        scope.launch {
            agroStationsDAO.deleteAll()
        }
    }
}
