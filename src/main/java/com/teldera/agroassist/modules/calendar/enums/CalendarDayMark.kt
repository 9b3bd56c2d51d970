/*
 * Enumerates the categories a calendar day can be marked with.
 */
package com.teldera.agroassist.modules.calendar.enums

enum class CalendarDayMark {
	DAY_TYPE,
	WATERING,
	FIELD_WORK,
	MANURING,
	TREATMENT,
	PESTS,
	OTHER
}
