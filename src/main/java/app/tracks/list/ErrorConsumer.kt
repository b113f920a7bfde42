package app.tracks.list

class ErrorConsumer<T>(
    private val host: TrackViewModelHost<*>
) : t0.a.f0.f<T> {
    override fun a(t: T) {
        host.viewModel.onError(t as Throwable)
    }
}
