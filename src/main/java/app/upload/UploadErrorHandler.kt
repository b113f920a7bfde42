/*
 * Retry handler for failed uploads. Each error is flat-mapped through RetryOnFileNotFound, which
 * gets a new AtomicLong starting at zero on every apply call.
 */
package app.upload

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicLong

internal class UploadErrorHandler(private val repository: UploadRepository) : Function<Flowable<Throwable>, Flowable<*>> {
    @Throws(Exception::class)
    override fun apply(error: Flowable<Throwable>): Flowable<*> {
        return error.flatMap(RetryOnFileNotFound(AtomicLong()))
    }
}
