package app.curtain.gallery

import app.album.data.Album
import app.di.providers.Optional
import t0.a.f0.n

internal object AlbumCountMapper : n<Optional<Album>, Int> {

    override fun apply(t: Optional<Album>): Int = t.value?.contentCount ?: 0
}
