package app.autoload

import android.database.Cursor
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

abstract class ContentTracker<T> {

    abstract fun getContent(): Observable<T>

    abstract fun queryCursor(): Cursor?

    open fun onContentDelivered(it: T) {
    }

    // Emits the current content, then reloads it after each debounced change of the cursor
    fun trackChanges(): Observable<T> = Observable.defer<T> {
        // Without a cursor there is nothing to watch, so the stream completes empty.
        queryCursor()?.let { cursor ->
            val emitter = PublishSubject.create<Unit>()
            val contentObserver = ContentChangeObserver(emitter, null)
            cursor.registerContentObserver(contentObserver)
            // A burst of changes within 500 ms causes one reload.
            emitter.debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(ContentRefreshMapper(this))
                .startWith(getContent())
                .doFinally(CursorCloser(cursor, contentObserver))
                .doOnNext(ContentEmitConsumer(this))
                .share()
        } ?: Observable.empty()
    }.subscribeOn(Schedulers.io())
}
