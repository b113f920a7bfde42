/*
 * Builds the selection action menu with share, move, download, access settings and delete, in that
 * order. Each entry gets an id, an icon and a label read through the resources provider.
 */
package app.files.selection

import app.di.providers.DataSource
import app.di.providers.ResourcesProvider
import common.ui.list.action.menu.MenuItem
import common.ui.list.model.SelectableItem
import ru.telvolin.twomem.R

class ActionMenuProvider(override val resources: ResourcesProvider) : DataSource {

    /**
     * Builds a new list on every call. Only the delete entry passes a fourth argument, the
     * normalOrange color.
     */
    fun createMenuItems(): ArrayList<SelectableItem> {
        return arrayListOf(
            MenuItem(R.id.share, R.drawable.ic_share_tool, getString(R.string.share)),
            MenuItem(R.id.move, R.drawable.ic_move_into, getString(R.string.move)),
            MenuItem(
                R.id.download,
                R.drawable.ic_download,
                getString(R.string.common_download)
            ),
            MenuItem(
                R.id.accessSettings,
                R.drawable.ic_share_settings,
                resources.getString(R.string.access_settings)
            ),
            MenuItem(
                R.id.delete,
                R.drawable.ic_delete_orange,
                getString(R.string.delete),
                getColor(R.color.normalOrange)
            )
        )
    }
}
