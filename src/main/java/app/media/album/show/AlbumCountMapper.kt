/*
 * Turns a content count into a copy of the presenter's album carrying that count, or an empty
 * Optional when the count is zero.
 */
package app.media.album.show

import app.album.data.Album
import app.di.providers.Optional
import io.reactivex.functions.Function

class AlbumCountMapper(private val presenter: ShowAlbumViewModel) : Function<Int, Optional<Album>> {

    /**
     * Example: 5 yields the album copied with contentCount 5; 0 yields Optional.of(null).
     */
    override fun apply(it: Int) =
        Optional.of(if (it != 0) presenter.album.copy(contentCount = it) else null)

}
