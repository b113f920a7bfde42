/*
 * Pages media items from the local store, keeping only Active and Processing ones, and signals
 * when loading has finished. The base loader drives paging and calls loadData for each range,
 * while nextPage asks it for another page.
 */
package app.data.store

import androidx.room.EmptyResultSetException
import api.NetworkStatusProvider
import app.cache.factory.TrackFromPrefsUseCase
import app.gallery.model.MediaItem2
import app.paging.MediaLoader
import app.paging.filterItems
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

class MediaPageLoader(
    private val networkStatusProvider: NetworkStatusProvider,
    mediaRepository: MediaRepository,
    trackFromPrefsUseCase: TrackFromPrefsUseCase,
    mediaCountProvider: MediaCountProvider
) : MediaLoader(mediaRepository, trackFromPrefsUseCase, mediaCountProvider, PAGE_SIZE) {

    override fun loadData(from: Int, to: Int): Single<List<MediaItem2>> {
        // Reads to - from items starting at from. firstOrError keeps only the first emission, so
        // an empty result while offline becomes an EmptyResultSetException instead of a wait.
        return mediaRepository.mediaItemRepository.observeItemsByStatus(from, to - from, listOf("Active", "Processing"))
                .flatMap { items ->
                    when {
                        networkStatusProvider.isNetworkAvailable() || items.isNotEmpty() -> Flowable.just(items)
                        else -> Flowable.error(EmptyResultSetException("no media items"))
                    }
                }
                .firstOrError()
    }

    override fun isItemsLoaded(): Observable<Boolean> {
        // Loaded as soon as either the base check fires or the stored count reaches a full page
        return Observable.ambArray(
                super.isItemsLoaded(),
                mediaRepository.mediaItemRepository.observeCount().filterItems { count -> count >= PAGE_SIZE }
        )
    }

    /** Дозагружает страницу, если она есть: ничего ещё не загружено или загружена не последняя */
    fun nextPage() {
        if (isEmpty || !isLastPage()) loadNext()
    }

    private companion object {
        /**
         * Equals 1073741823, so the count branch in isItemsLoaded passes only once the store holds
         * that many items.
         */
        const val PAGE_SIZE = Int.MAX_VALUE / 2
    }
}
