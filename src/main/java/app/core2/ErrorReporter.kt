package app.core2

import b1.a.a.d
import api.ErrorsHandler
import ru.telvolin.twomem.common.utils.SingleQueueProcessor

class ErrorReporter : ErrorsHandler {

    val errors = SingleQueueProcessor.create<Throwable>()

    override fun handle(throwable: Throwable, comment: String?) {
        d.a(Throwable(comment, throwable))
        errors.onNext(throwable)
    }
}
