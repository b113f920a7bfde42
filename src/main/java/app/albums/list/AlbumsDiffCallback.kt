/*
 * Tells list diffing which rows are the same album and whether a matched row must be rebound.
 */
package app.albums.list

import androidx.recyclerview.widget.DiffUtil
import app.album.data.Album
import app.ui.decoration.BaseListItem

class AlbumsDiffCallback : DiffUtil.ItemCallback<BaseListItem>() {

    override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        // Albums match by itemId, so a renamed album is updated in place; any other pair,
        // including an album against a non-album, falls back to equality.
        return if (oldItem is Album && newItem is Album) {
            oldItem.itemId == newItem.itemId
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        if (oldItem is Album && newItem is Album) {
            if (oldItem.preview == newItem.preview && oldItem.name == newItem.name && oldItem.contentCount == newItem.contentCount
            ) {
                // Only the first preview URI is compared; a null or empty previews list yields
                // null on that side.
                val uri1 = oldItem.previews?.firstOrNull()
                val uri2 = newItem.previews?.firstOrNull()
                if (uri1 == uri2 && oldItem.type == newItem.type) {
                    return true
                }
                return false
            }
            return false
        }
        return oldItem == newItem
    }
}
