/*
 * Room table of cities and their coordinates.
 */
package com.teldera.agroassist.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The city name is the primary key, so one row exists per city.
 */
@Entity(tableName = CityCordinatesProperties.TABLE_NAME)
data class CityCordinates (

        @ColumnInfo(name = ID)
        var id : Int,

        @PrimaryKey
        @ColumnInfo(name = CITY)
        var city: String,

        @ColumnInfo(name = LAT)
        var lat: Double,

        @ColumnInfo(name = LON)
        var lon: Double,

        @ColumnInfo(name = DELETED)
        var deleted: Boolean = false

) : CityCordinatesProperties()
