/*
 * Binds selected media items in a list row as a circular thumbnail with a remove button; tapping
 * the button hands the row's item to removeItemListener, which the creator of the delegate
 * supplies.
 */
package app.di.data

import android.widget.ImageView
import app.core.ResourceIds
import app.gallery.model.MediaItem2
import app.tracks.list.TrackItemDelegate
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import ru.telvolin.twomem.R

class CheckedItemAdapterDelegate(val removeItemListener: (MediaItem2) -> Unit) : TrackItemDelegate<MediaItem2>() {

  override fun bindItem(item: MediaItem2, holder: LayoutContainerViewHolder) {
    // The placeholder is shown while loading and also when loading fails; CircleCrop crops the
    // preview to a circle.
    Glide
      .with(holder.containerView.findViewById<ImageView>(ResourceIds.image))
      .load(item.preview)
      .placeholder(R.drawable.phone_album_placeholder)
      .error(R.drawable.phone_album_placeholder)
      .transform(CircleCrop())
      .into(holder.containerView.findViewById<ImageView>(ResourceIds.image))
    // A new listener is set on every bind, so a reused holder's button always removes the item it
    // now shows.
    holder.containerView.findViewById<ImageView>(ResourceIds.removeImage).setOnClickListener(RemoveClickListener(this, item))
  }

  override fun layoutRes(): Int {
    return R.layout.list_item_checked_item
  }

  /**
   * Only MediaItem2 rows are handled by this delegate.
   */
  override fun isForItem(item: BaseListItem): Boolean {
    return item is MediaItem2
  }
}
