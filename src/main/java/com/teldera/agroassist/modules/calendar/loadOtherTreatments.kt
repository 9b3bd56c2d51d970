package com.teldera.agroassist.modules.calendar

import com.teldera.agroassist.modules.calendar.enums.TreatmentTypes

/**
 * Looks up by the string "OTHER"; renaming the constant changes this key.
 */
suspend fun loadOtherTreatments(fragment: TreatmentFragment)
    = fragment.viewModel.getTreatmentsByType(TreatmentTypes.OTHER.name)
