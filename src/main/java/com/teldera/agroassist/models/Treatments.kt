/*
 * Defines one row of the Room treatments table, taking its column names and JSON keys from the
 * same TreatmentsProperties constants, so changing one constant renames both the column and the
 * Gson key.
 */
package com.teldera.agroassist.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * id and deleted have no SerializedName, so Gson maps them by their Kotlin names; those names
 * match the ID and DELETED constants.
 */
@Entity(tableName = TreatmentsProperties.TABLE_NAME)
data class Treatments(
    @PrimaryKey @ColumnInfo(name = TreatmentsProperties.ID) var id: Int,
    @SerializedName(TreatmentsProperties.TREATMENT_NAME) @ColumnInfo(name = TreatmentsProperties.TREATMENT_NAME) var treatmentName: String,
    @SerializedName(TreatmentsProperties.TREATMENT_TYPE) @ColumnInfo(name = TreatmentsProperties.TREATMENT_TYPE) var treatmentType: String,
    @SerializedName(TreatmentsProperties.FIELD) @ColumnInfo(name = TreatmentsProperties.FIELD) var field: String,
    @SerializedName(TreatmentsProperties.ACTIVE) @ColumnInfo(name = TreatmentsProperties.ACTIVE) var active: Boolean,
    @ColumnInfo(name = TreatmentsProperties.DELETED) var deleted: Boolean = false
) : TreatmentsProperties()
