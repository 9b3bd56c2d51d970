/*
 * Adds a suspending extension on PhotosDAO that hands lastSync unchanged to getChanges.
 */
package com.teldera.agroassist.models

import com.teldera.agroassist.modules.calendar.models.PhotosDAO

suspend fun PhotosDAO.getPhotosChanges(lastSync: Long) = getChanges(lastSync)
