package com.teldera.agroassist.modules.settings

/**
 * Empty callback; invoking it has no effect.
 */
internal object InitScreenNoOp : () -> Unit {
    override fun invoke() {
    }

}
