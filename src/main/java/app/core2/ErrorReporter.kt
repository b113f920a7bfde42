/*
 * Logs each reported error wrapped with its comment as the message, then emits the original
 * throwable to subscribers of errors.
 */
package app.core2

import timber.log.Timber
import api.ErrorsHandler
import ru.telvolin.twomem.common.utils.SingleQueueProcessor

class ErrorReporter : ErrorsHandler {

    val errors = SingleQueueProcessor.create<Throwable>()

    override fun handle(throwable: Throwable, comment: String?) {
        Timber.e(Throwable(comment, throwable))
        errors.onNext(throwable)
    }
}
