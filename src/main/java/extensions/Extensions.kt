package extensions

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/** Подписка, ошибки которой пишутся в журнал. */
fun <T> Observable<T>.subscribeSafely(onNext: (T) -> Unit): Disposable = subscribe(onNext, Timber::e)
