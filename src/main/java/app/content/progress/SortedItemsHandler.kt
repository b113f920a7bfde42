/*
 * Keeps a sorted, id-unique list of items and merges new batches into it. Subclasses give the
 * ordering through createComparator and decide in addItemToResult how each kept item enters the
 * result list. mergeNewItems rebuilds items, appends additionalItem, stores lastResult and posts
 * the result to the listeners on the main thread.
 */
package app.content.progress

import app.di.providers.ResourcesProvider
import app.ui.decoration.BaseListItem
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class SortedItemsHandler<T : BaseListItem> (internal val resourcesProvider: ResourcesProvider) {
    /**
     * Renamed on the JVM because this property's getter would otherwise share its signature with
     * getItems().
     */
    @get:JvmName("mutableItems") protected val items = mutableListOf<T>()
    val size: Int
        get() = items.size
    val isEmpty: Boolean
        get() = items.isEmpty()
    val onItemsChangedListeners = mutableSetOf<(List<BaseListItem>) -> Unit>()

    /**
     * Lazy, so the abstract createComparator runs on first use rather than while the base
     * constructor runs.
     */
    private val comparator: Comparator<T> by lazy {
        createComparator()
    }

    fun getItems(): List<T> =
        items.toList()

    // Merges the sorted current and new items, skipping items whose id was already taken
    open fun mergeNewItems(
            newItems: List<T>,
            clearCurrent: Boolean = false
    ): List<BaseListItem> = synchronized(this) {
        // With clearCurrent the old items are dropped and only newItems are merged into the
        // rebuilt list.
        val currentItems = if (clearCurrent) emptyList() else getItems()
        items.clear()
        val result = mutableListOf<BaseListItem>()
        var index = 0
        var indexOfNew = 0
        val itemIds = mutableSetOf<String>()
        while (index < currentItems.size && indexOfNew < newItems.size) {
            // On a tie the new item goes first, so a same-id current item is then skipped: current
            // [a1, c3] and new [b2, c'3] give a1, b2, c'3.
            if (comparator.compare(currentItems[index], newItems[indexOfNew]) < 0) {
                val item = currentItems[index]
                if (itemIds.add(item.itemId)) {
                    addItemToResult(result, item)
                    items.add(item)
                }
                index += 1
            } else {
                val item = newItems[indexOfNew]
                if (itemIds.add(item.itemId)) {
                    addItemToResult(result, item)
                    items.add(item)
                }
                indexOfNew += 1
            }
        }
        // Whichever input is left over is appended in order, still skipping ids already taken.
        appendToList(index, currentItems, result, itemIds)
        appendToList(indexOfNew, newItems, result, itemIds)
        for (i in indexOfNew until newItems.size) {
            val item = newItems[i]
            if (itemIds.add(item.itemId)) {
                addItemToResult(result, newItems[i])
                items.add(item)
            }
        }
        // An empty merge also drops the additional item for good, so it must be set again before
        // the next merge.
        if (result.isEmpty()) {
            additionalItem = null
        }
        additionalItem?.also {
            result.add(it)
        }

        // Listeners run later on the main thread and get the same result list that is returned and
        // stored in lastResult.
        AndroidSchedulers.mainThread().scheduleDirect { onItemsChangedListeners.forEach { it.invoke(result) } }
        lastResult = result

        result
    }

    var additionalItem: BaseListItem? = null
    var lastResult: List<BaseListItem> = listOf()

    private fun appendToList(
            fromIndex: Int,
            items: List<T>,
            result: MutableList<BaseListItem>,
            itemIds: MutableSet<String>
    ) {
        (fromIndex until items.size).map { items[it] }.filter { itemIds.add(it.itemId) }.forEach {
            addItemToResult(result, it)
            this.items.add(it)
        }
    }

    abstract fun createComparator(): Comparator<T>

    abstract fun addItemToResult(list: MutableList<BaseListItem>, item: T)

    /**
     * Uses the Kotlin binarySearch, which returns the index when an equal item is found and minus
     * the insertion point minus one otherwise.
     */
    open fun findInsertionIndex(item: T): Int =
            items.binarySearch(item, comparator)
}
