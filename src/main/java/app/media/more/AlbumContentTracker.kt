/*
 * Pages the items of one album for a paged list. Syncing loads the screen and then a window of
 * album content from the repository. Tracking follows the repository's screenshot album and turns
 * each content emission into a page through AlbumPageMapper. The extra state item appears only
 * when withAdditional is set.
 */
package app.media.more

import app.album.data.AlbumRepository
import app.di.providers.ResourcesProvider
import app.gallery.model.MediaItem2
import app.paging.SyncContentTracker
import app.paging.ToggleState
import app.ui.decoration.BaseListItem
import io.reactivex.Completable
import io.reactivex.Observable
import ru.telvolin.api.entities.Page
import ru.telvolin.twomem.common.utils.IResourcesHolder

class AlbumContentTracker(
    override val resources: ResourcesProvider,
    val albumRepository: AlbumRepository,
    private val withAdditional: Boolean,
    withPlaceHolders: Boolean
) : SyncContentTracker<MediaItem2>(withStateItems = withAdditional, withPlaceHolders = withPlaceHolders), IResourcesHolder {

    override fun autoSyncAvailable(): Boolean = true

    /**
     * Builds the default state item from the page and sync state, or returns null so that no extra
     * item appears when withAdditional is false.
     */
    override fun additionalItem(syncState: ToggleState, page: Page<out BaseListItem>): BaseListItem? {
        return if (withAdditional) defaultAdditionalItem(page, syncState, resources) else null
    }

    override fun processSync(force: Boolean): Completable {
        return albumRepository.loadScreen().flatMapCompletable {
            // A forced sync starts again from the first item
            val from = if (force) 0 else lastContentPage?.modifiedCount ?: 0
            albumRepository.loadContent(
                it,
                from,
                from + 500,
                from == 0
            )
        }
    }

    override fun trackPart(from: Int, to: Int): Observable<Page<MediaItem2>> {
        // switchMap drops tracking of the previous album whenever the album stream emits again.
        return albumRepository.screenshotAlbum(false).switchMap { optional ->
            val album = optional.value
            // Without an album, the list gets an empty page over the requested range with both
            // counts at zero.
            if (album == null) {
                return@switchMap Observable.just(Page<MediaItem2>(from, to, 0, 0, emptyList()))
            }
            albumRepository.trackContent(album.id, from, to).map(AlbumPageMapper(album, this, from, to))
        }
    }
}
