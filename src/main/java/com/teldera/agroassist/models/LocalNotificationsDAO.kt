/*
 * Room DAO for local notifications, extending MyDAO with two reads: rows changed after a given
 * sync time, and one row by id.
 */
package com.teldera.agroassist.models

import androidx.room.Dao
import androidx.room.Query
import com.teldera.agroassist.core.MyDAO

@Dao
abstract class LocalNotificationsDAO : MyDAO<LocalNotifications> {

    @Query(
        "SELECT * FROM ${LocalNotificationsProperties.TABLE_NAME} " +
        "WHERE ${LocalNotificationsProperties.LAST_CHANGE} > :last_sync"
    )
    /**
     * The comparison is strict, so a row whose last_change equals last_sync is not returned again.
     */
    abstract suspend fun getChanges(last_sync : Long): List<LocalNotifications>

    @Query(
        "SELECT * FROM ${LocalNotificationsProperties.TABLE_NAME} " +
        "WHERE ${LocalNotificationsProperties.ID} = :id"
    )
    abstract suspend fun getById(id : Int) : LocalNotifications

}
