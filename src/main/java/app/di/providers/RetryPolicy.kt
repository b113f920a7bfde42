package app.di.providers

import io.reactivex.functions.Predicate

/**
 * Повторять запрос, пока [counter] даёт попытки
 */
class RetryPolicy(private val counter: RetryCounter) : Predicate<Throwable> {

    /**
     * Any error is retried while attempts remain. A counter of 2 answers true, true, then false.
     */
    override fun test(t: Throwable): Boolean = counter.take()
}
