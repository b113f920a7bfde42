package app.duplicate.state

import androidx.work.ListenableWorker
import app.gallery.model.LocalMediaItem
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.telvolin.twomem.features.optimization.duplicate.LoadLocalMediaWorker

class ReplaceItemsMapper(
    val loader: LoadLocalMediaWorker.Loader,
    map: Map<String, String>
) : Function<List<LocalMediaItem>, Single<ListenableWorker.Result>> {

    override fun apply(items: List<LocalMediaItem>): Single<ListenableWorker.Result> {
        loader.worker
            .transactionRunner
            .runInTransaction {
                loader.worker
                    .localMediaDao
                    .clear()

                loader.worker
                    .localMediaDao
                    .addItems(items)
            }

        return loader.worker
            .localMediaDao
            .observeIds()
            .firstOrError()
            .map (WorkResultMapper)
    }
}
