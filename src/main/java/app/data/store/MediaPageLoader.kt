package app.data.store

import androidx.room.EmptyResultSetException
import api.NetworkStatusProvider
import app.cache.factory.TrackFromPrefsUseCase
import app.gallery.model.MediaItem
import app.paging.MediaLoader
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import x.a.a.a.x0.m.j1.b

class MediaPageLoader(
    private val networkStatusProvider: NetworkStatusProvider,
    mediaRepository: MediaRepository,
    trackFromPrefsUseCase: TrackFromPrefsUseCase,
    mediaCountProvider: MediaCountProvider
) : MediaLoader(mediaRepository, trackFromPrefsUseCase, mediaCountProvider, Int.MAX_VALUE / 2) {

    override fun loadData(from: Int, to: Int): Single<List<MediaItem>> {
        return mediaRepository.items.observeItemsByStatus(from, to - from, listOf("Active", "Processing"))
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
                b.a(mediaRepository.items.observeCount()) { count -> count >= pageSize }
        )
    }
}
