/*
 * Deletes the held album through the view model each time it is invoked, with no confirmation
 * step.
 */
package app.albums.list

import app.album.data.Album

class AlbumItemAction(
    private val presenter: AlbumListViewModel,
    private val album: Album
) : () -> Unit {

    override fun invoke() {
        presenter.deleteAlbum(album)
    }
}
