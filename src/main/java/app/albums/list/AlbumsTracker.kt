/*
 * Syncs albums through the repository and serves pages of stored albums to the paging base class.
 * processSync loads a range of up to 500 albums and passes it to PageConsumer. trackPart reads
 * local rows, renames an unnamed favorite and wraps the rows in a Page with the current totals.
 */
package app.albums.list

import app.album.data.Album
import app.album.data.AlbumRepository
import app.album.data.PageConsumer
import app.di.providers.ResourcesProvider
import app.paging.ToggleState
import app.paging.SyncContentTracker
import app.ui.decoration.BaseListItem
import io.reactivex.Completable
import io.reactivex.Observable
import ru.telvolin.api.entities.Page
import ru.telvolin.twomem.R

class AlbumsTracker(
    private val albumRepository: AlbumRepository,
    private val resources: ResourcesProvider
) : SyncContentTracker<Album>(true) {

    var isAutoSyncAvailable: Boolean = true
    var syncWithScreenshots: Boolean = false

    override fun processSync(force: Boolean): Completable {
        
        // a forced sync starts from the beginning, otherwise it continues after the already modified items
        val from = if (force) {
            // from falls back to 0 when the sync is forced or no modified count exists; otherwise
            // a modifiedCount of 120 gives the range 120 to 620, with fromStart false.
            null
        } else {
            lastContentPage?.modifiedCount
        } ?: 0

        val to = 500 + from
        val fromStart = from == 0
        // Screenshot albums are requested only when syncWithScreenshots is set; the loaded page is
        // discarded after PageConsumer runs, leaving only completion or error.
        return albumRepository.loadAlbums(from, to, if (syncWithScreenshots) "User,Screenshot" else "User")
            .doOnSuccess(PageConsumer(albumRepository, fromStart, true))
            .ignoreElement()

    }

    override fun trackPart(from: Int, to: Int): Observable<Page<Album>> {
        // The DAO receives an offset and a count, to minus from.
        return albumRepository.dao.getAlbums(from, to - from)
            .map {
                obtainAlbums(it)
                // The page end is capped by the rows returned: from 0 to 50 with 20 rows gives an
                // end of 20.
                val min = minOf(to, it.size + from)
                Page<Album>(
                    from,
                    min,
                    this.albumRepository.getTotal(),
                    this.albumRepository.dao.getTotalModified(),
                    it
                )
            }
    }

    override fun autoSyncAvailable(): Boolean {
        return isAutoSyncAvailable
    }

    override fun additionalItem(syncState: ToggleState, page: Page<out BaseListItem>): BaseListItem? {
        return defaultAdditionalItem(page, syncState, resources)
    }

    private fun obtainAlbums(albums: List<Album>) {

        // an unnamed favorite album at the top gets the localized title
        albums.firstOrNull()?.takeIf { it.isFavorite() && it.name.isBlank() }?.apply {
            this.name = resources.getFormattedString(R.string.favorite)
        }
    }
}
