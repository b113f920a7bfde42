/*
 * Deletes one album through the repository's endpoints as a one-id list, and runs
 * AlbumRemoveAction only after that call completes.
 */
package app.album.data

import io.reactivex.Completable

class AlbumDeleteUseCase(private val albumRepository: AlbumRepository) {

    fun deleteAlbum(album: Album): Completable {
        return albumRepository.albumEndpoints.deleteAlbums(listOf(album.id)).doOnComplete(AlbumRemoveAction(albumRepository, album))
    }
}
