package app.media.album.show

import app.album.data.Album
import app.di.providers.Optional
import io.reactivex.functions.Function

/**
 * Names longer than 20 characters use 14f. 20 characters or fewer, or no album, use 17f.
 */
object AlbumTitleSizeMapper : Function<Optional<Album>, Pair<String?, Float>> {

    // Long album names get a smaller title text size.
    override fun apply(o1: Optional<Album>) =
        o1.value?.name.let { Pair(it, if ((it?.length ?: 0) > 20) 14f else 17f) }
}
