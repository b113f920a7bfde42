/*
 * Error consumer for Rx chains that logs the throwable through Timber and then sends the presenter
 * a "hide_progress" event.
 */
package app.provider.limits

import io.reactivex.functions.Consumer
import timber.log.Timber

class TariffErrorHandler(
    private val presenter: TariffChoicePresenter,
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
        presenter.showEvent("hide_progress")
    }
}
