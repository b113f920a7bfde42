/*
 * Menu callback that toggles the view model's selection mode when the tapped item's id is
 * selectionMode and ignores every other item.
 */
package app.media.more

import app.ui.callback.MenuListItem
import ru.telvolin.twomem.R

class SelectionModeListener(private val viewModel: MoreMediaViewModel) : (MenuListItem) -> Unit {
    override fun invoke(item: MenuListItem) {
        if (item.id == R.id.selectionMode) {
            viewModel.toggleSelectionMode()
        }
    }
}
