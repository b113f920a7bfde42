package more

import app.cache.factory.PreferenceTracker
import app.di.providers.Optional
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** Старое приложение 2mem: адрес для перехода и отметка «открывалось» в настройках. */
class Old2memBadgeSource(val preferences: PreferenceTracker) {

    // сервер этой версии не даёт адреса старого приложения
    val old2memUrl: Observable<Optional<out String>> = Observable.just(Optional.empty<String>())

    /**
     * Reads the key as a stream, with default used as given.
     */
    fun PreferenceTracker.observeBoolean(key: String, default: Boolean): Observable<Boolean> = trackPrimitive(key, default)

    /**
     * Subscribes on the io scheduler, so values arrive there unless the caller switches threads.
     */
    fun <T> Observable<T>.inBackground(): Observable<T> = subscribeOn(Schedulers.io())
}
