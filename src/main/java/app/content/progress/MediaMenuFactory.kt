/*
 * Builds the item lists for the media action menus from resources. The delete menu and the select
 * menu return SelectableItem lists, and the share menu returns MenuItem2 entries that all share
 * one enabled flag. The offline entry is built by a public helper, so its title can be switched
 * between adding to and removing from offline access. Titles and colours are resolved when each
 * method is called, not cached.
 */
package app.content.progress

import app.di.providers.ResourcesProvider
import app.ui.callback.MenuItem2
import app.ui.items.SelectableItem
import ru.telvolin.twomem.R

class MediaMenuFactory(
    private val source: ResourcesProvider
) {

    /**
     * Formats a resource string through the ResourcesProvider, passing any extra arguments as
     * format arguments.
     */
    private fun string(resId: Int, vararg args: Any?): String = source.getFormattedString(resId, *args)

    private fun color(resId: Int): Int = source.getColor(resId)

    /**
     * Both delete options are tinted orange; the ids deleteFromAlbum and deleteFromCloud tell the
     * caller which one was picked.
     */
    fun deleteMenuItems(): ArrayList<SelectableItem> =
        arrayListOf(
                MenuItem2(
                        id = R.id.deleteFromAlbum,
                        iconRes = R.drawable.ic_delete_from_album,
                        title = string(R.string.delete_from_album),
                        textColor = color(R.color.normalOrange)
                ),
                MenuItem2(
                        id = R.id.deleteFromCloud,
                        iconRes = R.drawable.ic_delete_orange,
                        title = string(R.string.move_to_bucket),
                        textColor = color(R.color.normalOrange)
                )
        )

    /**
     * The first entry is a plain SelectableItem carrying only a title, followed by the two sources
     * to pick media from.
     */
    fun selectMenuItems(): ArrayList<SelectableItem> =
        arrayListOf(
                SelectableItem(title = string(R.string.choose)),
                MenuItem2(
                        id = R.id.selectFromDevice,
                        iconRes = R.drawable.ic_select_from_device,
                        title = string(R.string.from_device_gallery, false)
                ),
                MenuItem2(
                        id = R.id.selectFromCloud,
                        iconRes = R.drawable.ic_select_from_cloud,
                        title = string(R.string.from_cloud)
                )
        )

    /**
     * Every entry gets the same enabled flag; the fourth entry is the offline toggle, whose title
     * depends on isOfflineAvailable.
     */
    fun shareMenuItems(isOfflineAvailable: Boolean, enabled: Boolean): ArrayList<MenuItem2> =
        arrayListOf(
                MenuItem2(
                        id = R.id.share,
                        iconRes = R.drawable.ic_share_tool,
                        title = string(R.string.share),
                        isEnabled = enabled
                ),
                MenuItem2(
                        id = R.id.copy,
                        iconRes = R.drawable.ic_move_into,
                        title = string(R.string.to_album),
                        isEnabled = enabled
                ),
                MenuItem2(
                        id = R.id.download,
                        iconRes = R.drawable.ic_download,
                        title = string(R.string.common_download),
                        isEnabled = enabled
                ),
                offlineMenuItem(isOfflineAvailable, R.drawable.ic_offline_access, enabled),
                MenuItem2(
                        id = R.id.deleteContent,
                        iconRes = R.drawable.ic_delete,
                        title = string(R.string.delete),
                        isEnabled = enabled
                )
        )

    /**
     * When isOfflineAvailable is true the title offers removal from offline, otherwise adding; the
     * icon is chosen by the caller.
     */
    fun offlineMenuItem(isOfflineAvailable: Boolean, icon: Int, enabled: Boolean) =
            MenuItem2(
                    id = R.id.offline,
                    iconRes = icon,
                    title = string(if (isOfflineAvailable) R.string.remove_from_offline else R.string.add_to_offline),
                    isEnabled = enabled
            )

}
