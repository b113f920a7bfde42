/*
 * Opens ShowAlbumScreen for the album. It pushes the screen onto the router stack when isNavigate
 * accepts the handler's screen names, and replaces the current screen otherwise.
 */
package app.albums.list

import app.album.data.Album
import app.media.album.show.ShowAlbumScreen

class AlbumSelectionAction(private val album: Album,
                           private val params: AlbumResultHandler) : () -> Unit {

    override fun invoke() {
        val presenter = params.presenter

        if (presenter.isNavigate(params.screenNames)) {
            presenter.router.navigateTo(
                ShowAlbumScreen(album)
            )
        } else {
            presenter.router.replaceScreen(
                ShowAlbumScreen(album)
            )
        }
    }
}
