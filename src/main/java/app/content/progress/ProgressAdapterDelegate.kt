/*
 * Adapter delegate that shows ProgressListItem as a row inflated from the progress layout. It
 * claims only list positions holding that item and binds no data, so the row is static.
 */
package app.content.progress

import android.view.LayoutInflater
import android.view.ViewGroup
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.telvolin.twomem.R

class ProgressAdapterDelegate : AbsListItemAdapterDelegate<ProgressListItem, BaseListItem, LayoutContainerViewHolder>() {

    /**
     * ProgressListItem is an object, so this is a check for that single instance.
     */
    override fun isForViewType(item: BaseListItem, items: MutableList<BaseListItem>, position: Int): Boolean =
            item is ProgressListItem

    override fun onBindViewHolder(item: ProgressListItem, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        // The progress item has nothing to bind
    }

    /**
     * Inflates without attaching to the parent, leaving attachment to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup): LayoutContainerViewHolder =
            LayoutContainerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false))
}
