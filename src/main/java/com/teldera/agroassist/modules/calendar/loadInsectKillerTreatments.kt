package com.teldera.agroassist.modules.calendar

import com.teldera.agroassist.modules.calendar.enums.TreatmentTypes

/**
 * Looks up by the string "INSECT_KILLER"; renaming the constant changes the key.
 */
suspend fun loadInsectKillerTreatments(fragment: TreatmentFragment)
    = fragment.viewModel.getTreatmentsByType(TreatmentTypes.INSECT_KILLER.name)
