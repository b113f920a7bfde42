/*
 * Binds MenuListItem entries into toolbar menu rows for an adapter-delegates adapter. Binding
 * always applies the enabled state. It then sets the title, the icon, and finally the click
 * listener and view id in nested stages. Each stage runs unless the payload it removes was the
 * only one left.
 */
package app.toolbar.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.childViews
import app.ui.decoration.BaseListItem
import app.ui.callback.MenuListItem
import app.toolbar.holder.LayoutContainerViewHolder

internal class ToolbarMenuAdapterDelegate(val onItemClickListener: (MenuListItem) -> Unit) :
    AbsListItemAdapterDelegate<MenuListItem, BaseListItem, LayoutContainerViewHolder>() {

    /**
     * Only MenuListItem entries are claimed, and other BaseListItem types go to other delegates.
     */
    override fun isForViewType(item: BaseListItem, items: MutableList<BaseListItem>, position: Int): Boolean = item is MenuListItem

    override fun onBindViewHolder(item: MenuListItem, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        // The list is copied so that removing handled payloads leaves the adapter's own list
        // unchanged.
        val payloadList = payloads.toMutableList()

        (holder.itemView as ViewGroup).run {
            isEnabled = item.isEnabled
            // A disabled row dims every child view to 30 percent opacity.
            childViews().forEach { it.alpha = if (item.isEnabled) 1f else .3f }
        }

        // A payload that is the only change left skips the rest of the binding
        if (!payloadList.remove(PAYLOAD_ENABLE_STATE_CHANGED) || payloadList.isNotEmpty()) {
            (holder.getViewById<TextView>(R.id.title)).text = item.title

            // With payloads [textChanged], only the enabled state and title are set. With
            // [textChanged, iconChanged], the icon is set too but the listener is not. An empty
            // payload list runs every stage.
            if (!payloadList.remove(PAYLOAD_TEXT_CHANGED) || payloadList.isNotEmpty()) {
                // A null icon leaves whatever image the recycled view already shows.
                item.iconRes?.let {
                    (holder.getViewById<ImageView>(R.id.itemIcon)).setImageResource(it)
                }

                if (!payloadList.remove(PAYLOAD_ICON_CHANGED) || payloadList.isNotEmpty()) {
                    // This replaces the holder's own click listener, so clicks go straight to
                    // onItemClickListener.
                    holder.itemView.setOnClickListener(ToolbarMenuClickListener(this, item, payloadList))

                    holder.itemView.id = item.id

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup) =
        LayoutContainerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_toolbar, parent, false))

    companion object {
        const val PAYLOAD_ENABLE_STATE_CHANGED = "enableStateChanged"
        const val PAYLOAD_TEXT_CHANGED = "textChanged"
        const val PAYLOAD_ICON_CHANGED = "iconChanged"
    }
}
