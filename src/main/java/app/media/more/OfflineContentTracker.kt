package app.media.more

import app.common.extensions.waitFor
import app.common.extensions.withTimeout
import app.data.store.MediaRepository
import app.di.providers.ResourcesProvider
import app.gallery.model.MediaItem2
import app.media.content.sync.SyncContentState
import app.media.content.sync.SyncItemTracker
import app.provider.cache.SyncManager
import app.ui.decoration.BaseListItem
import api.NetworkStatusProvider
import io.reactivex.Observable
import ru.telvolin.api.entities.Page
import ru.telvolin.twomem.common.domain.usecases.TrackFromPrefsUseCase

class OfflineContentTracker(
    override val resources: ResourcesProvider,
    override val syncManager: SyncManager,
    override val networkStatusProvider: NetworkStatusProvider,

    private val mediaRepository: MediaRepository,
    private val trackFromPrefsUseCase: TrackFromPrefsUseCase,
    withStateItems: Boolean,
    withPlaceHolders: Boolean
) : SyncItemTracker(withStateItems, withPlaceHolders) {

    override fun autoSyncAvailable(): Boolean = true

    override fun additionalItem(syncState: SyncContentState, page: Page<out BaseListItem>): BaseListItem? = null

    override fun trackPart(from: Int, to: Int): Observable<Page<MediaItem2>> {
        // Tracking starts after the first of the two sources reports that items are available
        return Observable.ambArray(
            trackFromPrefsUseCase.track("mediaPeriod", "").waitFor { it.isNotEmpty() },
            mediaRepository.prefetchDistance().waitFor { it >= prefetchDistance }
        ).withTimeout(30).firstOrError().flatMapObservable {
            mediaRepository.trackPart(from, to - from).map { items -> Page(from, to, items.size, items.size, items) }
        }
    }
}
