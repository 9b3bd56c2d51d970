package com.teldera.agroassist.modules.settings

/**
 * Function type taking no arguments and returning nothing, used for callbacks.
 */
typealias AreaDataFragmentSaveIt2 = () -> Unit
