/*
 * Adds to MyDAO a single-option lookup by name.
 */
package com.teldera.agroassist.models

import androidx.room.Dao
import androidx.room.Query
import com.teldera.agroassist.core.MyDAO

@Dao
abstract class OptionsDAO : MyDAO<Options> {

    @Query(
        "SELECT * FROM ${OptionsProperties.TABLE_NAME} " +
        "WHERE ${OptionsProperties.NAME} = :option_name"
    )
    /**
     * Filters on name alone, and names may repeat across types, so Room returns the first matching
     * row, or null when none match.
     */
    abstract suspend fun getByName(option_name : String) : Options?

}
