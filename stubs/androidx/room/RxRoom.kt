// Stand-in for androidx.room.RxRoom (artifact room-rxjava2, not served by any registry): streams that
// run a query at subscription and again each time one of its tables changes (Room's InvalidationTracker),
// on the database's query executor.
package androidx.room

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

object RxRoom {

    @JvmStatic
    fun <T> createFlowable(database: RoomDatabase, tableNames: Array<String>, callable: Callable<T>): Flowable<T> =
        createObservable(database, tableNames, callable).toFlowable(BackpressureStrategy.LATEST)

    @JvmStatic
    fun <T> createObservable(database: RoomDatabase, tableNames: Array<String>, callable: Callable<T>): Observable<T> {
        val scheduler = Schedulers.from(database.queryExecutor)
        return Observable.create<Any> { emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: MutableSet<String>) {
                    emitter.onNext(Unit)
                }
            }
            database.invalidationTracker.addObserver(observer)
            emitter.setCancellable { database.invalidationTracker.removeObserver(observer) }
            emitter.onNext(Unit)
        }
            .subscribeOn(scheduler)
            .unsubscribeOn(scheduler)
            .observeOn(scheduler)
            // a query that returns null emits nothing
            .flatMapMaybe { Maybe.fromCallable(callable) }
    }
}
