/*
 * Bundles the stores, preferences and scheduler config that the sync actions and loaders share.
 */
package app.provider.cache

import android.content.SharedPreferences
import app.data.store.MediaItemRepository
import app.di.providers.SchedulersConfig
import app.files.data.FileDataSource
import io.reactivex.subjects.BehaviorSubject

class SyncDependencies(
    val mediaDao: MediaItemRepository,
    val fileDao: FileDataSource,
    val preferences: SharedPreferences,
    val executor: SchedulersConfig
) {
    /**
     * Holds the current sync flag, starting false, and replays the latest value to each new
     * subscriber.
     */
    val stateSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
}
