/*
 * Deletes the held album through the view model only when invoked with true; false does nothing.
 */
package app.albums.list

import app.album.data.Album

internal class AlbumConfirmAction(
    private val presenter: AlbumListViewModel,
    private val album: Album
) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            presenter.deleteAlbum(album)
        }
    }
}
