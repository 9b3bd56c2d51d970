/*
 * Declares the queries this store offers beyond MyDAO: changes after a sync time, lookup by id,
 * and a current precipitation total.
 */
package com.teldera.agroassist.modules.calendar.models

import com.teldera.agroassist.core.MyDAO

abstract class OwnDailyPrecipitationDatasDAO: MyDAO<OwnDailyPrecipitationDatas> {
    abstract suspend fun getChanges(last_sync: Long): List<OwnDailyPrecipitationDatas>

    abstract suspend fun getById(id: Int): OwnDailyPrecipitationDatas

    abstract suspend fun getMyCurrentPrecipitation(area_id: Int, year: Int, today: String ): Double

}
