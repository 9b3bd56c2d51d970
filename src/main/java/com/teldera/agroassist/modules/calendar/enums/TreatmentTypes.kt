/*
 * Enumerates treatment kinds, such as herbicide, fungicide or seed treatment, plus OTHER.
 */
package com.teldera.agroassist.modules.calendar.enums

enum class TreatmentTypes {
	HERBICIDE,
	SOIL_DECONTAMINATION,
	INSECT_KILLER,
	FUNGICIDE,
	SEED_TREATMENT,
	OTHER
}
