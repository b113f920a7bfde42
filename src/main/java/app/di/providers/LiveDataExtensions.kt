package app.di.providers

import androidx.lifecycle.LiveData
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Значения [LiveData], пока есть подписчик. */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.toObservable(): Observable<T> {
    // Publish subject: LiveData values emitted before a subscriber attaches are not replayed.
    val subject = PublishSubject.create<T>()
    val observer = SubjectObserver(subject)
    // The observer is attached on subscribe and detached on dispose, both on the main thread.
    return subject
        .doOnSubscribe(LiveDataSubscriber(this, observer))
        .doOnDispose(LiveDataPostRunnable(this as LiveData<T?>, observer as SubjectObserver<T?>))
}
