/*
 * Pages media that is kept offline. Tracking waits until either a stored preference value is
 * non-empty or the repository's count reaches the prefetch distance, then follows the offline
 * items for the requested range. additionalItem always returns null.
 */
package app.media.more

import app.data.store.MediaRepository
import app.di.providers.ResourcesProvider
import app.gallery.model.MediaItem2
import app.media.content.sync.MediaContentTracker
import app.paging.ToggleState
import app.paging.filterItems
import app.paging.withTimeout
import app.provider.cache.SyncManager
import app.ui.decoration.BaseListItem
import api.NetworkStatusProvider
import io.reactivex.Observable
import ru.telvolin.api.entities.Page
import app.cache.factory.TrackFromPrefsUseCase

class OfflineContentTracker(
    override val resources: ResourcesProvider,
    override val syncManager: SyncManager,
    override val networkStatusProvider: NetworkStatusProvider,

    private val mediaRepository: MediaRepository,
    private val trackFromPrefsUseCase: TrackFromPrefsUseCase,
    withStateItems: Boolean,
    withPlaceHolders: Boolean
) : MediaContentTracker(withStateItems, withPlaceHolders) {

    override fun autoSyncAvailable(): Boolean = true

    override fun additionalItem(syncState: ToggleState, page: Page<out BaseListItem>): BaseListItem? = null

    /**
     * ambArray keeps whichever source emits first and drops the other. firstOrError then takes
     * that single signal, so offline tracking starts once, or the stream fails if the source
     * completes without emitting.
     */
    override fun trackPart(from: Int, to: Int): Observable<Page<MediaItem2>> {
        // Tracking starts after the first of the two sources reports that items are available
        return Observable.ambArray(
            trackFromPrefsUseCase.trackPrimitive("mediaPeriod", "").filterItems { it.isNotEmpty() },
            mediaRepository.observeCount().filterItems { it >= prefetchDistance }
        ).withTimeout(30).firstOrError().flatMapObservable {
            // The repository takes a start and a count, so the range 40 to 60 is requested as 40
            // and 20.
            mediaRepository.trackOffline(from, to - from).map { items ->
                val offlineCount = mediaRepository.offlineCount()
                // The offline count is read again on each emission and fills both count slots of
                // the page.
                Page(from, to, offlineCount, offlineCount, items)
            }
        }
    }
}
