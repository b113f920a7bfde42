package app.tracks.list

import b1.a.a.d

class SubscribeErrorConsumer<T>(
    private val host: TrackViewModelHost<*>
) : t0.a.f0.f<T> {

    override fun a(t: T) {
        val error = t as Throwable
        host.subscribeToEvents()
        d.a(error)
    }
}
