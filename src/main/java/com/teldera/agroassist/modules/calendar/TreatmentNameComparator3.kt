package com.teldera.agroassist.modules.calendar

import com.teldera.agroassist.models.Treatments

class TreatmentNameComparator3 : Comparator<Treatments> {
    /**
     * Orders by treatmentName; compareValues puts a null name before any other.
     */
    override fun compare(left: Treatments, right: Treatments) = compareValues(left.treatmentName, right.treatmentName)
}
