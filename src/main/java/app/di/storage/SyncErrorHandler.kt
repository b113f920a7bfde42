package app.di.storage

import io.reactivex.functions.Consumer

// unfreezes sync when invalidating it fails
class SyncErrorHandler(private val controller: MigrationSyncController) : Consumer<Throwable> {
    /**
     * Only resets the flag; the error still reaches downstream.
     */
    override fun accept(e: Throwable) {
        controller.syncManager.isFrozen = false
    }
}
