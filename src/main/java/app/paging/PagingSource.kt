/*
 * Contract for a paged list source that exposes its loader, current items and item subject, and
 * takes refreshes, item insertions, posted load states and retry decisions per error and attempt
 * count.
 */
package app.paging

import app.content.progress.SortedItemsHandler
import app.ui.decoration.BaseListItem
import io.reactivex.subjects.BehaviorSubject

interface PagingSource<T : BaseListItem> {
    fun getEvents(): PagedLoader<T>

    fun refresh()

    fun shouldRetry(throwable: Throwable, retryCount: Int): Boolean

    fun getPageState(): SortedItemsHandler<T>?

    fun getItemsSubject(): BehaviorSubject<List<BaseListItem>>

    fun getItems(): List<BaseListItem>

    fun insertItems(items: List<BaseListItem>, position: Int)

    fun postState(state: PageLoadState)
}
