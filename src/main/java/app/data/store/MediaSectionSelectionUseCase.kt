package app.data.store

import app.cache.factory.BaseSelectionUseCase
import app.di.services.MediaSectionItem
import app.gallery.model.MediaItem

class MediaSectionSelectionUseCase : BaseSelectionUseCase<MediaSectionItem>() {
    private val checkedInSectionCount: MutableMap<MediaSectionItem, Int> =
            mutableMapOf()
    override var onSectionSelectedListener: (Map<String, MediaItem>) -> Unit = EmptyMapListener
    override var removeSelection: (List<MediaItem>) -> Unit = EmptyListListener

    override fun isSectionSelected(item: MediaSectionItem): Boolean {
        return checkedInSectionCount[item] == item.items.size
    }

    override fun changeSelection(item: MediaSectionItem, position: Int) {
        if (!canSelect) {
            return
        }

        if (!isSectionSelected(item)) {
            onSectionSelectedListener(item.items.associateBy { it.id })
            checkedInSectionCount.put(item, item.items.size)
        } else {
            removeSelection(item.items)
            checkedInSectionCount.remove(item)
        }
        onChanged.notifyItemRangeChanged(position, item.items.size + 1, payloadMarker)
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
