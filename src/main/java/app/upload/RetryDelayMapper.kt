/*
 * For each retry tick, waits as many seconds as the shared attempts counter holds when apply runs;
 * the tick value itself is ignored.
 */
package app.upload

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

internal class RetryDelayMapper(val retryPolicy: RetryOnFileNotFound) : Function<Int, Flowable<Long>> {
    override fun apply(it: Int): Flowable<Long> {
        return Flowable.timer(retryPolicy.attempts.get(), TimeUnit.SECONDS)
    }

}
