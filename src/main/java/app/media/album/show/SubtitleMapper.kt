/*
 * Maps an optional album to a subtitle and icon: shared albums get the shared-album string and the
 * shared-link icon.
 */
package app.media.album.show

import app.album.data.Album
import app.di.providers.Optional
import io.reactivex.functions.Function
import ru.telvolin.twomem.R

class SubtitleMapper(private val presenter: ShowAlbumViewModel) :
    Function<Optional<Album>, Pair<String?, Int>> {

    override fun apply(it: Optional<Album>) =
        it.value?.takeIf { it.isShared() }?.let {
            Pair<String?, Int>(presenter.getFormattedString(R.string.shared_album_subtitle),
                R.drawable.ic_curtain_shared_as_link_album)
        }
            ?: Pair<String?, Int>(null, 0)
}
