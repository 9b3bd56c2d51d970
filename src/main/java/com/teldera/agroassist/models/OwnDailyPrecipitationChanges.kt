/*
 * Adds a suspending extension on OwnDailyPrecipitationDatasDAO that returns what getChanges gives
 * for lastSync.
 */
package com.teldera.agroassist.models

import com.teldera.agroassist.modules.calendar.models.OwnDailyPrecipitationDatasDAO

suspend fun OwnDailyPrecipitationDatasDAO.getOwnDailyPrecipitationChanges(lastSync: Long) =
    getChanges(lastSync)
