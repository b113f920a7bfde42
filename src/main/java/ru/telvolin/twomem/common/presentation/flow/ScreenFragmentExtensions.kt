package ru.telvolin.twomem.common.presentation.flow

import android.content.Context
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.telvolin.twomem.common.presentation.view.BaseFragment
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import timber.log.Timber
import java.util.WeakHashMap

/** Модель экрана (так её зовут экраны другой версии). */
fun <VM : BaseFragmentViewModel> BaseFragment<VM>.viewModel(): VM = viewModel

/** Подписка живёт до конца текущего этапа жизненного цикла экрана. */
fun BaseFragment<*>.bindToLifecycle(disposable: Disposable) = disposableBinder.bindToLifecycle(disposable)

/** Подписка на [observable]; ошибки пишутся в журнал. */
fun <T> BaseFragment<*>.subscribe(observable: Observable<T>, onNext: (T) -> Unit): Disposable =
    observable.subscribe(onNext, Timber::e)

/** Подписка на [observable] в главном потоке, привязанная к жизненному циклу экрана. */
fun <T> BaseFragment<*>.observe(observable: Observable<T>, onNext: (T) -> Unit): Disposable =
    subscribe(observable.observeOn(AndroidSchedulers.mainThread()), onNext).also { bindToLifecycle(it) }

/** Прячет клавиатуру окна с [token]. */
fun Fragment.hideKeyboard(token: IBinder?) {
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
}

private val softInputModes = WeakHashMap<Fragment, Boolean>()

/** false: экран сам задал режим клавиатуры окна (adjustPan и т. п.), общий режим ему не ставится. */
var Fragment.useDefaultSoftInputMode: Boolean
    get() = softInputModes[this] ?: true
    set(value) {
        softInputModes[this] = value
    }

/** Подписка живёт до конца текущего этапа жизненного цикла экрана. */
fun BaseFragment<*>.bind(disposable: Disposable) = bindToLifecycle(disposable)

/** Цвет из ресурсов. */
fun BaseFragment<*>.getColor(@ColorRes colorRes: Int): Int = getColorCompat(colorRes)
