/*
 * Tracks checked media items by itemId and mirrors the change callback, payload marker and
 * selection mode into a section selection use case, which in turn removes or adds checked items in
 * bulk through callbacks set here. Toggling an item notifies its row, updates its section's
 * checked count, then notifies the section header row.
 */
package app.data.store

import android.content.Context
import app.cache.factory.BaseSelectionUseCase
import app.di.providers.SizeFormatter
import app.gallery.model.MediaItem
import app.gallery.model.MediaItem2

class MediaSelectionUseCase(
    private val context: Context,
    private val mediaItemsHandler: MediaItemsHandler,
    val mediaSectionSelectionUseCase: MediaSectionSelectionUseCase
) : BaseSelectionUseCase<MediaItem>() {

    init {
        // The section use case unchecks a batch of items by itemId.
        mediaSectionSelectionUseCase.removeSelection = {
            it.forEach {
                checkedItems.remove(it.itemId)
            }
        }
        mediaSectionSelectionUseCase.onSectionSelectedListener = {
            checkedItems += it
        }
    }

    private object NoOpChangeListener : (Int, Int, Any?) -> Unit {

        override fun invoke(p1: Int, p2: Int, p3: Any?) = Unit
    }

    /**
     * Also handed to the section use case, so both notify the same listener.
     */
    override var onChanged: (Int, Int, Any?) -> Unit = NoOpChangeListener
        set(value) {
            field = value
            mediaSectionSelectionUseCase.onChanged = value
        }

    override var payloadMarker: String = ""
        set(value) {
            field = value
            mediaSectionSelectionUseCase.payloadMarker = value
        }

    override fun changeSelection(item: MediaItem, position: Int) {
        // Outside selection mode, toggles are ignored.
        if (isInSelectionMode().not())
            return
        val wasSelected = checkedItems.containsKey(item.itemId)
        if (wasSelected) {
            checkedItems.remove(item.itemId)
        } else {
            checkedItems[item.itemId] = item
        }
        onChanged(position, 1, payloadMarker)
        // The section header sits before the item, so the header position is derived from the item's index in its section
        val indexInSection = mediaItemsHandler.sections[mediaItemsHandler.sectionKey(item as MediaItem2)]?.run {
            mediaSectionSelectionUseCase.checkedInSectionCount.apply {
                val selected = get(this@run)
                // A missing count becomes 0 on deselect and 1 on select.
                if (wasSelected)
                    put(
                        this@run, selected?.let { it - 1 }
                            ?: 0
                    )
                else
                    put(
                        this@run, selected?.let { it + 1 }
                            ?: 1
                    )
            }
            items.indexOfFirst { it.itemId == item.itemId }
        } ?: return
        // Position 10 at index 3 in its section gives 10 - 3 - 1 = 6.
        val innerPosition = position - indexInSection - 1
        onChanged(innerPosition, 1, payloadMarker)
    }

    /**
     * Clears the section counts so they match the emptied selection.
     */
    override fun onDeselectAll() {
        mediaSectionSelectionUseCase.checkedInSectionCount.clear()
        super.onDeselectAll()
    }

    override fun changeSelectionMode(mode: SelectionMode) {
        super.changeSelectionMode(mode)
        mediaSectionSelectionUseCase.changeSelectionMode(mode)
    }

    /**
     * Only MediaItem2 entries add to the size.
     */
    override fun getSizeSelectableItems(items: List<MediaItem>): String =
        SizeFormatter.formatSize(context, items.filterIsInstance<MediaItem2>().sumOf(MediaItem2::size))

    override fun getNamesSelectableItems(selectedItems: List<MediaItem>): List<String> =
        selectedItems.filterIsInstance<MediaItem2>().map(MediaItem2::name)
}
