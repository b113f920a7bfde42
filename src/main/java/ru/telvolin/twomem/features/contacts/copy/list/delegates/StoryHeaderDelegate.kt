package ru.telvolin.twomem.features.contacts.copy.list.delegates

import android.widget.TextView
import app.core.ResourceIds
import app.toolbar.holder.LayoutContainerViewHolder
import app.tracks.list.TrackItemDelegate
import app.ui.decoration.BaseListItem
import restore.contacts.list.items.HeaderStoryContactsListItem
import ru.telvolin.twomem.R

/**
 * Дата, к которой относятся следующие за ней изменения истории.
 */
class StoryHeaderDelegate : TrackItemDelegate<HeaderStoryContactsListItem>() {

    override fun layoutRes() = R.layout.list_item_story_header

    override fun isForItem(item: BaseListItem) = item is HeaderStoryContactsListItem

    override fun bindItem(item: HeaderStoryContactsListItem, holder: LayoutContainerViewHolder) {
        // The date is already a string and is shown without formatting.
        holder.getViewById<TextView>(ResourceIds.title).text = item.date
    }
}
