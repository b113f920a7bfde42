/*
 * Stores a present album as both the presenter's album and loadedAlbum; an empty Optional leaves
 * both untouched.
 */
package app.media.album.show

import app.album.data.Album
import app.di.providers.Optional
import io.reactivex.functions.Consumer

class AlbumLoadedConsumer(private val presenter: ShowAlbumViewModel) : Consumer<Optional<Album>> {

    override fun accept(o1: Optional<Album>) {
        o1.value?.let {
            presenter.album = it
            presenter.loadedAlbum = it
        }
    }

}
