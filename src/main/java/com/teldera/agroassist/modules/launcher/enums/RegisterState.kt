package com.teldera.agroassist.modules.launcher.enums

/**
 * RegisterState: Posible states for User's registration
 */
enum class RegisterState {
    /**
     * Declaration order sets each ordinal, so reordering changes ordinal values and compareTo
     * results.
     */
    REGISTER_USER,
    SET_FIRST_AREA,
    SET_FIRST_CROP,
    COMPLETED
}
