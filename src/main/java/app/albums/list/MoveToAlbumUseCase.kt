package app.albums.list

import app.album.data.Album
import app.gallery.model.MediaItem
import app.network.api.AlbumEndpoints
import io.reactivex.Completable

/**
 * Переносит медиа из одного альбома в другой: на сервере, затем в локальной базе.
 */
class MoveToAlbumUseCase(
    private val albumEndpoints: AlbumEndpoints,
    private val dependencies: AlbumsDependencies
) {

    /**
     * Empty content completes at once with no request. The local move runs only after the server
     * move succeeds.
     */
    fun moveAlbumItems(from: Album, to: Album, content: Collection<MediaItem>): Completable =
        if (content.isEmpty()) Completable.complete()
        else albumEndpoints.moveAlbumItems(from.id, to.id, content.map { it.itemId })
            .andThen(Completable.fromAction(AlbumItemsMover(dependencies, content, to, from)))
}
