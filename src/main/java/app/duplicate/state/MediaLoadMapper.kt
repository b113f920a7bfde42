/*
 * Turns each local media item into a one-item observable that runs MediaLoadTask, for use with
 * flatMap over many items.
 */
package app.duplicate.state

import app.gallery.model.LocalMediaItem
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import ru.telvolin.twomem.features.optimization.duplicate.LoadLocalMediaWorker

class MediaLoadMapper(
    val worker: LoadLocalMediaWorker,
    val cache: Map<String, String>
) : Function<LocalMediaItem, ObservableSource<LocalMediaItem>> {

    override fun apply(item: LocalMediaItem): ObservableSource<LocalMediaItem> {
        // subscribeOn makes the task run on the worker's scheduler rather than the subscriber's
        // thread.
        return Observable.fromCallable(MediaLoadTask(this, item))
            .subscribeOn(worker.scheduler)
    }
}
