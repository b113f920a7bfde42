/*
 * Turns one emission of album media into a page over a fixed range. It takes one count from the
 * album and recounts the stored items through the owning tracker's repository on every emission.
 */
package app.media.more

import app.album.data.Album
import app.gallery.model.MediaItem2
import io.reactivex.functions.Function
import ru.telvolin.api.entities.Page

class AlbumPageMapper(
    private val album: Album,
    private val owner: AlbumContentTracker,
    private val from: Int,
    private val to: Int
) : Function<List<MediaItem2>, Page<MediaItem2>> {

    override fun apply(media: List<MediaItem2>): Page<MediaItem2> {
        return Page(
            from,
            to,
            album.contentCount,
            owner.albumRepository.countItems(album.id),
            media
        )
    }
}
