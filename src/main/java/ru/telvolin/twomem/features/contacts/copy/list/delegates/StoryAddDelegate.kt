package ru.telvolin.twomem.features.contacts.copy.list.delegates

import android.widget.TextView
import app.core.ResourceIds
import app.toolbar.holder.LayoutContainerViewHolder
import app.tracks.list.ItemClickCallback
import app.tracks.list.TrackItemDelegate
import app.ui.decoration.BaseListItem
import restore.contacts.list.items.AddContactCopyListItem
import ru.telvolin.twomem.R

/**
 * Пункт «создать копию контактов»; нажатие передаётся [listener].
 */
class StoryAddDelegate(listener: ItemClickCallback) : TrackItemDelegate<AddContactCopyListItem>(listener) {

    /**
     * Row layout of the add-copy item. Clicks go to the listener passed to the base class.
     */
    override fun layoutRes() = R.layout.list_item_contacts_copy_add

    override fun isForItem(item: BaseListItem) = item is AddContactCopyListItem

    override fun bindItem(item: AddContactCopyListItem, holder: LayoutContainerViewHolder) {
        // The text comes ready from the item and is shown unchanged.
        holder.getViewById<TextView>(ResourceIds.title).text = item.text
    }
}
