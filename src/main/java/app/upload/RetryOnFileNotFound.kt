/*
 * Decides how an upload stream reacts to errors. A FileNotFoundException yields five timed
 * emissions through RetryDelayMapper, and any other error is passed on as the failure.
 */
package app.upload

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicLong

internal class RetryOnFileNotFound(val attempts: AtomicLong) : Function<Throwable, Flowable<Long>> {
    override fun apply(it: Throwable): Flowable<Long> {
        return if (it is FileNotFoundException) {
            // flatMap subscribes to all five timers at once, so with attempts at 3, all five emit
            // about 3 seconds later.
            Flowable.range(1, 5)
                    .flatMap(RetryDelayMapper(this))
        } else Flowable.error(it)
    }
}
