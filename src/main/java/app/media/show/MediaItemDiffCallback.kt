/*
 * Tells the list differ which entries are one item, by itemId, and when they need a rebind.
 */
package app.media.show

import app.gallery.model.MediaItem2
import app.ui.decoration.BaseListItem
import androidx.recyclerview.widget.DiffUtil

class MediaItemDiffCallback: DiffUtil.ItemCallback<BaseListItem>() {
    override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean = oldItem.itemId == newItem.itemId

    override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        // MediaItem2 compares only download and preview, so other field changes don't redraw the
        // row.
        return if (oldItem is MediaItem2 && newItem is MediaItem2) {
            oldItem.download == newItem.download
                    && oldItem.preview == newItem.preview
        } else oldItem == newItem
    }

}
