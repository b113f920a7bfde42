/*
 * Chooses how items are added: an empty gallery goes straight to the items picker, and otherwise
 * the user picks a source from a menu.
 */
package app.album.add

import app.ui.base.ViewMode

internal class GalleryEmptyHandler(val owner: AddAlbumViewModel, val albumName: String, val source: ViewMode) :
    (Boolean) -> Unit {
    override fun invoke(isGalleryEmpty: Boolean) {
        if (isGalleryEmpty) {
            owner.openItemsPicker(albumName, source)
        } else {
            owner.showSourceMenu(MenuItemClickHandler(this))
        }
    }
}
