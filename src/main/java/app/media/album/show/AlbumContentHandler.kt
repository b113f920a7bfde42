/*
 * Plugs MediaItem into the sorted-items base handler: both the comparator and the index lookup
 * match items by itemId alone, and each item is appended to the result list unchanged.
 */
package app.media.album.show

import app.content.progress.SortedItemsHandler
import app.di.providers.ResourcesProvider
import app.gallery.model.MediaItem
import app.ui.decoration.BaseListItem
import java.util.Comparator

class AlbumContentHandler(
    provider: ResourcesProvider
) : SortedItemsHandler<MediaItem>(provider) {

    override fun createComparator(): Comparator<MediaItem> = ItemIdComparator

    override fun findInsertionIndex(item: MediaItem): Int {
        // Linear scan that returns the position of the first held item with the same itemId, e.g.
        // ids [5, 9, 9] searched with 9 give 1; no match gives -1.
        items.forEachIndexed { index, it ->
            if (it.itemId == item.itemId) {
                return index
            }
        }
        return -1
    }

    override fun addItemToResult(result: MutableList<BaseListItem>, item: MediaItem) {
        result.add(item)
    }

    // Элементы считаются равными только при совпадении идентификаторов
    object ItemIdComparator: Comparator<MediaItem> {

        override fun compare(o1: MediaItem, o2: MediaItem): Int {
            if (o1.itemId != o2.itemId) return 1
            return 0
        }

    }
}
