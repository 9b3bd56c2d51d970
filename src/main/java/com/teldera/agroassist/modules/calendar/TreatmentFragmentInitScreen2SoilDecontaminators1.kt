package com.teldera.agroassist.modules.calendar

import com.teldera.agroassist.models.Treatments
import com.teldera.agroassist.modules.calendar.enums.TreatmentTypes

/**
 * Queries by the enum constant's name, so renaming it changes the results.
 */
suspend fun TreatmentFragment.loadSoilDecontaminators(): List<Treatments>{
    return viewModel.getTreatmentsByType(TreatmentTypes.SOIL_DECONTAMINATION.name)
}
