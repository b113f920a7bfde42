package app.autoload

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Maps a given value to a signal emitted every 30 seconds.
 */
val IntervalTimerMapper: Function<Observable<Any>, Observable<Long>> =
    Function { Observable.interval(30, 30, TimeUnit.SECONDS, Schedulers.computation()) }
