package com.teldera.agroassist.modules.settings

/**
 * Empty callback; invoking it has no effect.
 */
internal object OnClickNoOp2 : () -> Unit {
    override fun invoke() {
    }

}
