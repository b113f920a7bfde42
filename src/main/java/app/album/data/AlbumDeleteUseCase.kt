package app.album.data

import t0.a.c

class AlbumDeleteUseCase(private val albumRepository: AlbumRepository) {

    fun deleteAlbum(album: Album): c {
        return albumRepository.albumApi.deleteAlbum(listOf(album.id)).b(AlbumRemoveAction(albumRepository, album))
    }
}
