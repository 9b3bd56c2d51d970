/*
 * Holds the photos table and column names as compile-time constants, which the Photos entity
 * annotations and the DAO query strings reference.
 */
package com.teldera.agroassist.modules.calendar.models

/**
 * Table and column names of the photos table
 */
open class PhotosProperties {
   /**
    * Renaming a value here does not update the DAO queries, which write id and last_change
    * literally.
    */
   companion object{
      const val TABLE_NAME = "photos"
      const val ID = "id"
      const val USER_ID = "user_id"
      const val CALENDAR_DATA_ID = "calendar_data_id"
      const val TITLE = "title"
      const val FILE = "file"
      const val LAT = "lat"
      const val LON = "lon"
      const val CREATED = "created"
      const val LAST_CHANGE="last_change"
      const val LAST_SYNC="last_sync"
      const val DELETED="deleted"
   }
}
