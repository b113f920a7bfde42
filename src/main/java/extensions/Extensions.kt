package extensions

import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ru.telvolin.twomem.common.presentation.flow.hideKeyboard as hideWindowKeyboard
import timber.log.Timber

/** Подписка, ошибки которой пишутся в журнал. */
fun <T> Observable<T>.subscribeSafely(onNext: (T) -> Unit): Disposable = subscribe(onNext, Timber::e)

/** Прячет клавиатуру окна экрана. */
fun Fragment.hideKeyboard() = hideWindowKeyboard(view?.windowToken)
