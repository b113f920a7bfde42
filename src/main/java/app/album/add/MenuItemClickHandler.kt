/*
 * Acts on the source menu choice: the cloud option opens GalleryScreen for a result that
 * AlbumResultHandler handles, and the device option opens the items picker.
 */
package app.album.add

import app.di.services.GalleryScreen
import app.ui.callback.MenuListItem
import ru.telvolin.twomem.R

internal class MenuItemClickHandler(val owner: GalleryEmptyHandler) : (MenuListItem) -> Unit {
    override fun invoke(menuListItem: MenuListItem) {
        // Any other menu id is ignored.
        when (menuListItem.id) {
            R.id.selectFromCloud -> {
                owner.owner.openScreenForResult(GalleryScreen(), AlbumResultHandler(this))
            }
            R.id.selectFromDevice -> {
                owner.owner.openItemsPicker(owner.albumName, owner.source)
            }
        }
    }
}
