/*
 * A base adapter delegate. On bind, it stores the item in the view's tag before calling the
 * subclass's bindItem. When onBindView later runs, it reads that tag back and notifies any of the
 * three optional click callbacks that are set.
 */
package app.tracks.list

import android.content.Context
import android.view.View
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.delegates.BaseItemDelegate
import app.ui.listener.OnItemClickListener
import ru.telvolin.twomem.R

abstract class TrackItemDelegate<T : BaseListItem>(
    private val listener: ItemClickCallback? = null,
    private val itemCallback: OnItemClickListener<BaseListItem>? = null,
    private val typedCallback: OnItemClickListener<T>? = null
) : BaseItemDelegate<T>(), ItemViewBinder<LayoutContainerViewHolder> {

    var context: Context? = null

    /**
     * Matching depends only on the item, not on its position or the list.
     */
    override fun isForViewType(item: BaseListItem, items: List<BaseListItem>, position: Int): Boolean {
        return isForItem(item)
    }

    open fun bindItem(item: T, holder: LayoutContainerViewHolder) {
    }

    override fun onBindView(view: View, holder: LayoutContainerViewHolder) {
        // The callbacks run in the order listener, typedCallback, itemCallback, and each one is
        // skipped when null.
        listener?.onItemSelected(holder.getItem())
        typedCallback?.onItemClick(holder.itemView, holder.getItem(), holder.adapterPosition)
        itemCallback?.onItemClick(holder.itemView, holder.getItem(), holder.adapterPosition)
    }

    override fun onBindViewHolder(item: T, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        // The tag is stored before bindItem, so getItem already works inside bindItem and in later
        // click handling.
        context = holder.itemView.context
        holder.itemView.setTag(R.id.tag_bound_list_item, item)
        bindItem(item, holder)
    }

    @Suppress("UNCHECKED_CAST")
    fun LayoutContainerViewHolder.getItem(): T {
        return itemView.getTag(R.id.tag_bound_list_item) as? T ?: error("item is null") as T
    }
}
