package app.di.factories

import android.content.Context
import app.cache.factory.BaseSelectionUseCase
import app.di.providers.format

class FolderSelectionTracker(private val context: Context) : BaseSelectionUseCase<BaseListItem>() {
    private val selectedFolderIds: MutableSet<String> = LinkedHashSet()

    override fun changeSelection(item: BaseListItem, position: Int) {
        if (!isInSelectionMode()) {
            return
        }
        if (checkedItems.containsKey(item.id)) {
            if (item.isFolder()) {
                selectedFolderIds.remove(item.id)
            }
            checkedItems.remove(item.id)
        } else {
            if (item.isFolder()) {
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

    override fun getSelectableNames(selectedItems: List<BaseListItem>): List<String> {
        return selectedItems.map { it.name.toString() }
    }

    override fun getSelectionLabel(items: List<BaseListItem>): String {
        return context.format(items.sumOf { it.size ?: 0L })
    }
}
