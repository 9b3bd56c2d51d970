package com.teldera.agroassist.modules.calendar

import com.teldera.agroassist.modules.calendar.enums.TreatmentTypes

/**
 * Looks up by the string "FUNGICIDE"; renaming the constant changes this key.
 */
suspend fun loadFungicideTreatments(fragment: TreatmentFragment)
    = fragment.viewModel.getTreatmentsByType(TreatmentTypes.FUNGICIDE.name)
