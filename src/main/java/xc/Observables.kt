package xc

import io.reactivex.Observable
import io.reactivex.functions.Function3

/** Сочетание потоков: последнее значение каждого. */
object Observables {
    fun <A, B, C, R> combineLatest(a: Observable<A>, b: Observable<B>, c: Observable<C>, combiner: Function3<A, B, C, R>): Observable<R> =
        Observable.combineLatest(a, b, c, combiner)
}
