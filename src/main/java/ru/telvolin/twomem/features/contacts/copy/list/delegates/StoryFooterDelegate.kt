package ru.telvolin.twomem.features.contacts.copy.list.delegates

import android.widget.TextView
import app.core.ResourceIds
import app.toolbar.holder.LayoutContainerViewHolder
import app.tracks.list.TrackItemDelegate
import app.ui.decoration.BaseListItem
import restore.contacts.list.items.HeaderContactsListItem
import ru.telvolin.twomem.R

/**
 * Буква, с которой начинаются имена следующих за ней контактов списка.
 */
class StoryFooterDelegate : TrackItemDelegate<HeaderContactsListItem>() {

    override fun layoutRes() = R.layout.list_item_contacts_letter

    /**
     * Matches only HeaderContactsListItem rows.
     */
    override fun isForItem(item: BaseListItem) = item is HeaderContactsListItem

    override fun bindItem(item: HeaderContactsListItem, holder: LayoutContainerViewHolder) {
        // The text is shown unchanged.
        holder.getViewById<TextView>(ResourceIds.title).text = item.text
    }
}
