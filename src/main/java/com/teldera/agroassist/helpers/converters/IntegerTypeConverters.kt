/*
 * Maps a nullable Int to a string and back, with null stored as "" and decimal text with a comma
 * or dot rounded, so "3,6" gives 4.
 */
package com.teldera.agroassist.helpers.converters

object IntegerTypeConverters {

    @JvmStatic
    fun fromInt(value: Int?): String {
        return if (value == null) "" else value.toString()
    }

    @JvmStatic
    fun toInt(value: String?): Int? {
        return when (value) {
            "", null -> null
            else -> Math.round(value.replace(',', '.').toFloat())
        }
    }

}
