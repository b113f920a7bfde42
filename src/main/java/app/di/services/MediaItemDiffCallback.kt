/*
 * Tells RecyclerView's DiffUtil whether two list entries are the same entry and whether that entry
 * needs rebinding.
 */
package app.di.services

import androidx.recyclerview.widget.DiffUtil
import app.ui.decoration.BaseListItem
import app.gallery.model.MediaItem2
import app.paging.PlaceHolder

class MediaItemDiffCallback : DiffUtil.ItemCallback<BaseListItem>() {
    /**
     * Two media items count as unchanged when their preview and modified values match, so changes
     * to other fields cause no rebind; all other types fall back to equals.
     */
    override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean =
        if (oldItem is MediaItem2 && newItem is MediaItem2) {
            oldItem.preview == newItem.preview && oldItem.modified == newItem.modified
        } else {
            oldItem == newItem
        }

    /**
     * An old placeholder matches any new item, so a placeholder replaced by loaded content counts
     * as a content change of one entry, not as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean =
        when {
            // a placeholder always counts as the same item
            oldItem is PlaceHolder -> true
            else -> oldItem.itemId == newItem.itemId
        }
}
