package ru.telvolin.twomem.common.presentation.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.ui.base.IViewModel
import events.ScreenEvent
import events.ViewEvent
import io.reactivex.Flowable
import io.reactivex.Maybe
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

    /**
     * Events come on the main thread; the subscription ends with the current lifecycle stage.
     */
    fun subscribeToEvents() {
        viewModel.eventsFlow()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe { obtainEvent(it) }
            .add()
    }

    fun obtainEvent(event: Event) = onEvent(event)

    fun Disposable.add() = disposableBinder.bindToLifecycle(this)

    /**
     * Errors are logged, not thrown, so a failing stream ends its subscription without a crash.
     */
    fun <T> Observable<T>.safeSubscribe(onNext: (T) -> Unit): Disposable = subscribe(onNext, Timber::e)

    fun <T> Flowable<T>.safeSubscribe(onNext: (T) -> Unit): Disposable = subscribe(onNext, Timber::e)

    fun <T> Single<T>.safeSubscribe(onSuccess: (T) -> Unit): Disposable = subscribe(onSuccess, Timber::e)

    /** Событие модели из её потока событий; событие экрана идёт дальше, в [onEvent] для [ScreenEvent]. */
    fun onEvent(event: ViewEvent) {
        // Other view events are dropped here.
        if (event is ScreenEvent) onEvent(event)
    }

    /** Событие экрана (от модели, веб-моста, страницы входа): по умолчанию его обрабатывает [handleEvent]. */
    fun onEvent(event: ScreenEvent) = handleEvent(event)

    /**
     * Does nothing by default; screens override it to react.
     */
    fun handleEvent(event: ScreenEvent) {}

    /** Подписка живёт до уничтожения экрана. */
    fun Disposable.untilDestroy() = disposableBinder.bindToLifecycleUntil(Lifecycle.Event.ON_DESTROY, this)

    /**
     * Same as untilDestroy, for callers that are not extensions.
     */
    fun disposeOnDestroy(disposable: Disposable) = disposable.untilDestroy()

    fun <T> Observable<T>.subscribeSafely(onNext: (T) -> Unit): Disposable = safeSubscribe(onNext)

    fun <T> subscribeTo(stream: Observable<T>, onNext: (T) -> Unit): Disposable = stream.safeSubscribe(onNext)

    fun <T> subscribeFlowable(stream: Flowable<T>, onNext: (T) -> Unit): Disposable = stream.safeSubscribe(onNext)

    /**
     * A Maybe that completes empty calls neither callback.
     */
    fun <T> subscribeMaybe(stream: Maybe<T>, onSuccess: (T) -> Unit): Disposable = stream.subscribe(onSuccess, Timber::e)

    /** Поток для вида: его значения приходят в главный поток. */
    fun <T> bindStream(stream: Observable<T>): Observable<T> = stream.observeOn(AndroidSchedulers.mainThread())
}
