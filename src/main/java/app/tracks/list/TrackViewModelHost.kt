/*
 * A lifecycle-observing host. The consumers and handlers in this package call its
 * viewModel.onError, subscribeToEvents and handleEvent, and it also registers Disposables.
 */
package app.tracks.list

import app.ui.base.BaseViewModel
import app.ui.base.NamedEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import io.reactivex.disposables.Disposable

interface TrackViewModelHost<out Vm : BaseViewModel> : LifecycleObserver {
    val viewModel: Vm
    val subscriptions: TrackSubscriptions

    fun subscribeToEvents()
    fun handleEvent(event: NamedEvent)
    fun observeWith(disposable: Disposable, observer: Lifecycle.Event)
    fun addDisposable(disposable: Disposable)
}
