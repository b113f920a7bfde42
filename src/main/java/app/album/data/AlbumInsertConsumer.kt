/*
 * Rx consumer that stores a newly created album and raises the repository's stored count by one.
 */
package app.album.data

import app.gallery.model.MediaItem2
import io.reactivex.functions.Consumer

internal class AlbumInsertConsumer(
    private val repository: AlbumRepository,
    private val items: List<MediaItem2>
) : Consumer<Album> {

    override fun accept(album: Album) {
        // An album without a preview takes the first item's preview; with no items it stays null.
        if (album.preview == null && items.isNotEmpty()) {
            album.preview = items.first().preview
        }
        repository.dao.save(album)
        repository.setCount(repository.getTotal() + 1)
    }
}
