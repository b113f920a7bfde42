package writetous

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ru.telvolin.twomem.common.presentation.view.IView

/** Подписка на [stream] в главном потоке; ошибки пишутся в журнал. */
fun <T> IView<*>.observe(stream: Observable<T>, onNext: (T) -> Unit): Disposable = bindStream(stream).safeSubscribe(onNext)

/** Подписка живёт до конца текущего этапа жизненного цикла экрана. */
fun IView<*>.bind(disposable: Disposable) = disposable.add()
