/*
 * Removes media from an album through AlbumRepository, then updates the album's count, modified
 * time and preview and saves the album.
 */
package app.album.data

import app.gallery.model.MediaItem
import io.reactivex.Completable
import org.joda.time.DateTime

class DeleteFromAlbumUseCase(
    private val albumRepository: AlbumRepository
) {

    fun deleteContent(album: Album, content: List<MediaItem>): Completable {
        // With an empty list, the method completes at once and never touches the repository.
        return if (content.isNotEmpty())
            with(albumRepository) {
                deleteContent(album.id, content.map { it.itemId })
                    .doOnComplete {
                        with(album) {
                            // Subtracts the number of items requested, clamped at zero; removing 2
                            // from a count of 5 leaves 3.
                            offsetContentCount(-content.size)
                            modified = DateTime.now()
                            // the newest item still in the album becomes the preview
                            preview = getContentItem(id, emptyList())?.preview
                            // Writing the mutated album back is what stores the new count, time
                            // and preview.
                            saveAll(listOf(this@with))
                        }
                    }
            }
        else Completable.complete()
    }
}
