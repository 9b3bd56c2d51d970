package com.teldera.agroassist.models

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Clears the locally cached static tables, each in its own coroutine, returning without waiting
 * for the deletes.
 */
fun purgeStaticDataTask(model: SyncViewModel): Job = model.run {
    // Returns before any delete runs; the six deletes run concurrently in no fixed order, and
    // the outer job completes only after all of them finish.
    scope.launch {
        scope.launch {
            agroStationsDAO.deleteAll()
        }
        scope.launch {
            agronomistsDAO.deleteAll()
        }
        scope.launch {
            cityCordinatesDAO.deleteAll()
        }
        scope.launch {
            cropProductsDAO.deleteAll()
        }
        scope.launch {
            treatmentsDAO.deleteAll()
        }
        scope.launch {
            soilDAO.deleteAll()
        }
    }
}
