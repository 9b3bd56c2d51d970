/*
 * Room entity storing string option values, each keyed by a name together with a type.
 */
package com.teldera.agroassist.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * Only the pair must be unique: one name may appear under several types, but a repeated name and
 * type pair is rejected unless the insert's conflict strategy handles it.
 */
@Entity(
    tableName = OptionsProperties.TABLE_NAME,
    indices = [
        Index(
            value = [
                OptionsProperties.NAME,
                OptionsProperties.TYPE
            ],
            unique = true
        )
    ]
)
data class  Options (
    @ColumnInfo(name = OptionsProperties.NAME)
    var name : String,
    @ColumnInfo(name = OptionsProperties.VALUE)
    var value : String,
    @ColumnInfo(name = OptionsProperties.TYPE)
    var type : String
) : OptionsProperties()
