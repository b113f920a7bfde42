/*
 * Casts each received value to Throwable and passes it to the host view model's onError.
 */
package app.tracks.list

class RetryErrorConsumer<T>(
    private val host: TrackViewModelHost<*>
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        host.viewModel.onError(t as Throwable)
    }
}
