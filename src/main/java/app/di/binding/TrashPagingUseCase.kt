/*
 * Feeds TrashItemsContext pages into a PagedLoader that uses 50-item pages.
 */
package app.di.binding

import app.bucket.trash.TrashListItem
import app.paging.PagedLoader
import io.reactivex.Single
import ru.telvolin.api.entities.Page

class TrashPagingUseCase(
    private val trashLoadTrashUseCase: TrashItemsContext
) : PagedLoader<TrashListItem>(
    pageSize = 50,
    loadFactor = 2,
    modifiable = false
) {

    /**
     * singleOrError fails if getPage completes without emitting a page.
     */
    override fun loadPage(
        from: Int,
        to: Int
    ): Single<Page<TrashListItem>> = trashLoadTrashUseCase
        .getPage(from, to)
        .singleOrError()
}
