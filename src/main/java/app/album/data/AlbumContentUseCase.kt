package app.album.data

import app.gallery.model.MediaItem
import t0.a.c

class AlbumContentUseCase(private val albumRepository: AlbumRepository) {

    fun addContent(album: Album, content: Collection<MediaItem>): c = when {
        content.isEmpty() -> t0.a.g0.e.a.d.c
        else -> albumRepository.addContent(album = album, content = content)
    }
}
