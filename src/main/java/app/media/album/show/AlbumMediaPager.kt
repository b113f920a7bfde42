package app.media.album.show

import api.NetworkStatusProvider
import app.album.data.Album
import app.album.data.AlbumRepository
import app.data.store.MediaRepository
import app.di.providers.ResourcesProvider
import app.gallery.model.MediaItem
import app.media.content.sync.SyncItemTracker
import app.provider.cache.SyncManager
import ru.telvolin.api.entities.Page
import ru.telvolin.twomem.R

class AlbumMediaPager(
    override val syncManager: SyncManager,
    override val networkStatusProvider: NetworkStatusProvider,
    private val resources: ResourcesProvider,
    private val albumRepository: AlbumRepository,
    private val mediaRepository: MediaRepository,
    private var album: Album,
    syncOnStart: Boolean,
    syncOnResume: Boolean) : SyncItemTracker(syncOnStart, syncOnResume) {

    override val source: ResourcesProvider
        get() = resources

    override fun isCacheable(): Boolean {
        return true
    }

    private var selectedFilter: Int = R.id.all

    override fun processSync(clearOnError: Boolean): t0.a.c {
        return if (album.isFavorite()) super.processSync(clearOnError)
        else {
            val offset = when {
                clearOnError -> 0
                else -> lastContentPage?.modifiedCount ?: 0
            }
            val end = offset + 500
            when (selectedFilter) {
                R.id.photo -> t0.a.g0.e.a.g(albumRepository.loadContent(album, offset, end, "images"))
                R.id.video -> t0.a.g0.e.a.g(albumRepository.loadContent(album, offset, end, "videos"))
                else -> albumRepository.loadContent(album, offset, end, offset == 0)
            }
        }
    }

    fun setFilter(selectedFilter: Int) {
        if (this.selectedFilter != selectedFilter) {
            this.selectedFilter = selectedFilter
            syncAllowed = selectedFilter == R.id.all
            refresh()
        }
    }

    override fun trackObservable(from: Int, to: Int): t0.a.t<Page<MediaItem>> {
        return when (selectedFilter) {
            R.id.all -> {
                if (album.isFavorite()) {
                    mediaRepository.getFavorites(from, to - from, emptyList())
                        .b(AlbumPageMapper(0, from, to, this))
                }
                else {
                    albumRepository.trackContent(album.id, from, to)
                        .b(AlbumPageMapper(
                            1,
                            from,
                            to,
                            this
                        ))
                }
            }
            R.id.photo -> {
                val mediaTypes = p0.f.a.d.i.g.s0_2.h(arrayOf("image", "local_image"))
                if (album.isFavorite()) {
                    mediaRepository.getFavorites(from, to - from, mediaTypes)
                        .b(AlbumCountPageMapper(0, from, to, this, mediaTypes))
                }
                else {
                    albumRepository.trackContent(album.id, from, to, mediaTypes)
                        .b(AlbumCountPageMapper(1, from, to, this, mediaTypes))
                }
            }
            R.id.video -> {
                val mediaTypes = p0.f.a.d.i.g.s0_2.h(arrayOf("video", "local_video"))
                if (album.isFavorite()) {
                    mediaRepository.getFavorites(from, to - from, mediaTypes)
                        .b(AlbumCountPageMapper(0, from, to, this, mediaTypes))
                }
                else {
                    albumRepository.trackContent(album.id, from, to, mediaTypes)
                        .b(AlbumCountPageMapper(1, from, to, this, mediaTypes))
                }
            }
            R.id.offline -> (
                if (album.isFavorite()) {
                    albumRepository.contentDao.getOfflineFavorites(from, to - from)
                }
                else {
                    albumRepository.contentDao.getOfflineContent(album.id, from, to - from)
                }).b(PageMapper(from, to))
            else -> {
                val mediaTypes = emptyList<String>()
                if (album.isFavorite()) {
                    mediaRepository.getFavorites(from, to - from, mediaTypes)
                        .b(AlbumCountPageMapper(0, from, to, this, mediaTypes))
                }
                else {
                    albumRepository.trackContent(album.id, from, to, mediaTypes)
                        .b(AlbumCountPageMapper(1, from, to, this, mediaTypes))
                }
            }
        }
    }
}
