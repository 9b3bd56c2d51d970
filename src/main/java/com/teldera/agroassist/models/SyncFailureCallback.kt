package com.teldera.agroassist.models

/**
 * Callable that always passes true, the failure value, to the syncDatas callback; it is run when
 * the no-network popup is closed.
 */
class SyncFailureCallback(private val onCompleted: (Boolean) -> Unit): () -> Unit {

    override operator fun invoke(){
        onCompleted(true)
    }
}
