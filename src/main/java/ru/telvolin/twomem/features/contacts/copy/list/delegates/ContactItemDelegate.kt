package ru.telvolin.twomem.features.contacts.copy.list.delegates

import android.widget.ImageView
import android.widget.TextView
import app.core.ResourceIds
import app.glide.GlideStrategyLoaderBuilder
import app.glide.placeholder.PhoneContactPlaceholderStrategy
import app.toolbar.holder.LayoutContainerViewHolder
import app.tracks.list.TrackItemDelegate
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import restore.contacts.list.items.ContactListItem
import ru.telvolin.twomem.R

/**
 * Контакт копии: аватар (буква имени на цвете контакта), имя и телефон; нажатие передаётся [itemClickListener].
 */
class ContactItemDelegate(itemClickListener: OnItemClickListener<BaseListItem>) :
    TrackItemDelegate<ContactListItem>(itemCallback = itemClickListener) {

    override fun layoutRes() = R.layout.list_item_contact

    override fun isForItem(item: BaseListItem) = item is ContactListItem

    override fun bindItem(item: ContactListItem, holder: LayoutContainerViewHolder) {
        holder.getViewById<TextView>(ResourceIds.title).text = item.nameContact
        holder.getViewById<TextView>(ResourceIds.subtitle).text = item.phone
        // The placeholder uses the contact's color, with the empty avatar as fallback.
        GlideStrategyLoaderBuilder().run {
            withStrategies(
                PhoneContactPlaceholderStrategy(
                    holder.itemView.context, item, null, R.drawable.ic_avatar_empty, item.placeholderColor
                )
            )
            // FitCenter runs before CircleCrop, so the image is scaled whole first and then cut to
            // a circle.
            withTransformations(FitCenter(), CircleCrop())
            into(holder.getViewById<ImageView>(ResourceIds.icon))
        }
    }
}
