package app.di.data

import android.widget.ImageView
import app.core.ResourceIds
import app.gallery.model.MediaItem
import app.tracks.list.TrackItemDelegate
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import ru.telvolin.twomem.R

internal class CheckedItemAdapterDelegate(val removeItemListener: (MediaItem) -> Unit) : TrackItemDelegate<MediaItem>() {

  override fun bindItem(item: MediaItem, holder: LayoutContainerViewHolder) {
    Glide
      .with(holder.containerView.findViewById<ImageView>(ResourceIds.image))
      .load(item.preview)
      .placeholder(R.drawable.phone_album_placeholder)
      .error(R.drawable.phone_album_placeholder)
      .transform(CircleCrop())
      .into(holder.containerView.findViewById<ImageView>(ResourceIds.image))
    holder.containerView.findViewById<ImageView>(ResourceIds.removeImage).setOnClickListener(RemoveClickListener(this, item))
  }

  override fun getLayoutRes(): Int {
    return R.layout.list_item_checked_item
  }

  override fun isForItem(item: BaseListItem): Boolean {
    return item is MediaItem
  }
}
