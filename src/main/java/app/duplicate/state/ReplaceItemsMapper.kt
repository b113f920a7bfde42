/*
 * Replaces the local media table with the given items, then reports success once the DAO emits its
 * id list.
 */
package app.duplicate.state

import androidx.work.ListenableWorker
import app.gallery.model.LocalMediaItem
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.telvolin.twomem.features.optimization.duplicate.LoadLocalMediaWorker

class ReplaceItemsMapper(
    val worker: LoadLocalMediaWorker,
    map: Map<String, String>
) : Function<List<LocalMediaItem>, Single<ListenableWorker.Result>> {

    override fun apply(items: List<LocalMediaItem>): Single<ListenableWorker.Result> {
        // clear must come before addItems; both run in the single block passed to
        // runInTransaction.
        worker
            .transactionRunner
            .runInTransaction {
                worker
                    .localMediaDao
                    .clear()

                worker
                    .localMediaDao
                    .addItems(items)
            }

        // firstOrError takes only the first emission of the ids stream, which WorkResultMapper
        // turns into success whatever it holds; a stream that completes empty gives an error.
        return worker
            .localMediaDao
            .observeIds()
            .firstOrError()
            .map (WorkResultMapper)
    }
}
