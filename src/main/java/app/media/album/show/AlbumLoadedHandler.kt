/*
 * Reacts to a loaded album/flag pair by updating filter visibility and then keeping the album,
 * exiting, or reporting it missing.
 */
package app.media.album.show

import app.album.data.Album
import app.di.providers.Optional

class AlbumLoadedHandler(private val presenter: ShowAlbumViewModel) :
    (Pair<Optional<Album>, Boolean>) -> Unit {

    override fun invoke(o1: Pair<Optional<Album>, Boolean>) = o1.first.value.let {
        // The filter shows only for a present album with a positive count; a missing album counts
        // as 0.
        presenter.filterVisibility.onNext((it?.contentCount ?: 0) > 0)

        // A missing album exits while the screen is active and otherwise goes to onAlbumMissing;
        // the pair's boolean is not read.
        when {
            (it == null) && presenter.screenState().isActive() -> presenter.exit(0)
            (it == null) -> presenter.onAlbumMissing()
            else -> presenter.loadedAlbum = it
        }
    }
}
