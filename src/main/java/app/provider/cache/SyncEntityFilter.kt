/*
 * Lets a paging load state through only when it is a data page that the worker's syncLoader
 * reports as last, or a failure. Every other state is dropped.
 */
package app.provider.cache

import app.paging.DataState
import app.paging.FailureState
import app.paging.PageLoadState
import io.reactivex.functions.Predicate
import ru.telvolin.twomem.features.sync.SyncWorker

class SyncEntityFilter(
    private val worker: SyncWorker,
) : Predicate<PageLoadState> {
    override fun test(it: PageLoadState): Boolean = when (it) {
        is DataState<*> -> worker.syncLoader.isLast(it.page)
        is FailureState -> true
        else -> false
    }
}
