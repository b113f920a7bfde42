/*
 * Passes each clicked selection-menu item to onSelectionMenuClick, reached through the consumer's
 * nested presenter chain.
 */
package app.di.services

import app.ui.callback.MenuItem2

class MenuItemClickHandler(
    private val presenter: MenuStateConsumer,
    private val isSelection: Boolean,
) : (MenuItem2) -> Unit {

    override fun invoke(it: MenuItem2) {
        presenter.presenter.presenter.onSelectionMenuClick(it)
    }
}
