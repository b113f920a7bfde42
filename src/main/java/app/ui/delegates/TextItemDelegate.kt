/*
 * Adapter delegate that shows SelectableItem titles in a TextView built by the createView callback
 * instead of an inflated layout. It takes untyped items and casts them itself.
 */
package app.ui.delegates

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.items.SelectableItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TextItemDelegate(val createView: (ViewGroup) -> TextView) :
    AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, pos: Int): Boolean {
        // Every item is cast to BaseListItem, so the adapter list must hold only BaseListItem
        // values.
        val baseListItem = item as BaseListItem
        return baseListItem is SelectableItem
    }

    override fun onCreateViewHolder(parent: ViewGroup) = LayoutContainerViewHolder(createView(parent))

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val selectable = item as SelectableItem
        val h = holder as LayoutContainerViewHolder
        val view = h.itemView as TextView
        view.text = selectable.title
    }
}
