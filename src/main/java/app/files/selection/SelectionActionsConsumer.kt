/*
 * Ignores the emitted value and rebuilds the selection action menu from the current selection:
 * share, move, download and delete, each enabled by the checked state. The menu is handed to the
 * host together with a MenuItemClickHandler built on this consumer.
 */
package app.files.selection

import io.reactivex.functions.Consumer
import ru.telvolin.twomem.R
import app.ui.callback.MenuItem2

/**
 * Consumer for file/folder selection menu
 */
internal class SelectionActionsConsumer<T>(val host: BaseViewModel) : Consumer<T> {

    /**
     * Consumes data
     * @param value data to consume
     */
    override fun accept(value: T) {
        val provider = host.getResourcesProvider()
        val selectionUseCase = host.selectionUseCase

        val hasSelection = selectionUseCase.getCheckedCount() > 0
        val noFoldersSelected = selectionUseCase.selectedFolderIds.isEmpty()
        // Share needs at least one checked item and no selected folders. For example, two checked
        // files enable it, but one file plus one folder does not. The other three actions need
        // only a checked item.
        val shareEnabled = hasSelection && noFoldersSelected

        val menuItems = listOf(
            MenuItem2(
                itemId = R.id.share,
                icon = R.drawable.ic_share_tool,
                title = provider.getString(R.string.share),
                isEnabled = shareEnabled
            ),
            MenuItem2(
                itemId = R.id.move,
                icon = R.drawable.ic_move_into,
                title = provider.getString(R.string.move),
                isEnabled = hasSelection,
            ),
            MenuItem2(
                itemId = R.id.download,
                icon = R.drawable.ic_download,
                title = provider.getString(R.string.common_download),
                isEnabled = hasSelection
            ),
            MenuItem2(
                itemId = R.id.deleteContent,
                icon = R.drawable.ic_delete,
                title = provider.getString(R.string.delete),
                isEnabled = hasSelection
            )
        )

        host.showActionMenu(menuItems, MenuItemClickHandler(this))
    }
}
