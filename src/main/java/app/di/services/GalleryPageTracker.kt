package app.di.services

import api.NetworkStatusProvider
import app.data.store.MediaCountProvider
import app.data.store.MediaRepository
import app.di.providers.ResourcesProvider
import app.gallery.model.MediaItem2
import app.media.content.sync.MediaContentTracker
import app.provider.cache.SyncManager
import io.reactivex.Observable
import ru.telvolin.api.entities.Page

/**
 * Медиа галереи облака по страницам, для просмотра по одному: медиа из БД, догружаемые синхронизацией.
 */
class GalleryPageTracker(
    override val networkStatusProvider: NetworkStatusProvider,
    override val syncManager: SyncManager,
    contentLoader: ResourcesProvider,
    private val mediaRepository: MediaRepository,
    private val mediaCountProvider: MediaCountProvider,
    isResumed: Boolean,
    needSort: Boolean
) : MediaContentTracker(isResumed, needSort) {

    /**
     * The constructor's contentLoader serves as the tracker's resources.
     */
    override val resources: ResourcesProvider = contentLoader

    /**
     * Auto-sync is allowed regardless of state.
     */
    override fun autoSyncAvailable(): Boolean = true

    /**
     * The range is end-exclusive: from 20 to 40 reads 20 items at offset 20 among Active and
     * Processing media. Both totals are re-read on every emission of the database stream.
     */
    override fun trackPart(from: Int, to: Int): Observable<Page<MediaItem2>> =
        mediaRepository.mediaItemRepository.observeItemsByStatus(from, to - from, listOf("Active", "Processing"))
            .toObservable()
            .map { items ->
                Page(from, to, mediaCountProvider.mediaTotalCount, mediaRepository.mediaItemRepository.getTotalCount(), items)
            }
}
