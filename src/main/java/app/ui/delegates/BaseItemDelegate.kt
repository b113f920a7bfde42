/*
 * Shared base for adapter delegates over BaseListItem subtypes. A subclass supplies only an item
 * test and a layout resource, which this class turns into the view type check and an inflated
 * LayoutContainerViewHolder.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tracks.list.ItemViewBinder
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

abstract class BaseItemDelegate<T : BaseListItem> :
    AbsListItemAdapterDelegate<T, BaseListItem, LayoutContainerViewHolder>(),
    ItemViewBinder<LayoutContainerViewHolder> {

    abstract fun isForItem(item: BaseListItem): Boolean

    abstract fun layoutRes(): Int

    override fun isForViewType(item: BaseListItem, items: List<BaseListItem>, pos: Int): Boolean {
        return isForItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup) = inflateHolder(parent)

    override fun onBindView(view: View, holder: LayoutContainerViewHolder) {
    }

    open fun inflateHolder(parent: ViewGroup): LayoutContainerViewHolder {
        // Inflating with attachToRoot false applies the parent's layout params but leaves
        // attaching the view to RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(layoutRes(), parent, false) as View
        return LayoutContainerViewHolder(view, this)
    }

}
