package ru.telvolin.twomem.common.presentation.view

import androidx.lifecycle.LifecycleObserver
import app.ui.base.IViewModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import timber.log.Timber

/**
 * Вид, который получает события своей модели; подписки живут до конца текущего этапа жизненного цикла.
 */
interface IView<VM : IViewModel> : LifecycleObserver {

    val viewModel: VM

    val disposableBinder: IDisposableBinder

    fun subscribeToEvents() {
        viewModel.eventsFlow()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe { obtainEvent(it) }
            .add()
    }

    fun obtainEvent(event: Event) {}

    fun Disposable.add() = disposableBinder.bindToLifecycle(this)

    fun <T> Observable<T>.safeSubscribe(onNext: (T) -> Unit): Disposable = subscribe(onNext, Timber::e)

    fun <T> Flowable<T>.safeSubscribe(onNext: (T) -> Unit): Disposable = subscribe(onNext, Timber::e)

    fun <T> Single<T>.safeSubscribe(onSuccess: (T) -> Unit): Disposable = subscribe(onSuccess, Timber::e)
}
