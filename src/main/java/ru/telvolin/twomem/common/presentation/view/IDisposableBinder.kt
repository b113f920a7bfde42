package ru.telvolin.twomem.common.presentation.view

import androidx.lifecycle.Lifecycle
import io.reactivex.disposables.Disposable

interface IDisposableBinder {

    fun bindToLifecycle(disposable: Disposable)

    /**
     * Keeps the subscription until the given lifecycle event comes.
     */
    fun bindToLifecycleUntil(event: Lifecycle.Event, disposable: Disposable)
}
