/*
 * Dispatches a tapped selection menu item on the owner's host. Download, share and the
 * deleteContent id are handled here, and any other id goes to onMenuItemClick.
 */
package app.files.selection

import app.cache.factory.BaseSelectionUseCase
import common.ui.dialog.AlertParams
import common.ui.list.action.menu.MenuItem
import ru.telvolin.api.entities.requests.TrashRequest
import ru.telvolin.twomem.R

internal class MenuItemClickHandler(private val owner: SelectionActionsConsumer<*>) : Function1<MenuItem, Unit> {

    override fun invoke(menuItem: MenuItem) {
        with(owner.host) {
            when (menuItem.id) {
                R.id.download -> {
                    // Download reads selection() and then switches it back to VIEW mode, while
                    // share below leaves the selection mode as it is.
                    downloadHandler.downloadItems(selection().getSelectedItems())
                    selection().changeSelectionMode(BaseSelectionUseCase.SelectionMode.VIEW)
                }

                R.id.share -> share(selectionUseCase.getSelectedItems())

                R.id.deleteContent -> {
                    // Selected items become TrashRequests before the alert appears, so the list is
                    // fixed at tap time. With 3 items, the message is formatted with 3.
                    val selectedItems = selectionUseCase.getSelectedItems().map {
                        TrashRequest(it.id, it.status)
                    }
                    showAlert(
                        AlertParams(
                            message = alertFactory.formatString(R.string.msg_objects_to_trash, selectedItems.size),
                            messageColor = R.color.normalOrange,
                            negativeButtonText = R.string.common_cancel,
                            onResult = {
                                if (it) {
                                    // Items are trashed only when the alert's result is true; any
                                    // other result does nothing.
                                    trashItems(selectedItems)
                                }
                            },
                            positiveButtonText = alertFactory.getString(R.string.delete)
                        ))
                }
                else -> onMenuItemClick(menuItem.id)
            }
        }
    }

}
