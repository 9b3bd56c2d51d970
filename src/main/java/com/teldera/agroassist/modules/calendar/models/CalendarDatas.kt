/*
 * Holds one calendar entry for a user's crop on a given date, recording fertilizer quantities,
 * named chemical treatments with their units, watering, tillage and harvesting operations, pests
 * and notes. Gson maps JSON to these properties by name. Snake_case keys are matched through
 * SerializedName, and unannotated properties such as id, date, manure, watering, fracture and
 * harvest use their Kotlin names as JSON keys. Field operations are independent Boolean flags that
 * default to false, so an entry can mark several at once. Numeric and text inputs are nullable and
 * stay null when left unset. Three timestamps are carried alongside the data: created, lastChange
 * and lastSync.
 */
package com.teldera.agroassist.modules.calendar.models

import com.google.gson.annotations.SerializedName
import java.sql.Timestamp
import java.util.Date

/**
 * Only userId, cropId, date and created have no default, so every constructor call must supply
 * them, while every other property can be left out. localId and id are separate nullable
 * identifiers, and either may be absent. Each of the six treatment groups (weed control, soil
 * decontamination, insecticide, fungicide, seed coating, other) pairs an amount string with a unit
 * and a name. Every unit defaults to the same string constant rather than null. Being a data
 * class, equals, hashCode and copy cover every constructor property, timestamps included. For
 * example, two entries identical except for lastSync compare unequal. All properties are var, so
 * an instance can be edited in place. The class extends CalendarDatasProperties.
 */
data class CalendarDatas(@SerializedName("local_id")
                         var localId :Int? = null,
                         var id :Int? = null,
                         @SerializedName("user_id")
                        var userId :Int,
                        @SerializedName("crop_id")
                        var cropId :Int,
                         var date :Date,

                         var manure: Int? = null,
                         @SerializedName("liquid_artificials")
                         var liquidArtificialsN: Int? = null,
                         @SerializedName("liquid_artificials_p")
                         var liquidArtificialsP: Int? = null,
                         @SerializedName("liquid_artificials_k")
                         var liquidArtificialsK: Int? = null,
                         @SerializedName("artificials_n")
                         var artificialsN: Int? = null,
                         @SerializedName("artificials_p")
                         var artificialsP: Int? = null,
                         @SerializedName("artificials_k")
                         var artificialsK: Int? = null,
                         @SerializedName("artificials_other")
                         var artificialsOther: String? = null,
                         @SerializedName("foliar_s")
                         var foliarS: Int? = null,
                         @SerializedName("foliar_b")
                         var foliarB: Int? = null,
                         @SerializedName("foliar_other")
                         var foliarOther: String? = null,
                         @SerializedName("weed_control")
                         var weedControl: String? = null,
                        @SerializedName("weed_control_unit")
                         var weedControlUnit: String? = "AGROASSIST_RES_0156",
                        @SerializedName("weed_control_name")
                         var weedControlName: String? = null,
                         @SerializedName("soil_decontamination")
                         var soilDecontamination: String? = null,
                         @SerializedName("soil_decontamination_unit")
                         var soilDecontaminationUnit: String? = "AGROASSIST_RES_0156",
                         @SerializedName("soil_decontamination_name")
                         var soilDecontaminationName: String? = null,
                         @SerializedName("insecticide_treatment")
                         var insecticideTreatment: String? = null,
                        @SerializedName("insecticide_treatment_unit")
                         var insecticideTreatmentUnit: String? = "AGROASSIST_RES_0156",
                        @SerializedName("insecticide_treatment_name")
                         var insecticideTreatmentName: String? = null,
                         @SerializedName("fungicide_treatment")
                         var fungicideTreatment: String? = null,
                        @SerializedName("fungicide_treatment_unit")
                         var fungicideTreatmentUnit: String? = "AGROASSIST_RES_0156",
                        @SerializedName("fungicide_treatment_name")
                         var fungicideTreatmentName: String? = null,
                         @SerializedName("seed_coating_treatment")
                         var seedTreatment: String? = null,
                        @SerializedName("seed_coating_treatment_unit")
                         var seedTreatmentUnit: String? = "AGROASSIST_RES_0156",
                        @SerializedName("seed_coating_treatment_name")
                         var seedTreatmentName: String? = null,
                         @SerializedName("other_treatment")
                         var otherTreatment: String? = null,
                        @SerializedName("other_treatment_unit")
                         var otherTreatmentUnit: String? = "AGROASSIST_RES_0156",
                        @SerializedName("other_treatment_name")
                         var otherTreatmentName: String? = null,
                         var watering: Int? = null,
                         var fracture: Boolean = false,
                         var stubble: Boolean = false,
                         @SerializedName("tillage_50_60")
                         var tillage5060: Boolean = false,
                         @SerializedName("tillage_60_70")
                         var tillage6070: Boolean = false,
                         @SerializedName("plowing_16_20")
                         var plowing1620: Boolean = false,
                         @SerializedName("plowing_21_25")
                         var plowing2125: Boolean = false,
                         @SerializedName("plowing_26_32")
                         var plowing2632: Boolean = false,
                         @SerializedName("scarifying_ring_cylinder")
                         var scarifyingRingCylinder: Boolean = false,
                         @SerializedName("scarifying_smooth_cylinder")
                         var scarifyingSmoothCylinder: Boolean = false,
                         @SerializedName("scarifying_chain_harrow")
                         var scarifyingChainHarrow: Boolean = false,
                         @SerializedName("scarifying_light_disk")
                         var scarifyingLightDisk: Boolean = false,
                         @SerializedName("scarifying_heavy_disk")
                         var scarifyingHeavyDisk: Boolean = false,
                         @SerializedName("scarifying_heavy_gear")
                         var scarifyingHeavyGear: Boolean = false,
                         @SerializedName("scarifying_gear_smooth")
                         var scarifyingGearSmooth: Boolean = false,
                         @SerializedName("scarifying_multitiller")
                         var scarifyingMultitiller: Boolean = false,
                         @SerializedName("scarifying_rotary_harrow")
                         var scarifyingRotaryHarrow: Boolean = false,
                         @SerializedName("sprung_combinatoring")
                         var sprungCombinatoring: Boolean = false,
                         @SerializedName("shovel_combinatoring")
                         var shovelCombinatoring: Boolean = false,

                         var harrowing: Boolean = false,
                         @SerializedName("gear_smoothing")
                         var gearSmoothing: Boolean = false,
                         var compactor: Boolean = false,
                         var sowing: Boolean = false,
                         var harvest: Boolean = false,
                         var baling: Boolean = false,
                         var silage: Boolean = false,

                         var pests: String? = null,

                         var notes: String? = null,
                        var created: Timestamp,
                        @SerializedName("last_change")
                         var lastChange: Timestamp? = null,
                        @SerializedName("last_sync")
                         var lastSync: Timestamp? = null) : CalendarDatasProperties()
