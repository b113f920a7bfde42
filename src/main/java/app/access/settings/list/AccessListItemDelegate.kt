/*
 * Binds AccessSettingsItem rows in a list: isForItem claims only that item type, layoutRes
 * supplies the row layout, and bindItem loads the item's icon resource through Glide into the row.
 */
package app.access.settings.list

import android.widget.ImageView
import app.ui.decoration.BaseListItem
import app.toolbar.holder.LayoutContainerViewHolder
import app.tracks.list.TrackItemDelegate
import app.ui.listener.OnItemClickListener
import com.bumptech.glide.Glide
import ru.telvolin.twomem.R

class AccessListItemDelegate(itemClickListener: OnItemClickListener<AccessSettingsItem>)
    : TrackItemDelegate<AccessSettingsItem>(itemClickListener = itemClickListener) {

    override fun isForItem(item: BaseListItem): Boolean = item is AccessSettingsItem

    override fun layoutRes(): Int = R.layout.list_item_access_settings_small

    override fun bindItem(item: AccessSettingsItem, holder: LayoutContainerViewHolder) {
        item.iconResId?.let {
            // The row's container view is itself the image target, so the layout's root must be an
            // ImageView or the cast fails.
            Glide.with(holder.containerView)
                    .load(it)
                    .a(p0.b.a.n.o.b.i())
                    .into(holder.containerView as ImageView)
        }
    }

}
