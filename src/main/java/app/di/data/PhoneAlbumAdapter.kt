/*
 * Binds PhoneAlbum entries into rows of the list_item_phone_album layout; isForItem claims only
 * PhoneAlbum items, and clicks reach the supplied listener through the parent delegate's typed
 * callback. Each bind loads the album cover with Glide, using the same placeholder drawable while
 * loading and when the load fails, then fills in the title, the total item count and the
 * checked-count badge.
 */
package app.di.data

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.telvolin.twomem.common.extensions.setVisible
import app.toolbar.holder.LayoutContainerViewHolder
import app.tracks.list.TrackItemDelegate
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener
import kotlinx.android.synthetic.main.list_item_phone_album.*
import ru.telvolin.twomem.R

class PhoneAlbumAdapter(itemClickListener: OnItemClickListener<PhoneAlbum>) :
        TrackItemDelegate<PhoneAlbum>(typedCallback = itemClickListener) {

    override fun bindItem(
        item: PhoneAlbum,
        holder: LayoutContainerViewHolder
    ) {
        // Cover image with a cropping transformation and rounded corners
        Glide.with(holder.image)
            .load(item.image)
            .placeholder(R.drawable.phone_album_placeholder)
            .error(R.drawable.phone_album_placeholder)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(
                        holder.image.context.resources.getDimensionPixelSize(R.dimen.spacing_8)
                    )
                )
            )
            .into(holder.image)
        holder.albumTitle.text = item.name
        // Shows the total number of media items in the album, not how many are checked.
        holder.itemsCount.text = item.items.size.toString()
        // The badge background and number appear only when at least one item is checked; the text
        // is still set at zero, so a hidden badge holds "0".
        holder.choiceCountBackground.setVisible(item.checkedItems > 0)
        holder.choiceTitle.setVisible(item.checkedItems > 0)
        holder.choiceTitle.text = item.checkedItems.toString()
    }

    override fun isForItem(item: BaseListItem) = item is PhoneAlbum

    override fun layoutRes() = R.layout.list_item_phone_album
}
