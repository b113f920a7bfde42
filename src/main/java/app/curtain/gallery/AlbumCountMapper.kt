/*
 * Maps an optional album to its content count, giving 0 when the album is absent.
 */
package app.curtain.gallery

import app.album.data.Album
import app.di.providers.Optional
import io.reactivex.functions.Function

internal object AlbumCountMapper : Function<Optional<Album>, Int> {

    override fun apply(t: Optional<Album>): Int = t.value?.contentCount ?: 0
}
