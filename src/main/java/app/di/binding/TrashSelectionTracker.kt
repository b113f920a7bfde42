/*
 * Toggles trash items in the selection map by itemId and signals the changed row.
 */
package app.di.binding

import app.bucket.trash.TrashListItem
import app.cache.factory.BaseSelectionUseCase

class TrashSelectionTracker : BaseSelectionUseCase<TrashListItem>() {

    override fun changeSelection(item: TrashListItem, position: Int) {
        // Outside selection mode nothing changes and nothing is signalled; a repeat call unselects
        // the item.
        if (!isInSelectionMode()) return
        if (checkedItems.containsKey(item.itemId)) {
            checkedItems.remove(item.itemId)
        } else {
            checkedItems[item.itemId] = item
        }
        onChanged(position, 1, payloadMarker)
    }
}
