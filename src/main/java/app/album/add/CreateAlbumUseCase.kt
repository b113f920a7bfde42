/*
 * Creates an album through the repository's endpoints from a name and media items, then maps the
 * response to an Album.
 */
package app.album.add

import app.album.data.AlbumInsertConsumer
import app.album.data.AlbumRepository
import app.album.data.AlbumResponseMapFunction
import app.album.data.Album
import app.gallery.model.MediaItem2
import io.reactivex.Single

class CreateAlbumUseCase(private val albumRepository: AlbumRepository) {
    fun createAlbum(name: String, content: List<MediaItem2>): Single<Album> {
        // Only item ids go to the endpoint; the full items reach AlbumInsertConsumer, which runs
        // only on success, and nothing happens until the Single is subscribed.
        return albumRepository.albumEndpoints.createAlbum(name, content.map { it.itemId }).map(
            AlbumResponseMapFunction(albumRepository)
        ).doOnSuccess(
            AlbumInsertConsumer(albumRepository, content)
        )
    }
}
