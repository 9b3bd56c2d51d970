/*
 * Adds a suspending extension on LocalNotificationsDAO that hands lastSync unchanged to
 * getChanges.
 */
package com.teldera.agroassist.models

suspend fun LocalNotificationsDAO.getLocalNotificationChanges(lastSync: Long) = getChanges(lastSync)
