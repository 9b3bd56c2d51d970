package com.teldera.agroassist.models

import kotlinx.coroutines.launch

class SyncViewModel {

    /**
     * Takes a callback and returns a function that reports true to it when called; it never
     * reports false.
     */
    private val sendDiaryDataCompletedFirst: ((Boolean) -> Unit) -> () -> Unit = { onCompleted ->
        {
            onCompleted(true)
        }
    }

    private val sendDiaryDataCompletedSecond: ((Boolean) -> Unit) -> () -> Unit = { onCompleted ->
        {
            onCompleted(true)
        }
    }

    // Clears the locally cached static tables, each in its own coroutine
    fun purgeStaticData() {
        // Returns before any delete runs; the five deletes run concurrently in no fixed order, and
        // the outer job completes only after all of them finish.
        scope.launch {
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

    private suspend fun cropsChanges(lastSync: Long) = cropsDAO.getChanges(lastSync)

    private suspend fun calendarDataChanges(lastSync: Long) = calendarDatasDAO.getChanges(lastSync)

    private suspend fun areasChanges(lastSync: Long) = areasDAO.getChanges(lastSync)

}
