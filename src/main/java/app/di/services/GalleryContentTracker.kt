/*
 * Feeds the base content tracker with gallery pages built from repository items whose status is
 * Active or Processing. Each distinct emission for the requested page range becomes a Page
 * carrying the range, both total counts and the items.
 */
package app.di.services

import api.NetworkStatusProvider
import app.data.store.MediaCountProvider
import app.data.store.MediaItemsHandler
import app.data.store.MediaRepository
import app.di.providers.ResourcesProvider
import app.gallery.model.MediaItem
import app.media.content.sync.MediaContentTracker
import app.provider.cache.SyncManager
import io.reactivex.Observable
import ru.telvolin.api.entities.Page

class GalleryContentTracker(
    override val networkStatusProvider: NetworkStatusProvider,
    override val syncManager: SyncManager,
    override val resources: ResourcesProvider,
    private val mediaRepository: MediaRepository,
    private val mediaCountProvider: MediaCountProvider,
    withStateItems: Boolean,
    withPlaceholders: Boolean
) : MediaContentTracker(
    withStateItems,
    withPlaceholders,
    100 * MediaItemsHandler.GroupBy.DAY.spanCount
) {

    /**
     * Pages are requested as a range, so from 2 to 5 asks for 3 pages.
     */
    override fun trackPart(from: Int, to: Int): Observable<Page<MediaItem>> =
        mediaRepository.itemRepository.observeItemsByStatus(
            fromPage = from,
            pagesCount = to - from,
            mediaStatuses = listOf("Active", "Processing")
        ).distinctUntilChanged().toObservable().map {
            // Both counts are read again at each emission, not once.
            Page<MediaItem>(
                from,
                to,
                mediaCountProvider.getMediaTotalCount(),
                mediaRepository.totalCount,
                it
            )
        }

    /**
     * Automatic sync is turned off for this tracker.
     */
    override fun autoSyncAvailable(): Boolean =
        false
}
