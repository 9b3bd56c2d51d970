package com.teldera.agroassist.models

/**
 * Column names for the city_coordinates table, shared by CityCordinates and CityCordinatesDAO.
 */
open class CityCordinatesProperties {
    companion object {
        const val TABLE_NAME = "city_coordinates"
        const val ID = "id"
        const val CITY = "city"
        const val LAT = "lat"
        const val LON = "lon"
        const val DELETED = "deleted"
    }
}
