package app.media.more

import app.album.data.AlbumRepository
import app.di.providers.IResourcesHolder
import app.di.providers.ResourcesProvider
import app.gallery.model.MediaItem2
import app.media.content.sync.SyncContentState
import app.paging.SyncContentTracker
import app.ui.decoration.BaseListItem
import io.reactivex.Completable
import io.reactivex.Observable
import ru.telvolin.api.entities.Page

class AlbumContentTracker(
    override val resources: ResourcesProvider,
    val albumRepository: AlbumRepository,
    private val withAdditional: Boolean,
    withPlaceHolders: Boolean
) : SyncContentTracker<MediaItem2>(withPlaceHolders = withPlaceHolders), IResourcesHolder {

    override fun autoSyncAvailable(): Boolean = true

    override fun additionalItem(syncState: SyncContentState, page: Page<out BaseListItem>): BaseListItem? {
        return if (withAdditional) syncStateItem(page, syncState, resources) else null
    }

    override fun processSync(force: Boolean): Completable {
        return albumRepository.loadScreen().flatMapCompletable {
            // A forced sync starts again from the first item
            val from = if (force) 0 else page?.to ?: 0
            albumRepository.trackScreen(
                it,
                from,
                from + 500,
                from == 0
            )
        }
    }

    override fun trackPart(from: Int, to: Int): Observable<Page<MediaItem2>> {
        return albumRepository.track(false).switchMap { optional ->
            val album = optional.value
            if (album == null) {
                return@switchMap Observable.just(Page<MediaItem2>(from, to, 0, 0, emptyList()))
            }
            albumRepository.trackAlbum(album.id, from, to - from).map(AlbumPageMapper(album, this, from, to))
        }
    }
}
