/*
 * Pages video items from the media repository and holds back the first page until the loading gate
 * opens. trackPart waits on isItemsLoaded, then streams active videos for the requested range and
 * wraps each emission in a Page with the current video count.
 */
package app.media.more

import app.cache.factory.TrackFromPrefsUseCase
import app.data.store.MediaRepository
import app.di.providers.ResourcesProvider
import app.gallery.model.MediaItem2
import app.media.content.sync.MediaContentTracker
import app.paging.filterItems
import app.paging.withTimeout
import app.provider.cache.SyncManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import api.NetworkStatusProvider
import ru.telvolin.api.entities.Page
import ru.telvolin.twomem.common.utils.IResourcesHolder

class VideoContentTracker(
    override val resources: ResourcesProvider,
    override val syncManager: SyncManager,
    override val networkStatusProvider: NetworkStatusProvider,
    private val mediaRepository: MediaRepository,
    private val trackFromPrefsUseCase: TrackFromPrefsUseCase,
    withStateItems: Boolean,
    withPlaceHolders: Boolean
) : MediaContentTracker(withStateItems, withPlaceHolders), IResourcesHolder {

    /**
     * Загрузку можно начинать, когда выбран период "latest" или в кеше уже не меньше prefetchDistance элементов.
     */
    private fun isItemsLoaded(): Single<Boolean> = Observable.ambArray(
        trackFromPrefsUseCase.trackPrimitive("mediaPeriod", "").filterItems(LatestTypeMatcher),
        mediaRepository.observeCount()
            .filterItems { it >= prefetchDistance }
    ).withTimeout(30)
        .firstOrError()

    override fun autoSyncAvailable() = true

    override fun trackPart(from: Int, to: Int): Observable<Page<MediaItem2>> {
        // ambArray follows whichever source emits first, and firstOrError turns a completion
        // without a value into an error, so no page is loaded before the gate passes.
        return isItemsLoaded()
            .flatMapObservable {
                // The second argument is a count, so from 40 to 60 asks for 20 videos, and they
                // are read on the io scheduler.
                mediaRepository
                    .trackActiveVideos(from, to - from)
                    .subscribeOn(Schedulers.io())
                    .map {
                        // This count is taken again on each emission, covers both the video and
                        // local_video types, and fills both page totals.
                        val videosCount = mediaRepository.countByTypes(arrayOf("video", "local_video"))
                        Page(from,
                                to,
                                videosCount,
                                videosCount,
                                it)
                    }

            }
    }
}
