/*
 * Keeps trash list items sorted: each item is added as is, and the comparator chain gets a
 * deletion date comparator followed by an id comparator.
 */
package app.di.binding

import app.bucket.trash.TrashListItem
import app.content.progress.SortedItemsHandler
import app.di.providers.ComparatorChain
import app.di.providers.ResourcesProvider
import app.ui.decoration.BaseListItem

class TrashItemsHandler(resourcesProvider: ResourcesProvider) : SortedItemsHandler<TrashListItem>(resourcesProvider) {
	
	override fun addItemToResult(result: MutableList<BaseListItem>, item: TrashListItem) {
		result.add(item)
	}
	
	override fun createComparator(): Comparator<TrashListItem> {
		return ComparatorChain<TrashListItem>().apply {
			addComparator(ItemComparator.byDeletionDate)
			addComparator(ItemComparator.byName)
		}
	}
	
	/**
	 * kind selects the rule; only 0 and 1 are handled, and the companion builds exactly those two.
	 */
	private class ItemComparator(private val kind: Int) : Comparator<TrashListItem> {
		
		override fun compare(left: TrashListItem, right: TrashListItem): Int {
			return when (kind) {
				// Negated so a larger deletionDate sorts first.
				0 -> -left.deletionDate.compareTo(right.deletionDate)
				// Orders by itemId ascending.
				1 -> left.itemId.compareTo(right.itemId)
				else -> throw NullPointerException()
			}
		}
		
		companion object {
			val byDeletionDate: ItemComparator = ItemComparator(0)
			
			val byName: ItemComparator = ItemComparator(1)
		}
	}
}
