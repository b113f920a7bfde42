/*
 * Keeps a list item only when its itemId is among the given ids.
 */
package app.content.progress

import app.ui.decoration.BaseListItem

class ItemIdFilter(private val itemIds: Collection<String>) : (BaseListItem) -> Boolean {
    override fun invoke(item: BaseListItem): Boolean = itemIds.contains(item.itemId)
}
