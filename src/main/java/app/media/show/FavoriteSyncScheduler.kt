/*
 * Flips an item's favorite flag locally and enqueues background work to send the new state once a
 * network is available. It then returns a Completable that updates cached content on the IO
 * scheduler. Items toggled since the last clearPending are remembered, so clearPending reloads
 * favorites once, and only if something changed.
 */
package app.media.show

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.album.cache.ContentUpdater
import app.gallery.model.MediaItem2
import app.media.album.show.FavoriteMediaSource
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import ru.telvolin.twomem.features.media.data.SendFavoriteWorker
import java.util.concurrent.TimeUnit

class FavoriteSyncScheduler(
    private val workManager: WorkManager,
    private val updateContentUseCase: ContentUpdater,
    private val favoriteLoader: FavoriteMediaSource
) {

    private val pendingItems = mutableListOf<MediaItem2>()

    fun scheduleFavorite(item: MediaItem2): Completable {
        // The flag is flipped before the input data is built, so the queued work carries the new
        // favorite state.
        item.toggleFavorite()

        pendingItems.add(item)

        // There is one unique work name per item id, so with REPLACE, toggling the same item twice
        // in quick succession replaces the earlier job and only the latest state is sent.
        val name = "favorite_worker_${item.itemId}"

        val favoriteWorkBuilder =
            OneTimeWorkRequest.Builder(
                SendFavoriteWorker::class.java
            )
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    1, TimeUnit.SECONDS
                )
                .setInitialDelay(500, TimeUnit.MILLISECONDS)

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        favoriteWorkBuilder.setConstraints(constraints)

        favoriteWorkBuilder.setInputData(
            workDataOf(
                "Extras key - id" to item.itemId,
                "favoriteSince" to item.isFavorite()
            )
        )

        workManager.enqueueUniqueWork(
            name,
            ExistingWorkPolicy.REPLACE, favoriteWorkBuilder.build()
        )

        // The work is already enqueued at this point, whether or not the caller subscribes to the
        // returned Completable.
        return updateContentUseCase
            .update(listOf(item))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Triggers at most one reload for a batch of toggles and then forgets the batch; when nothing
     * is pending it only clears the empty list.
     */
    fun clearPending() {
        if(pendingItems.isNotEmpty()) {
            favoriteLoader.reloadFromBoundary()
        }

        pendingItems.clear()
    }
}
