/*
 * Sends a clicked menu item, together with the flag captured at creation, to the outer click
 * handler.
 */
package app.media.content.sync

import app.ui.callback.MenuItem2

class MenuItemSelectHandler(private val owner: SelectionStateUpdater, private val flag: Boolean) : (MenuItem2) -> Unit {
    override fun invoke(p1: MenuItem2) {
        owner.owner.outer.onActionMenuItemClick(flag, p1)
    }
}
