/*
 * Paged media loader that fetches one page of image and video items from the repository as a
 * single result.
 */
package app.media.album.show

import app.cache.factory.TrackFromPrefsUseCase
import app.data.store.MediaRepository
import app.data.store.MediaCountProvider
import app.gallery.model.MediaItem2
import app.paging.MediaLoader
import io.reactivex.Single

class FavoriteMediaSource(
    mediaRepository: MediaRepository,
    trackFromPrefsUseCase: TrackFromPrefsUseCase,
    mediaCountProvider: MediaCountProvider
) : MediaLoader(mediaRepository, trackFromPrefsUseCase, mediaCountProvider) {

    /**
     * The range becomes offset and count: from 20, to 40 asks for 20 items starting at 20;
     * firstOrError keeps only the first emission and turns an empty stream into an error.
     */
    override fun loadData(from: Int, to: Int): Single<List<MediaItem2>> =
        mediaRepository.mediaItemRepository
            .observeItemsInStatus(from, to - from, listOf("image", "video"))
            .firstOrError()

}
