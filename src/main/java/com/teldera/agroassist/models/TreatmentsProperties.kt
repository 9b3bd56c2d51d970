/*
 * Holds the table and column names that the Treatments annotations and the TreatmentsDAO query
 * strings share, and makes each Treatments a Response subclass.
 */
package com.teldera.agroassist.models

import com.teldera.agroassist.api.models.Response

open class TreatmentsProperties : Response() {
    companion object {
        const val TABLE_NAME = "treatments"
        const val ID = "id"
        const val TREATMENT_NAME = "treatment_name"
        const val TREATMENT_TYPE = "treatment_type"
        const val FIELD = "field"
        const val ACTIVE = "active"
        const val DELETED = "deleted"
    }
}
