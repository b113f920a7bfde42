package app.di.services

import io.reactivex.functions.Consumer

class MenuStateConsumer(
    val presenter: SelectionModeHandler,
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        val items = presenter.presenter.selectedItems
        // True only when there are selected items and every one of them is selectable
        val isMediaItemMode = if (items.isEmpty()) false
        else items.all { it.isSelectable() }
        val screen = presenter.presenter
        // The toolbar is rebuilt on every accept, so the menu matches the current selection.
        screen.showToolbar(
            screen.selectionMenu(),
            MenuItemClickHandler(this, isMediaItemMode)
        )
    }
}
