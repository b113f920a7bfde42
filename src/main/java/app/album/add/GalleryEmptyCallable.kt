/*
 * Returns true when the media item repository's total count is zero, rechecked on each call.
 */
package app.album.add

import java.util.concurrent.Callable

internal class GalleryEmptyCallable(val owner: AddAlbumViewModel) : Callable<Boolean> {
    override fun call() = owner.mediaRepository.mediaItemRepository.getTotalCount() == 0
}
