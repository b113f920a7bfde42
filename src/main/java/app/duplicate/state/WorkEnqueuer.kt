/*
 * On each local media change signal, enqueues LoadLocalMediaWorker and maps its stream of work
 * states to WorkStateMapper's status codes.
 */
package app.duplicate.state

import app.di.providers.Optional
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import ru.telvolin.twomem.features.optimization.duplicate.LoadLocalMediaWorker

class WorkEnqueuer(
    private val interactor: DuplicateInteractor
) : Function<Optional<*>, ObservableSource<Int>> {

    /**
     * The Optional's contents are ignored; each emission only triggers a fresh enqueue.
     */
    override fun apply(t: Optional<*>): ObservableSource<Int> {
        return LoadLocalMediaWorker
            .enqueue(interactor.workManager)
            .map(WorkStateMapper)
    }
}
