/*
 * Adds media items to an album through the repository, but completes at once without calling it
 * when the collection is empty.
 */
package app.album.data

import app.gallery.model.MediaItem
import io.reactivex.Completable

class AlbumContentUseCase(private val albumRepository: AlbumRepository) {

    fun addContent(album: Album, content: Collection<MediaItem>): Completable = when {
        content.isEmpty() -> Completable.complete()
        else -> albumRepository.addContent(album = album, content = content)
    }
}
