/*
 * Pushes each selected-items list into the screen's selectedItems subject.
 */
package app.di.services

import app.ui.decoration.BaseListItem

class SelectedItemsHandler(
    private val presenter: Screen
) : (List<BaseListItem>) -> Unit {

    override fun invoke(it: List<BaseListItem>) = presenter.selectedItems.onNext(it)
}
