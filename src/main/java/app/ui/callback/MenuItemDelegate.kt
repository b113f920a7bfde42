/*
 * Adapter delegate that renders MenuListItem rows. It inflates the menu row layout once per
 * holder. On each bind it colors and fills the title, sets the row's view id and attaches a click
 * listener for that item. It also shows the item's icon, tinted to the text color unless it is one
 * of a few icons that keep their own colors.
 */
package app.ui.callback

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.telvolin.twomem.common.extensions.toolbarIconColor
import app.core.ResourceIds
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import ru.telvolin.twomem.R

class MenuItemDelegate(val onItemClickListener: (MenuListItem) -> Unit) : AbsListItemAdapterDelegate<BaseListItem, BaseListItem, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: BaseListItem, items: MutableList<BaseListItem>, position: Int): Boolean {
        return item is MenuListItem
    }

    override fun onBindViewHolder(item: BaseListItem, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Both casts rely on isForViewType accepting only MenuListItem and on onCreateViewHolder
        // always creating a LayoutContainerViewHolder.
        item as MenuListItem
        holder as LayoutContainerViewHolder
        val itemView = holder.itemView
        val context = itemView.context
        // A null item color falls back to the theme's toolbar icon color, and this same color also
        // drives the icon tint below.
        val textColor = item.textColor ?: context.toolbarIconColor()
        itemView.findViewById<TextView>(ResourceIds.title)
            .setTextColor(textColor)
        // A new listener is set on each bind, so a recycled row reports the item it now shows, not
        // the one it showed before.
        itemView.setOnClickListener(MenuItemClickListener(this, item))
        // A null or zero iconRes yields a null drawable, so setImageDrawable clears any icon left
        // over from a recycled row. The mutate call keeps tinting from changing drawables that
        // other views share.
        val itemIcon = item.iconRes?.toInt()
            ?.takeIf { it != 0 }
            ?.let { ContextCompat.getDrawable(context, it) }
            ?.mutate()
            ?.let {
                val iconResId = item.iconRes
                // these icons keep their own colors and are not tinted
                val keepsOwnColors = iconResId == R.drawable.ic_share_settings ||
                        iconResId == R.drawable.ic_restart ||
                        iconResId == R.drawable.ic_play_nav ||
                        iconResId == R.drawable.ic_btn_download_cancel
                return@let if (!keepsOwnColors) {
                    DrawableCompat.wrap(it).mutate().apply {
                        setTint(textColor)
                        setTintMode(PorterDuff.Mode.SRC_IN)
                    }

                } else {
                    it
                }
            }
        itemView.findViewById<TextView>(ResourceIds.title).text = item.title
        itemView.id = item.id
        itemView.findViewById<ImageView>(ResourceIds.itemIcon)
            .setImageDrawable(itemIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LayoutContainerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_menu, parent, false))
    }
}
