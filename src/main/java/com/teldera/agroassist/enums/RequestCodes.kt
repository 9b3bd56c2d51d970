/*
 * Enumerates two request codes that carry nothing beyond their name and ordinal.
 */
package com.teldera.agroassist.enums

enum class RequestCodes {
    STACKED_CHART,
    BASIC_CHART
}
