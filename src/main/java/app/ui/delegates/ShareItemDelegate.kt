/*
 * Adapter delegate for AppInfoItem rows that inflates list_item_share and binds its icon and
 * title.
 */
package app.ui.delegates

import android.widget.TextView
import app.toolbar.holder.LayoutContainerViewHolder
import app.core.ResourceIds
import app.ui.decoration.BaseListItem
import app.ui.items.AppInfoItem
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.ui.views.SquareImageView

class ShareItemDelegate(val onItemClick: (AppInfoItem) -> Unit) :
    BaseItemDelegate<AppInfoItem>() {

    override fun isForItem(item: BaseListItem) = item is AppInfoItem

    override fun layoutRes() = R.layout.list_item_share

    override fun onBindViewHolder(item: AppInfoItem, holder: LayoutContainerViewHolder, payloads: List<Any>) {
        // A new listener is set on every bind, so a recycled row reports the item it now shows,
        // not the previous one.
        holder.itemView.setOnClickListener(ItemClickListener(this, item))
        holder.getView<SquareImageView>(ResourceIds.icon).setImageDrawable(item.icon)
        val label = holder.getView<TextView>(ResourceIds.label)
        label.setText(item.title)
    }
}
