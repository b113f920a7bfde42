package ru.telvolin.twomem.features.contacts.copy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import app.toolbar.holder.LayoutContainerViewHolder
import app.tracks.list.ItemClickCallback
import app.tracks.list.ListenerFragment
import app.tracks.list.TrackItemDelegate
import app.ui.decoration.BaseListItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import org.joda.time.DateTimeZone
import restore.contacts.list.items.ContactsCopyListItem
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.features.contacts.copy.list.delegates.StoryAddDelegate

/**
 * Нижняя панель со списком копий контактов и пунктом создания копии; выбор передаётся родительскому фрагменту.
 */
class ContactsCopyBottomSheet : ListenerFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_contacts_copy, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both delegates report clicks to this one listener.
        val listener = requireListener(ItemClickCallback::class.java)
        @Suppress("UNCHECKED_CAST")
        val items = requireArguments().getSerializable("items") as List<BaseListItem>
        view.findViewById<RecyclerView>(ResourceIds.recycler).apply {
            layoutManager = LinearLayoutManager(context)
            // Each item goes to the delegate whose isForItem accepts it: copy rows or the add row.
            adapter = ListDelegationAdapter<List<BaseListItem>>(CopyDelegate(listener), StoryAddDelegate(listener)).also {
                it.items = items
            }
        }
    }

    /** Копия контактов: устройство, дата обновления и число контактов; выбранная отмечена. */
    private class CopyDelegate(listener: ItemClickCallback) : TrackItemDelegate<ContactsCopyListItem>(listener) {

        override fun layoutRes() = R.layout.list_item_contacts_copy

        override fun isForItem(item: BaseListItem) = item is ContactsCopyListItem

        override fun bindItem(item: ContactsCopyListItem, holder: LayoutContainerViewHolder) {
            holder.getViewById<TextView>(ResourceIds.title).text = item.name
            // The date is always shown in Moscow time, as day.month.year hours:minutes on a
            // 24-hour clock.
            holder.getViewById<TextView>(ResourceIds.subtitle).text = holder.itemView.context.getString(
                R.string.contacts_copy_info,
                item.date.withZone(DateTimeZone.forID("Europe/Moscow")).toString("dd.MM.yyyy HH:mm"),
                item.countContacts
            )
            // Only the selected copy shows the check mark.
            holder.getViewById<ImageView>(ResourceIds.checked).setVisible(item.checked)
        }
    }
}
