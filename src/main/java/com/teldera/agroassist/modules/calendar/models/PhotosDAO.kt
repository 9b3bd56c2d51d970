/*
 * Room queries for the photos table, built from PhotosProperties constants and added to what
 * MyDAO<Photos> declares.
 */
package com.teldera.agroassist.modules.calendar.models

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.teldera.agroassist.core.MyDAO

/**
 * Calendar photos list
 */
@Dao
abstract class PhotosDAO: MyDAO<Photos>{
   /**
    * getById yields null when no row matches; getChanges skips rows whose last_change is NULL,
    * because that comparison is never true in SQL.
    */
   @Transaction
   @Query("SELECT * FROM "+PhotosProperties.TABLE_NAME+ " WHERE id = :id")
   abstract suspend fun getById(id: Int): Photos?

   @Query("SELECT * FROM "+PhotosProperties.TABLE_NAME+ " WHERE last_change > :last_sync")
   abstract suspend fun getChanges(last_sync: Long): List<Photos>
}
