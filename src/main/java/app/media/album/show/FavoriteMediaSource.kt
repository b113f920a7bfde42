package app.media.album.show

import app.cache.factory.PreferenceTracker
import app.data.store.MediaRepository
import app.data.store.SyncCounters
import app.gallery.model.MediaItem2
import app.paging.MediaLoader
import io.reactivex.Single

class FavoriteMediaSource(
    mediaRepository: MediaRepository,
    trackFromPrefsUseCase: PreferenceTracker,
    mediaCountProvider: SyncCounters
) : MediaLoader(mediaRepository, trackFromPrefsUseCase, mediaCountProvider) {

    override fun loadData(from: Int, to: Int): Single<List<MediaItem2>> =
        mediaRepository
            .getFavorites(from = from, size = to - from, album = emptyList())
            .firstOrError()

}
