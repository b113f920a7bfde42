package ru.telvolin.twomem.common.presentation.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class DisposableBinder private constructor(lifecycle: Lifecycle) : IDisposableBinder, LifecycleObserver {
    private val disposables = mutableMapOf<Lifecycle.Event, CompositeDisposable>()
    /**
     * Before any event arrives, bindToLifecycle targets ON_DESTROY.
     */
    private var lastEvent = Lifecycle.Event.ON_CREATE

    init {
        // This is false only for a DESTROYED lifecycle, which gets no observer.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            lifecycle.addObserver(this)
        }
    }

    companion object {
        fun create(lifecycle: Lifecycle): DisposableBinder {
            return DisposableBinder(lifecycle)
        }
    }

    /**
     * Disposable will be removed after completion of lifecycle method called before any user actions
     * For example subscription in ON_CREATE will be removed at ON_DESTROY
     * @param disposable any RxJava disposable
     */
    override fun bindToLifecycle(disposable: Disposable) {
        // A subscription made after ON_START ends at ON_STOP. After ON_PAUSE or ON_STOP it falls
        // back to ON_DESTROY.
        val event = when (lastEvent) {
            Lifecycle.Event.ON_CREATE -> Lifecycle.Event.ON_DESTROY
            Lifecycle.Event.ON_START -> Lifecycle.Event.ON_STOP
            Lifecycle.Event.ON_RESUME -> Lifecycle.Event.ON_PAUSE
            else -> Lifecycle.Event.ON_DESTROY
        }
        addDisposable(event, disposable)
    }

    /**
     * Disposable event will be removed after completion of specific lifecycle method
     * @param event specific lifecycle method
     * @param disposable any RxJava disposable
     */
    override fun bindToLifecycleUntil(event: Lifecycle.Event, disposable: Disposable) {
        addDisposable(event, disposable)
    }

    // Disposes at once when the event is not later than the last received one
    private fun addDisposable(eventForDispose: Lifecycle.Event, disposable: Disposable) {
        // Events are compared in enum order, ON_CREATE through ON_DESTROY and then ON_ANY. Binding
        // until ON_START after ON_RESUME disposes at once, while ON_ANY is never disposed at once.
        if (eventForDispose <= lastEvent) {
            disposable.dispose()
        } else {
            disposables[eventForDispose]?.add(disposable) ?: run { disposables[eventForDispose] = CompositeDisposable(disposable) }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onEvent(owner: LifecycleOwner, event: Lifecycle.Event) {
        lastEvent = event
        disposables.remove(event)?.dispose()
        // ON_ANY bindings end on the first event of any kind after they are bound.
        disposables.remove(Lifecycle.Event.ON_ANY)?.dispose()
        if (event == Lifecycle.Event.ON_DESTROY) {
            // No events follow destroy, so the observer is dropped.
            owner.lifecycle.removeObserver(this)
        }
    }
}
