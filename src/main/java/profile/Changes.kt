package profile

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Поток изменений одной части профиля: экран подписывается на него, хранилище профиля сообщает новые данные. */
class Changes<T> {

    /**
     * Subscribers get only values published after they subscribe. Nothing is replayed.
     */
    private val subject = PublishSubject.create<T>()

    fun asObservable(): Observable<T> = subject.hide()

    fun publish(value: T) = subject.onNext(value)
}
