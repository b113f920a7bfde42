package app.content.progress

import app.di.providers.DataSource
import app.di.providers.ResourcesProvider
import app.ui.callback.MenuItem2
import app.ui.menu.SelectableItem
import ru.telvolin.twomem.R

class MediaMenuFactory(
    override val source: ResourcesProvider
) : DataSource {

    fun deleteMenuItems(): ArrayList<SelectableItem> =
        arrayListOf(
                MenuItem2(
                        id = R.id.deleteFromAlbum,
                        iconRes = R.drawable.ic_delete_from_album,
                        title = string(R.string.delete_from_album),
                        titleColor = color(R.color.normalOrange)
                ),
                MenuItem2(
                        id = R.id.deleteFromCloud,
                        iconRes = R.drawable.ic_delete_orange,
                        title = string(R.string.move_to_bucket),
                        titleColor = color(R.color.normalOrange)
                )
        )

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

    fun shareMenuItems(isOfflineAvailable: Boolean, enabled: Boolean): ArrayList<MenuItem2> =
        arrayListOf(
                MenuItem2(
                        id = R.id.share,
                        iconRes = R.drawable.ic_share_tool,
                        title = string(R.string.share),
                        enabled = enabled
                ),
                MenuItem2(
                        id = R.id.copy,
                        iconRes = R.drawable.ic_move_into,
                        title = string(R.string.to_album),
                        enabled = enabled
                ),
                MenuItem2(
                        id = R.id.download,
                        iconRes = R.drawable.ic_download,
                        title = string(R.string.common_download),
                        enabled = enabled
                ),
                offlineMenuItem(isOfflineAvailable, R.drawable.ic_offline_access, enabled),
                MenuItem2(
                        id = R.id.deleteContent,
                        iconRes = R.drawable.ic_delete,
                        title = string(R.string.delete),
                        enabled = enabled
                )
        )

    fun offlineMenuItem(isOfflineAvailable: Boolean, icon: Int, enabled: Boolean) =
            MenuItem2(
                    id = R.id.offline,
                    iconRes = icon,
                    title = string(if (isOfflineAvailable) R.string.remove_from_offline else R.string.add_to_offline),
                    enabled = enabled
            )

}
