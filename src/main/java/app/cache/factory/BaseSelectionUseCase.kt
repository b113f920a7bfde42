package app.cache.factory

import app.gallery.model.SelectionInfo
import app.ui.decoration.BaseListItem
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Base class for selection-driven feature use cases.
 * Holds common, simple fields and provides default implementations.
 * Subclasses supply generic type T that must be a BaseListItem.
 */
abstract class BaseSelectionUseCase<T : BaseListItem> {
    // Payload passed to onChanged when the selection changes.
    open var payloadMarker: String = ""

    // Callback invoked when the selection changes: position, count and payload.
    open var onChanged: (Int, Int, Any?) -> Unit = { _, _, _ -> }

    // Changes the selection state of the given item at the given position.
    abstract fun changeSelection(item: T, position: Int)

    // Map of item id -> listItem chosen by the user. Key is the itemId of the listItem.
    val checkedItems: MutableMap<String, T> = mutableMapOf()

    /**
     * Starts in VIEW and replays the current mode; isInSelectionMode reads its value directly.
     */
    val selectionModeSubject = BehaviorSubject.createDefault(SelectionMode.VIEW)

    /**
     * PublishSubject does not replay, so a subscriber added after a select-all or deselect-all
     * misses that event.
     */
    val allSelectDeselectSubject: PublishSubject<Boolean> = PublishSubject.create()

    enum class SelectionMode {
        SELECTION, VIEW
    }

    /**
     * Switching to VIEW empties checkedItems before the mode is emitted, so subscribers never see
     * VIEW with a stale selection.
     */
    open fun changeSelectionMode(mode: SelectionMode) {
        if (mode == SelectionMode.VIEW) {
            onClearSelectionMode()
        }
        selectionModeSubject.onNext(mode)
    }

    fun isInSelectionMode(): Boolean {
        return selectionModeSubject.value == SelectionMode.SELECTION
    }

    /**
     * Unlike onDeselectAll, this neither calls onChanged nor emits on allSelectDeselectSubject.
     */
    open fun onClearSelectionMode() {
        checkedItems.clear()
    }

    open fun onDeselectAll() {
        checkedItems.clear()
        onChanged(0, 0, payloadMarker)
        allSelectDeselectSubject.onNext(false)
    }

    /** Return the currently selected items as a list. */
    fun selectedItems(): List<T> {
        return checkedItems.values.toList()
    }

    /** Whether the provided item is currently selected. */
    open fun isSelectedItem(item: T): Boolean {
        return checkedItems.containsKey(item.itemId)
    }

    open fun onSelectAll(items: List<T>) {
        val listItemsMap = items.associateBy { it.itemId }
        // Adds to any existing selection; among items sharing an itemId, the last one in the list
        // is kept.
        checkedItems.putAll(listItemsMap)
        onChanged(0, 0, payloadMarker)
        allSelectDeselectSubject.onNext(true)
    }

    open fun getSizeSelectableItems(items: List<T>): String {
        return ""
    }

    /**
     * The selected flag is false outside selection mode, even if the item is still in
     * checkedItems.
     */
    fun getSelectionInfo(item: T): SelectionInfo {
        return SelectionInfo(
            isInSelectionMode(),
            isInSelectionMode() && isSelectedItem(item)
        )
    }

    fun checkedCount(): Int {
        return checkedItems.size
    }

    open fun getNamesSelectableItems(selectedItems: List<T>): List<String> {
        return emptyList()
    }
}
