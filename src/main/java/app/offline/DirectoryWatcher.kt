/*
 * Builds a fresh subject and FileObserver for each call. The stream first emits a CREATE-mapped
 * value, so subscribers get an initial item before any real change. The observer is registered and
 * started on subscribe, and is stopped and removed when the stream ends or is disposed.
 */
package app.offline

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.concurrent.Callable

class DirectoryWatcher(
    val registry: ObserverRegistry,
    val eventMapper: (Int) -> Any,
    val directory: File,
    val eventMask: Int
) : Callable<Observable<Any>> {
    override fun call(): Observable<Any> {
        val subject = PublishSubject.create<Any>()
        val observer = DirectoryObserver(this, subject, directory.path, eventMask)
        return subject.startWith(eventMapper(android.os.FileObserver.CREATE))
            .doOnSubscribe(WatcherRegisterAction(this, observer))
            .doFinally(WatcherUnregisterAction(this, observer))
    }
}
