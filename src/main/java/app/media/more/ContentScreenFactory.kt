/*
 * Builds content trackers and album pagers from shared dependencies. A string content type selects
 * the tracker class, and the same two flags are passed to each under that class's own parameter
 * names. Album screens get a pager with its filter already set.
 */
package app.media.more

import app.album.data.Album
import app.album.data.AlbumRepository
import app.cache.factory.PreferenceTracker
import app.data.store.MediaRepository
import app.data.store.SyncCounters
import app.di.providers.ResourcesProvider
import app.di.services.GalleryPageTracker
import app.gallery.model.MediaItem2
import app.media.album.show.AlbumMediaPager
import app.paging.SyncContentTracker
import app.provider.cache.SyncManager
import api.NetworkStatusProvider

class ContentScreenFactory(
    private val resources: ResourcesProvider,
    private val albumRepository: AlbumRepository,
    private val syncManager: SyncManager,
    private val mediaRepository: MediaRepository,
    private val trackFromPrefsUseCase: PreferenceTracker,
    private val networkStatusProvider: NetworkStatusProvider,
    private val mediaCountProvider: SyncCounters,
) {
    /**
     * Example: "offline" and "video" map isResumed to withStateItems and needSort to
     * withPlaceHolders. "gallery" passes them as isResumed and needSort, and is the only type
     * given mediaCountProvider. "screenshot" maps them to withAdditional and withPlaceHolders, and
     * receives only resources and albumRepository. Any other string throws
     * IllegalArgumentException.
     */
    fun createContent(
        contentType: String,
        isResumed: Boolean,
        needSort: Boolean,
    ): SyncContentTracker<MediaItem2> = when (contentType) {
        "offline" ->
            OfflineContentTracker(
                resources = resources,
                syncManager = syncManager,
                networkStatusProvider = networkStatusProvider,
                mediaRepository = mediaRepository,
                trackFromPrefsUseCase = trackFromPrefsUseCase,
                withStateItems = isResumed,
                withPlaceHolders = needSort,
            )
        "video" ->
            VideoContentTracker(
                resources = resources,
                syncManager = syncManager,
                networkStatusProvider = networkStatusProvider,
                mediaRepository = mediaRepository,
                trackFromPrefsUseCase = trackFromPrefsUseCase,
                withStateItems = isResumed,
                withPlaceHolders = needSort,
            )
        "gallery" ->
            GalleryPageTracker(
                networkStatusProvider = networkStatusProvider,
                syncManager = syncManager,
                contentLoader = resources,
                mediaRepository = mediaRepository,
                mediaCountProvider = mediaCountProvider,
                isResumed = isResumed,
                needSort = needSort,
            )
        "screenshot" ->
            AlbumContentTracker(
                resources = resources,
                albumRepository = albumRepository,
                withAdditional = isResumed,
                withPlaceHolders = needSort,
            )
        else -> throw IllegalArgumentException("contentType $contentType does not exist")
    }

    /**
     * isResumed becomes syncOnStart and needSort becomes syncOnResume.
     */
    fun createAlbumContent(
        album: Album,
        isResumed: Boolean,
        needSort: Boolean,
        filter: Int,
    ): AlbumMediaPager =
        AlbumMediaPager(
            syncManager = syncManager,
            networkStatusProvider = networkStatusProvider,
            resources = resources,
            albumRepository = albumRepository,
            mediaRepository = mediaRepository,
            album = album,
            syncOnStart = isResumed,
            syncOnResume = needSort,
        ).apply {
            // The filter is applied before the pager is returned, so callers never see it
            // unfiltered.
            setFilter(filter)
        }
}
