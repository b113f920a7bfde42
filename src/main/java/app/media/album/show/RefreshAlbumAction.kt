/*
 * Callback that asks the presenter to reload its album.
 */
package app.media.album.show

class RefreshAlbumAction(private val presenter: ShowAlbumViewModel) : () -> Unit {

    override fun invoke() = presenter.reloadAlbum()

}
