/*
 * Maps nullable Booleans to the integers 1/0 and the strings "1"/"0" and back, folding null into
 * false or 0 in every direction.
 */
package com.teldera.agroassist.helpers.converters

object BooleanTypeConverters {

    @JvmStatic
    fun fromBoolean(value: Boolean?): Int? {
        // Null gives 0 rather than null, so a stored null reads back as false.
        return if (value == true) 1 else 0
    }

    @JvmStatic
    fun toBoolean(value: Int?): Boolean? {
        return (value == 1)
    }

    @JvmStatic
    fun from(value: Boolean?): String {
        return if (value == true) "1" else "0"
    }

    @JvmStatic
    fun to(value: String?): Boolean {
        // Only "1" counts as true; "true" and null both give false.
        return if (value == null) false else value.equals("1")
    }

}
