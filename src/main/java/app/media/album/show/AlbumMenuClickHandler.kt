/*
 * Routes album menu taps by item id to selection mode, rename, sharing, access settings or a
 * confirmed deletion.
 */
package app.media.album.show

import app.album.add.RenameAlbumScreen
import app.ui.callback.MenuItem2
import ru.telvolin.twomem.R

class AlbumMenuClickHandler(private val presenter: ShowAlbumViewModel) : (MenuItem2) -> Unit {

    override fun invoke(menuItem: MenuItem2) {
        // Ids not listed match no branch and do nothing.
        when (menuItem.id) {
            R.id.selectionMode -> presenter.enterSelectionMode()

            R.id.changeName -> presenter.navigateTo(RenameAlbumScreen(presenter.album))

            R.id.share -> presenter.shareAlbum()

            // The access settings entry opens the share-as-link flow.
            R.id.accessSettings -> presenter.shareAlbumAsLink()

            R.id.deleteAlbum -> with(presenter) {
                // The album is captured before navigating, so the confirmation callback deletes
                // the album shown at tap time even if presenter.album changes meanwhile.
                val current = album
                navigateTo(
                    screens().deleteAlbumConfirmation(current.name) { confirmed ->
                        if (confirmed)
                            // Deletion happens only on confirmation; declining does nothing.
                            deleteAlbum(current)
                    }
                )
            }
        }
    }

}
