package app.di.services

import ru.telvolin.twomem.R
import app.ui.callback.MenuItem2

class MenuActionHandler(private val owner: ListPresenter) : (MenuItem2) -> Unit {
    override fun invoke(menuItem: MenuItem2) {
        val itemId = menuItem.itemId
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
