package app.tracks.list

import app.ui.base.BaseViewModel
import app.ui.base.NamedEvent
import o0.o.e.a
import o0.o.g
import t0.a.d0.c

interface TrackViewModelHost<out Vm : BaseViewModel> : g {
    val viewModel: Vm
    val subscriptions: TrackSubscriptions

    fun subscribeToEvents()
    fun handleEvent(event: NamedEvent)
    fun observeWith(disposable: c, observer: a)
    fun addDisposable(disposable: c)
}
