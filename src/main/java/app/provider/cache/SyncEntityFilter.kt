package app.provider.cache

import app.paging.FailureState
import app.provider.response.LoadedState
import app.provider.response.SyncState
import io.reactivex.functions.Predicate
import ru.telvolin.twomem.features.sync.SyncWorker

class SyncEntityFilter<T : Any>(
    private val worker: SyncWorker,
) : Predicate<SyncState> {
    override fun test(it: SyncState): Boolean = when (it) {
        is LoadedState -> worker.getSyncFilter().accepts(it.page)
        is FailureState -> true
        else -> false
    }
}
