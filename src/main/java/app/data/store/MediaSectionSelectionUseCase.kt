/*
 * Tracks whole-section selection. Toggling a section in selection mode reports all its items as
 * selected or removed through the two listener lambdas, and records or drops the section in
 * checkedInSectionCount. Clearing selection mode empties that map.
 */
package app.data.store

import app.cache.factory.BaseSelectionUseCase
import app.di.services.MediaSectionItem
import app.gallery.model.MediaItem

class MediaSectionSelectionUseCase : BaseSelectionUseCase<MediaSectionItem>() {
    val checkedInSectionCount: MutableMap<MediaSectionItem, Int> =
            mutableMapOf()
    var onSectionSelectedListener: (Map<String, MediaItem>) -> Unit = EmptyMapListener
    var removeSelection: (List<MediaItem>) -> Unit = EmptyListListener

    fun isSectionSelected(item: MediaSectionItem): Boolean {
        // A section with no entry reads null and counts as not selected. An empty section becomes
        // selected once 0 is stored for it.
        return checkedInSectionCount[item] == item.items.size
    }

    override fun changeSelection(item: MediaSectionItem, position: Int) {
        if (!isInSelectionMode()) {
            return
        }

        if (!isSectionSelected(item)) {
            onSectionSelectedListener(item.items.associateBy { it.itemId })
            checkedInSectionCount.put(item, item.items.size)
        } else {
            removeSelection(item.items)
            checkedInSectionCount.remove(item)
        }
        // Refreshes items.size + 1 positions starting at position, so a three-item section
        // refreshes 4.
        onChanged(position, item.items.size + 1, payloadMarker)
    }

    override fun onClearSelectionMode() {
        checkedInSectionCount.clear()
    }

    object EmptyListListener : (List<MediaItem>) -> Unit {
        override fun invoke(list: List<MediaItem>) {
        }
    }

    object EmptyMapListener : (Map<String, MediaItem>) -> Unit {
        override fun invoke(map: Map<String, MediaItem>) {
        }
    }
}
