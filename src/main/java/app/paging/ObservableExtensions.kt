package app.paging

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun <T> Observable<T>.withDefaultBackground(): Observable<T> = subscribeOn(Schedulers.io())

/**
 * Fails with a TimeoutException if the wait for the first item, or between any two items, exceeds
 * the limit.
 */
fun <T> Observable<T>.withTimeout(seconds: Long): Observable<T> = timeout(seconds, TimeUnit.SECONDS)

/** true, как только придёт значение, подходящее под [predicate]. */
fun <T> Observable<T>.filterItems(predicate: (T) -> Boolean): Observable<Boolean> = filter(predicate).map { true }
