/*
 * Pages an album's media for the tracker base class, choosing the data source by the selected
 * filter and by whether the album is the favorites album. trackPart turns a from/to range into an
 * Observable of Page: favorites come from mediaRepository, other albums from albumRepository, and
 * the offline filter reads albumRepository.dao directly. setFilter invalidates the tracker when
 * the filter changes, and autoSyncAvailable permits server sync only while the 'all' filter is
 * selected. processSync hands favorites to the base class and otherwise loads the next block of
 * 500 album items.
 */
package app.media.album.show

import api.NetworkStatusProvider
import app.album.data.Album
import app.album.data.AlbumRepository
import app.data.store.MediaRepository
import app.di.providers.ResourcesProvider
import app.gallery.model.MediaItem2
import app.media.content.sync.MediaContentTracker
import app.provider.cache.SyncManager
import io.reactivex.Completable
import io.reactivex.Observable
import ru.telvolin.api.entities.Page
import ru.telvolin.twomem.R

class AlbumMediaPager(
    override val syncManager: SyncManager,
    override val networkStatusProvider: NetworkStatusProvider,
    override val resources: ResourcesProvider,
    private val albumRepository: AlbumRepository,
    private val mediaRepository: MediaRepository,
    var album: Album,
    syncOnStart: Boolean,
    syncOnResume: Boolean) : MediaContentTracker(syncOnStart, syncOnResume) {

    /**
     * Holds a resource id, starts at R.id.all and is changed only through setFilter.
     */
    private var selectedFilter: Int = R.id.all

    /** Выбранный фильтр содержимого альбома. */
    val filterId: Int
        get() = selectedFilter

    /** Синхронизация с сервером - только для всего содержимого альбома. */
    override fun autoSyncAvailable(): Boolean = selectedFilter == R.id.all

    override fun processSync(clearOnError: Boolean): Completable {
        return if (album.isFavorite()) super.processSync(clearOnError)
        else {
            // With clearOnError the load restarts at 0; otherwise it continues from the
            // modifiedCount of the last content page, or from 0 when no page exists yet. E.g.
            // modifiedCount 1000 loads 1000..1500 with the last argument false, while offset 0
            // passes true.
            val offset = when {
                clearOnError -> 0
                else -> lastContentPage?.modifiedCount ?: 0
            }
            val end = offset + 500
            albumRepository.loadContent(album, offset, end, offset == 0)
        }
    }

    fun setFilter(selectedFilter: Int) {
        // Selecting the filter that is already active does nothing, so invalidate() runs only on a
        // real change.
        if (this.selectedFilter != selectedFilter) {
            this.selectedFilter = selectedFilter
            invalidate()
        }
    }

    override fun trackPart(from: Int, to: Int): Observable<Page<MediaItem2>> {
        return when (selectedFilter) {
            R.id.all -> {
                if (album.isFavorite()) {
                    // getFavorites takes an offset and a length, so to - from turns the range end
                    // into a count, e.g. from 40 and to 60 ask for 20 items; the same type list is
                    // passed to favoritesCount.
                    mediaRepository.getFavorites(from, to - from, emptyList())
                        .map { Page(from, to, mediaRepository.favoritesCount(emptyList()), mediaRepository.favoritesCount(emptyList()), it) }
                }
                else {
                    // For the full album the first count is album.contentCount, while the second
                    // is read from the repository through countItems.
                    albumRepository.trackContent(album.id, from, to)
                        .map { Page(from, to, album.contentCount, albumRepository.countItems(album.id), it) }
                }
            }
            R.id.photo -> {
                // The photo filter matches both of these type strings; the video branch below uses
                // the same pattern with video types.
                val mediaTypes = listOf("image", "local_image")
                if (album.isFavorite()) {
                    mediaRepository.getFavorites(from, to - from, mediaTypes)
                        .map { Page(from, to, mediaRepository.favoritesCount(mediaTypes), mediaRepository.favoritesCount(mediaTypes), it) }
                }
                else {
                    albumRepository.trackContent(album.id, from, to, mediaTypes)
                        .map { Page(from, to, albumRepository.countContent(album.id, mediaTypes), albumRepository.countContent(album.id, mediaTypes), it) }
                }
            }
            R.id.video -> {
                val mediaTypes = listOf("video", "local_video")
                if (album.isFavorite()) {
                    mediaRepository.getFavorites(from, to - from, mediaTypes)
                        .map { Page(from, to, mediaRepository.favoritesCount(mediaTypes), mediaRepository.favoritesCount(mediaTypes), it) }
                }
                else {
                    albumRepository.trackContent(album.id, from, to, mediaTypes)
                        .map { Page(from, to, albumRepository.countContent(album.id, mediaTypes), albumRepository.countContent(album.id, mediaTypes), it) }
                }
            }
            R.id.offline -> (
                if (album.isFavorite()) {
                    // Offline pages have no stored total, so both counts become from plus the
                    // fetched size, e.g. from 100 with 30 rows gives 130.
                    albumRepository.dao.getMediaPage(from, to - from)
                }
                else {
                    albumRepository.dao.getMediaPageOf(album.id, from, to - from)
                }).map { Page(from, to, from + it.size, from + it.size, it) }
            else -> {
                // Any other filter id queries both sources with an empty media type list.
                val mediaTypes = emptyList<String>()
                if (album.isFavorite()) {
                    mediaRepository.getFavorites(from, to - from, mediaTypes)
                        .map { Page(from, to, mediaRepository.favoritesCount(mediaTypes), mediaRepository.favoritesCount(mediaTypes), it) }
                }
                else {
                    albumRepository.trackContent(album.id, from, to, mediaTypes)
                        .map { Page(from, to, albumRepository.countContent(album.id, mediaTypes), albumRepository.countContent(album.id, mediaTypes), it) }
                }
            }
        }
    }
}
