/*
 * Adapter delegate that renders ErrorListItem rows in a list of BaseListItem. It claims items by
 * type, inflates item_error for each new holder and binds the description and the action label.
 * Every click on any error row goes to the single onActionClick callback given at construction.
 */
package app.content.progress

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.telvolin.twomem.R
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import ru.telvolin.twomem.common.extensions.setVisible

class ErrorItemDelegate(private val onActionClick: () -> Unit) :
    AbsListItemAdapterDelegate<ErrorListItem, BaseListItem, LayoutContainerViewHolder>() {
    override fun isForViewType(item: BaseListItem, items: MutableList<BaseListItem>, position: Int): Boolean {
        return item is ErrorListItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): LayoutContainerViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return LayoutInflater.from(parent.context).inflate(
            R.layout.item_error,
            parent,
            false
        ).let { LayoutContainerViewHolder(it) }
    }

    override fun onBindViewHolder(
        item: ErrorListItem,
        holder: LayoutContainerViewHolder,
        payloads: MutableList<Any>
    ) {
        val container = holder.containerView

        container.findViewById<TextView>(R.id.description).text = item.description
        // The description is hidden when it is null, empty or whitespace only, for example "  ".
        container.findViewById<TextView>(R.id.description).setVisible(!item.description.isNullOrBlank())
        container.findViewById<Button>(R.id.action).text = item.action
        // No item is passed to the callback, so every error row triggers the same action.
        container.findViewById<Button>(R.id.action).setOnClickListener {
            onActionClick()
        }
    }
}
