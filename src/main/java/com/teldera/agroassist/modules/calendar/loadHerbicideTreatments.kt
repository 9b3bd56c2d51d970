package com.teldera.agroassist.modules.calendar

import com.teldera.agroassist.modules.calendar.enums.TreatmentTypes

/**
 * Looks up by the string "HERBICIDE"; renaming the constant changes this key.
 */
suspend fun loadHerbicideTreatments(fragment: TreatmentFragment)
    = fragment.viewModel.getTreatmentsByType(TreatmentTypes.HERBICIDE.name)
