/*
 * Routes a menu item the user picks to the gallery view model.
 */
package app.di.services

import ru.telvolin.twomem.R
import app.ui.callback.MenuItem2
import ru.telvolin.twomem.features.media.item.gallery.GalleryViewModel

class MenuActionHandler(private val owner: GalleryViewModel) : (MenuItem2) -> Unit {
    override fun invoke(menuItem: MenuItem2) {
        val itemId = menuItem.id
        // The selectionMode id switches on selection mode, and every other id, including unknown
        // ones, goes to handleMenuItem.
        when (itemId) {
            R.id.selectionMode -> {
                owner.enableSelectionMode()
            }
            else -> {
                owner.handleMenuItem(itemId)
            }
        }
    }
}
