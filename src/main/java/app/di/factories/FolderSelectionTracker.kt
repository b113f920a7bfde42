/*
 * Tracks which file previews are checked in a folder list, keeping an ordered set of checked
 * folder ids alongside the base class's checkedItems map. Toggling is ignored outside selection
 * mode and notifies only the changed row. Switching back to VIEW mode clears the folder ids.
 */
package app.di.factories

import android.content.Context
import app.cache.factory.BaseSelectionUseCase
import app.di.providers.SizeFormatter
import ru.telvolin.twomem.features.files.folder.FilePreview

class FolderSelectionTracker(private val context: Context) : BaseSelectionUseCase<FilePreview>() {
    /**
     * Insertion-ordered, and holds only the ids of checked items that are folders, kept in step
     * with checkedItems.
     */
    val selectedFolderIds: MutableSet<String> = LinkedHashSet()

    override fun changeSelection(item: FilePreview, position: Int) {
        if (!isInSelectionMode()) {
            return
        }
        // The same item toggles: a second call with an already checked id unchecks it.
        if (checkedItems.containsKey(item.id)) {
            if (item.isFolder) {
                selectedFolderIds.remove(item.id)
            }
            checkedItems.remove(item.id)
        } else {
            if (item.isFolder) {
                selectedFolderIds.add(item.id)
            }
            checkedItems[item.id] = item
        }
        onChanged(position, 1, payloadMarker)
    }

    override fun changeSelectionMode(mode: SelectionMode) {
        super.changeSelectionMode(mode)
        if (mode === SelectionMode.VIEW) {
            selectedFolderIds.clear()
        }
    }

    override fun getNamesSelectableItems(selectedItems: List<FilePreview>): List<String> {
        return selectedItems.map { it.name.toString() }
    }

    override fun getSizeSelectableItems(items: List<FilePreview>): String {
        // Missing sizes count as zero, so sizes 100 and null sum to 100.
        return SizeFormatter.formatSize(context, items.sumOf { it.size ?: 0L })
    }
}
