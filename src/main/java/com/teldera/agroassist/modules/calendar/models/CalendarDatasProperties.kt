/*
 * Holds the calendar_datas table name and its column names as compile-time string constants, so
 * queries and mappings can name columns by symbol instead of repeating literals. The class has no
 * state; all values live in its companion object, and because they are const they can be used in
 * annotation arguments and string templates.
 */
package com.teldera.agroassist.modules.calendar.models

/**
 * Declared open so that a model class can extend it and use the companion constants unqualified in
 * its body, as OwnDailyPrecipitationDatas does with its own properties class.
 */
open class CalendarDatasProperties {
    companion object {
        const val TABLE_NAME = "calendar_datas"
        const val ID = "id"
        const val USER_ID = "user_id"
        const val LOCAL_ID = "local_id"
        const val CROP_ID = "crop_id"
        /**
         * DATE, DATE_SINGLE and DATE_END all hold the same string, so a query built with any of
         * them reads the same column.
         */
        const val DATE = "date"
        const val DATE_SINGLE = "date"
        const val DATE_END = "date"
        /**
         * LAST_UPDATE and LAST_CHANGE further down hold the same column name, so either one
         * produces the same query.
         */
        const val LAST_UPDATE = "last_change"
        const val TILLAGE_50_60 = "tillage_50_60"
        const val TILLAGE_60_70 = "tillage_60_70"
        const val SCARIFYING_SMOOTH_CYLINDER = "scarifying_smooth_cylinder"
        const val SCARIFYING_HEAVY_GEAR = "scarifying_heavy_gear"
        const val SCARIFYING_MULTITILLER = "scarifying_multitiller"
        const val SCARIFYING_LIGHT_DISK = "scarifying_light_disk"
        const val SCARIFYING_HEAVY_DISK = "scarifying_heavy_disk"
        const val STUBBLE = "stubble"
        const val SPRUNG_COMBINATORING = "sprung_combinatoring"
        const val SHOVEL_COMBINATORING = "shovel_combinatoring"
        const val COMPACTOR = "compactor"
        const val PLOWING_16_20 = "plowing_16_20"
        const val PLOWING_21_25 = "plowing_21_25"
        const val PLOWING_26_32 = "plowing_26_32"
        const val ARTIFICIALS_N = "artificials_n"
        const val ARTIFICIALS_P = "artificials_p"
        const val ARTIFICIALS_K = "artificials_k"
        const val MANURE = "manure"
        /**
         * Unlike the P and K variants next to it, this column name has no letter suffix, so it
         * cannot be derived from the constant name by pattern.
         */
        const val LIQUID_ARTIFICIALS_N = "liquid_artificials"
        const val LIQUID_ARTIFICIALS_P = "liquid_artificials_p"
        const val LIQUID_ARTIFICIALS_K = "liquid_artificials_k"
        const val ARTIFICIALS_OTHER = "artificials_other"
        const val FOLIAR_S = "foliar_s"
        const val FOLIAR_B = "foliar_b"
        const val FOLIAR_OTHER = "foliar_other"
        /**
         * From here on, each treatment-like operation comes as a triple: a base column plus
         * matching _name and _unit columns that share its prefix.
         */
        const val SOIL_DECONTAMINATION = "soil_decontamination"
        const val SOIL_DECONTAMINATION_NAME = "soil_decontamination_name"
        const val SOIL_DECONTAMINATION_UNIT = "soil_decontamination_unit"
        const val SOWING = "sowing"
        const val SEED_TREATMENT = "seed_coating_treatment"
        const val SEED_TREATMENT_NAME = "seed_coating_treatment_name"
        const val SEED_TREATMENT_UNIT = "seed_coating_treatment_unit"
        const val FUNGICIDE_TREATMENT = "fungicide_treatment"
        const val FUNGICIDE_TREATMENT_NAME = "fungicide_treatment_name"
        const val FUNGICIDE_TREATMENT_UNIT = "fungicide_treatment_unit"
        const val INSECTICIDE_TREATMENT = "insecticide_treatment"
        const val INSECTICIDE_TREATMENT_NAME = "insecticide_treatment_name"
        const val INSECTICIDE_TREATMENT_UNIT = "insecticide_treatment_unit"
        const val OTHER_TREATMENT = "other_treatment"
        const val OTHER_TREATMENT_NAME = "other_treatment_name"
        const val OTHER_TREATMENT_UNIT = "other_treatment_unit"
        const val PESTS = "pests"
        const val WEED_CONTROL = "weed_control"
        const val WEED_CONTROL_NAME = "weed_control_name"
        const val WEED_CONTROL_UNIT = "weed_control_unit"
        const val WATERING = "watering"
        const val HARROWING = "harrowing"
        const val BALING = "baling"
        const val SILAGE = "silage"
        const val HARVEST = "harvest"
        const val NOTES = "notes"
        const val CREATED = "created"
        const val LAST_CHANGE = "last_change"
        const val LAST_SYNC = "last_sync"
        /**
         * These scarifying and harrowing columns come after the sync columns rather than with the
         * earlier scarifying group; their position here has no effect, because each one is looked
         * up by name.
         */
        const val SCARIFYING_ROTARY_HARROW = "scarifying_rotary_harrow"
        const val SCARIFYING_RING_CYLINDER = "scarifying_ring_cylinder"
        const val GEAR_SMOOTHING = "gear_smoothing"
        const val SCARIFYING_CHAIN_HARROW = "scarifying_chain_harrow"
        const val SCARIFYING_GEAR_SMOOTH = "scarifying_gear_smooth"
        const val FRACTURE = "fracture"
    }
}
