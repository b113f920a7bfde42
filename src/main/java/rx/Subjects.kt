package rx

import io.reactivex.Observable
import io.reactivex.subjects.Subject

/** Поток значений [Subject] только для чтения */
fun <T> Subject<T>.toObservable(): Observable<T> = hide()
