/*
 * Consumer of page-load states that keeps paging going: after each data page that is not the last,
 * it asks the worker's loader for the next page.
 */
package app.provider.cache

import app.paging.DataState
import app.paging.PageLoadState
import io.reactivex.functions.Consumer
import ru.telvolin.twomem.features.sync.SyncWorker

class SyncEventHandler(private val worker: SyncWorker) : Consumer<PageLoadState> {

    override fun accept(state: PageLoadState) {
        // Any state that is not a DataState is ignored.
        if (state is DataState<*> && !worker.syncLoader.isLast(state.page))
            worker.syncLoader.loadNext()
    }
}
