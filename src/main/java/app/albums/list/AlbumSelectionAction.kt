package app.albums.list

import app.album.data.Album
import app.media.album.show.ShowAlbumScreen

class AlbumSelectionAction(private val album: Album,
                           private val params: AlbumResultHandler) : () -> Unit {

    override fun invoke() {
        val presenter = params.presenter

        if (AlbumListViewModel.checkNoDuplicateAlbumEntries(presenter, params.albums)) {
            presenter.getRouter().navigateTo(
                ShowAlbumScreen(album)
            )
        } else {
            presenter.getRouter().replaceScreen(
                ShowAlbumScreen(album)
            )
        }
    }
}
