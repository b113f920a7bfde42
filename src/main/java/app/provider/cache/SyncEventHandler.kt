package app.provider.cache

import app.paging.DataState
import app.paging.PageLoadState
import io.reactivex.functions.Consumer
import ru.telvolin.twomem.features.sync.SyncWorker

class SyncEventHandler(private val worker: SyncWorker.SyncTask) : Consumer<PageLoadState> {

    override fun accept(state: PageLoadState) {
        if (state is DataState && !worker.syncWorker.getSyncLoader().isLast(state.page))
            worker.syncWorker.getSyncLoader().loadNext()
    }
}
