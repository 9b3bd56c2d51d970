package com.teldera.agroassist.models

/**
 * Callable that always passes true, where syncDatas passes false.
 */
class SyncViewModelSyncDatas2(private val onCompleted: (Boolean) -> Unit): () -> Unit {

    override operator fun invoke(){
        onCompleted(true)
    }
}
