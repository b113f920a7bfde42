package app.media.show

import app.gallery.model.MediaItem2
import app.ui.decoration.BaseListItem
import o0.r.f.n.d_2

class MediaItemDiffCallback: d_2<BaseListItem>() {
    override fun b(oldItem: BaseListItem, newItem: BaseListItem): Boolean = oldItem.itemId == newItem.itemId

    override fun a(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        return if (oldItem is MediaItem2 && newItem is MediaItem2) {
            oldItem.download == newItem.download
                    && oldItem.preview == newItem.preview
        } else oldItem == newItem
    }

}
