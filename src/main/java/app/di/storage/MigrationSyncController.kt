/*
 * Bundles the sync manager, navigation info and clear use case that the clear-and-restart flow
 * needs, and resets the stored sync preferences.
 */
package app.di.storage

import android.content.SharedPreferences
import app.navigation.NavigationInfoBuilder
import app.provider.cache.SyncManager
import io.reactivex.subjects.PublishSubject

/**
 * Holds what is needed to invalidate sync and clears the stored sync state.
 */
class MigrationSyncController(
    val syncManager: SyncManager,
    val navigationClient: NavigationInfoBuilder,
    private val preferences: SharedPreferences,
    val clearTablesUseCase: ClearTablesUseCase
) {
    val syncSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    /**
     * Removes the period and last-modified keys for both file and media sync in one asynchronous
     * apply.
     */
    fun clearSyncPreferences() {
        preferences.edit()
            .remove("filePeriod")
            .remove("fileSyncLastModified")
            .remove("mediaPeriod")
            .remove("mediaSyncLastModified")
            .apply()
    }
}
