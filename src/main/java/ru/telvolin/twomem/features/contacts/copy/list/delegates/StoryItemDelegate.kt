package ru.telvolin.twomem.features.contacts.copy.list.delegates

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import app.toolbar.holder.LayoutContainerViewHolder
import app.tracks.list.TrackItemDelegate
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import restore.contacts.list.items.ExpandedStoryContactListItem
import restore.contacts.list.items.InnerExpandedStoryContactListItem
import restore.contacts.story.ui.ContactStoryElementDelegate
import restore.contacts.story.ui.RestoreContactStoryDelegate
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.features.contacts.copy.ContactsCopyFragment

/**
 * Изменение истории: добавленные или удалённые контакты; раскрытое показывает контакты с кнопками восстановления.
 */
class StoryItemDelegate(
    restoreClickListener: (InnerExpandedStoryContactListItem, Int) -> Unit,
    private val itemClickListener: OnItemClickListener<BaseListItem>
) : TrackItemDelegate<ExpandedStoryContactListItem>(itemCallback = itemClickListener),
    ContactsCopyFragment.CancelAnimationListener {

    /**
     * One inner delegate pair serves all rows, so cancel() reaches every nested list.
     */
    private val elementDelegate = ContactStoryElementDelegate(restoreClickListener)

    private val restoreAllDelegate = RestoreContactStoryDelegate(itemClickListener)

    override fun layoutRes() = R.layout.list_item_contacts_story

    override fun isForItem(item: BaseListItem) = item is ExpandedStoryContactListItem

    override fun bindItem(item: ExpandedStoryContactListItem, holder: LayoutContainerViewHolder) {
        val context = holder.itemView.context
        holder.getViewById<ImageView>(ResourceIds.icon).apply {
            setImageResource(item.imageRes)
            // imageColor is a color resource, resolved here before tinting.
            setColorFilter(ContextCompat.getColor(context, item.imageColor))
        }
        holder.getViewById<TextView>(ResourceIds.title).text = item.name
        holder.getViewById<ImageView>(ResourceIds.arrow).apply {
            // A single-item entry has no arrow, and its nested list is always visible.
            setVisible(!item.isSingleItem)
            // Turned 180 degrees while expanded.
            rotation = if (item.isExpanded) 180f else 0f
        }
        holder.getViewById<RecyclerView>(ResourceIds.recycler).apply {
            setVisible(item.isExpanded || item.isSingleItem)
            // A new adapter on every bind replaces the nested rows with this item's innerItems.
            adapter = ListDelegationAdapter<List<BaseListItem>>(elementDelegate, restoreAllDelegate).also {
                it.items = item.innerItems
            }
        }
    }

    override fun cancel() {
        // Stops animations in both nested delegates.
        elementDelegate.cancel()
        restoreAllDelegate.cancel()
    }
}
