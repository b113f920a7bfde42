package ru.telvolin.twomem.common.presentation.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.telvolin.twomem.R

/**
 * Делегат строки списка из разметки [provideLayoutRes]; нажатие на строку передаётся [onItemClickListener].
 */
abstract class BaseClickableAdapterDelegate<T : BaseListItem>(
    private val onItemClickListener: OnItemClickListener<BaseListItem>? = null
) : AbsListItemAdapterDelegate<T, BaseListItem, LayoutContainerViewHolder>() {

    abstract fun isForViewType(item: BaseListItem): Boolean

    abstract fun provideLayoutRes(): Int

    /**
     * Only the item decides; the list and position are ignored.
     */
    override fun isForViewType(item: BaseListItem, items: MutableList<BaseListItem>, position: Int): Boolean =
        isForViewType(item)

    override fun onCreateViewHolder(parent: ViewGroup): LayoutContainerViewHolder =
        LayoutContainerViewHolder(LayoutInflater.from(parent.context).inflate(provideLayoutRes(), parent, false))

    override fun onBindViewHolder(item: T, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        // The item is kept as a tag, so a click reports the item bound at click time, not one
        // captured earlier.
        holder.itemView.setTag(R.id.tag_bound_list_item, item)
        holder.itemView.setOnClickListener { onViewHolderClick(it, holder) }
    }

    open fun onViewHolderClick(view: View, holder: LayoutContainerViewHolder) {
        // NO_POSITION means the row is being removed or the list changed and is not laid out yet;
        // such clicks are dropped.
        val position = holder.adapterPosition
        val item = holder.itemView.getTag(R.id.tag_bound_list_item) as? BaseListItem
        if (position != RecyclerView.NO_POSITION && item != null) {
            onItemClickListener?.onItemClick(view, item, position)
        }
    }
}
