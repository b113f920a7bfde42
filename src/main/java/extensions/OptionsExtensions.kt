package extensions

import android.os.Bundle
import android.view.View
import app.di.providers.Optional
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.telvolin.twomem.common.extensions.hide
import ru.telvolin.twomem.common.extensions.show
import ru.telvolin.twomem.common.presentation.view.BaseFragment
import timber.log.Timber

/**
 * makeVisible and makeGone delegate to the common show and hide extensions.
 */
fun View.makeVisible() = show()

fun View.makeGone() = hide()

/** Значения потока в главном потоке */
fun <T> Observable<T>.listen(onNext: (T) -> Unit): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, Timber::e)

/** Каждое значение потока (если есть) через [mapper]: список из него */
fun <T, R> Observable<Optional<T>>.mapEach(mapper: (T) -> R): Observable<List<R>> =
    map { option -> listOfNotNull(option.value).map(mapper) }

/** Экран закрывается (или нет: [terminate]) с результатом для того, кто его открыл. */
fun BaseFragment<*>.finishWithResult(resultCode: Int, data: Bundle?, terminate: Boolean) =
    viewModel.onResult(resultCode, data, terminate)
