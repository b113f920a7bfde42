/*
 * Callback that forwards to onClose on the listener's presenter.
 */
package app.media.album.show

class OnCloseAction(private val fragment: ShowAlbumViewModel.CloseListener) : () -> Unit {

    override fun invoke() = fragment.presenter.onClose()

}
