/*
 * Callback that, when invoked, adds its stored items to the presenter's selection.
 */
package app.media.album.show

import app.gallery.model.MediaItem2

class AddToSelectionAction(
    private val presenter: ShowAlbumViewModel,
    private val items: Collection<MediaItem2>
) : () -> Unit {

    override fun invoke() = presenter.addToSelection(items)

}
