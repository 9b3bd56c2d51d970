package com.teldera.agroassist.modules.calendar

import com.teldera.agroassist.modules.calendar.enums.TreatmentTypes

/**
 * Looks up by the string "SEED_TREATMENT"; renaming the constant changes the key.
 */
suspend fun loadSeedTreatments(fragment: TreatmentFragment)
    = fragment.viewModel.getTreatmentsByType(TreatmentTypes.SEED_TREATMENT.name)
